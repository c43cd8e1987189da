package app.content.ui

// Moved as written out of ContentItemCard.kt: the card's preview sample. It stays out of the build
// (not-yet-built.txt, README): it names its models' parameters on Java constructors
// (DetailedContentItemModel, IconWithTextButtonModel), which Kotlin refuses, builds the abstract
// ContentItemHolder, and calls DetailedContentItemModel.copy with named arguments the Java
// class's static copy has not; nothing calls previewState.

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import cardstyle.DefaultCardStyle
import app.download.indicator.CompletedWithSuccessState
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel
import app.download.indicator.InProgressState
import com.quadevo.voxa.core.mylibrary.LibraryAction
import com.quadevo.voxa.data.models.Author
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.Narrator
import app.network.PlainText
import app.network.StringResource

// Sample card models used for previews.
private val previewState: DetailedContentItemModel = run {
    val contentItemStub = ContentItem(
        title            = "title",
        buttonText       = "name",
        shortDescription = "description",
        type             = ContentType.EBOOK,
        authors          = listOf(
            Author(1, "author-1", "Author Name 1", "Romanian"),
            Author(2, "author-2", "Author Name 2", "Romanian")
        ),
        narrator         = Narrator(3, "narrator", "Narrator Name", false),
        timeForConsume   = 300,
        timeForConsumeExplorable = 600
    )
    val contentIconWithText = IconWithTextButtonModel(
        iconResId = 2131231088,
        text      = StringResource(2132017962, null),
        type      = IconWithTextButtonModel.Type.HIGHLIGHTED,
        action    = LibraryAction.REMOVE_FROM_LIBRARY
    )
    val downloadStateTitle = mutableStateOf(PlainText("Descărcarea expiră în 23 zile"))
    // Progress is set after construction because InProgressState takes only the flag in its
    // constructor.
    val detailsState = InProgressState(false)
    detailsState.progress = 0.4f

    val downloadState = DownloadIndicatorWithTextModel(
        icon    = detailsState,
        text    = StringResource(2132017808, null),
        type    = DownloadIndicatorWithTextModel.Type.HIGHLIGHTED,
        action  = DownloadIndicatorWithTextModel.Action.CANCEL
    )

    // The holder carries only the menu items. The card takes its item from the model instead.
    val contentItemHolder = ContentItemHolder(
        contentItem = null,
        menuItems = mutableStateListOf(contentIconWithText)
    )

    val detail = DetailedContentItemModel(
        contentItem           = contentItemStub,
        cardStyle             = DefaultCardStyle,
        footer                = LeaveRatingFooter,
        downloadStateTitle    = downloadStateTitle,
        contentActionModel    = contentIconWithText,
        downloadState         = mutableStateOf(downloadState),
        contentItemHolder     = mutableStateOf(contentItemHolder),
        executionTime         = mutableStateOf(PlainText("Finalizat pe 24 Martie 2023"))
    )

    val downloadStateContinue = DownloadIndicatorWithTextModel(
        icon   = CompletedWithSuccessState(false),
        text   = PlainText("Descărcarea expiră în 23 zile"),
        type   = DownloadIndicatorWithTextModel.Type.HIGHLIGHTED,
        action = null
    )

    val contentItemHolderContinue = ContentItemHolder(
        contentItem = null,
        menuItems = mutableStateListOf(contentIconWithText)
    )

    detail.copy(
        contentActionModel = null,
        downloadState      = mutableStateOf(downloadStateContinue),
        contentItemHolder  = mutableStateOf(contentItemHolderContinue)
    )

    detail.copy()
}
