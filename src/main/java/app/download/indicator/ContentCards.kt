/*
 * Draws content cover cards. Each wrapper (bookmark, notification rationale, inactivity notice,
 * list item, serial episode) resolves a local image file and remote image data, fixes its flags,
 * and hands everything to contentCardLayout, which does all drawing. contentCardLayout prefers the
 * file, then the image set, then a plain URL, and loads the choice with Coil's AsyncImage inside
 * an elevated Surface whose shape and size follow the location and CardImageSize. Only large-card
 * locations get the type icon and free badge. File lookups sit inside remember blocks, so they
 * rerun only when their keys change.
 */
package app.download.indicator

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.ContentImageCardLocation
import com.quadevo.voxa.compose.organisms.NotificationRationaleWithContentBottomSheetModel
import com.quadevo.voxa.core.playerinactivitynotice.InactivityNoticeBottomSheetContentModel
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentItemImageEntry
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.TagType
import com.quadevo.voxa.data.models.getDynamicUrl
import java.io.File
import java.util.UUID

/**
 * Bookmark cards are square-cornered, fill the parent's height and take no clicks. A null item
 * still renders, using the audiobook type.
 */
@Composable
fun bookmarkCard(item: ContentItem?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val image = item?.image
    // Keyed on the whole item, so a different item re-resolves its cover file. A null item gives a
    // null file.
    val file = remember(item) { item?.let { it.contentImageFile(context) } }
    contentCardLayout(
        contentType = item?.type ?: ContentType.AUDIOBOOK,
        file = file,
        image = image,
        finishedAt = null,
        isFree = false,
        isExclusive = false,
        isCurrent = true,
        modifier = modifier,
        location = ContentImageCardLocation.BOOKMARKS_LIST,
        imageSize = FillMaxHeight.instance,
        onClick = null,
    )
}

/**
 * Draws an empty 20dp-high pill outlined in the free tag's stroke color. Its width comes only from
 * the caller's modifier.
 */
@Composable
fun freeTagBadge(modifier: Modifier = Modifier) {
    val borderColor = colorResource(TagType.FREE_TAG.strokeColor)
    Surface(
        modifier = modifier.height(20.dp),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, borderColor),
    ) {
    }
}

const val DEFAULT_INDEX = 0

private val sampleAudiobook = ContentItem(
    id = UUID.randomUUID().toString(),
    type = ContentType.AUDIOBOOK,
    isExclusive = true,
)

private val sampleEbook = ContentItem(
    id = UUID.randomUUID().toString(),
    type = ContentType.EBOOK,
    isExclusive = true,
)

private val sampleSerial = ContentItem(
    id = UUID.randomUUID().toString(),
    type = ContentType.SERIAL,
    isExclusive = true,
)

@Composable
fun notificationRationaleContent(model: NotificationRationaleWithContentBottomSheetModel,modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // A null saved name leaves file null, and image is null here too, so contentCardLayout falls
    // back to the model's imageUrl.
    val file = remember(model.savedImageFileName) {
        model.savedImageFileName?.let { context.resolveSavedImagePath(it) }?.let { File(it) }
    }
    contentCardLayout(
        contentType = model.contentType,
        file = file,
        image = null,
        finishedAt = null,
        isFree = false,
        isExclusive = false,
        isCurrent = true,
        modifier = modifier,
        location = ContentImageCardLocation.NOTIFICATION_RATIONALE,
        imageSize = FillHeightFraction(dimensionResource(R.dimen.content_item_size).value),
        imageUrl = model.imageUrl,
        onClick = null
    )
}

@Composable
fun inactivityNoticeContent(model: InactivityNoticeBottomSheetContentModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Same lookup as the rationale card, but with no URL passed the fallback is the model's image
    // set.
    val file = remember(model.savedImageFileName) {
        model.savedImageFileName?.let { context.resolveSavedImagePath(it) }?.let { File(it) }
    }
    contentCardLayout(
        contentType = ContentType.AUDIOBOOK,
        file = file,
        image = model.image,
        finishedAt = null,
        isFree = false,
        isExclusive = false,
        isCurrent = true,
        modifier = modifier,
        location = ContentImageCardLocation.INACTIVITY_NOTICE,
        imageSize = FillHeightFraction(135.dp.value),
        onClick = null
    )
}

@Composable
fun contentItemCard(
    contentItem: ContentItem,
    isCurrent: Boolean,
    modifier: Modifier = Modifier,
    location: ContentImageCardLocation = ContentImageCardLocation.LIST_ITEM,
    imageSize: CardImageSize = FillHeightFraction(dimensionResource(R.dimen.content_item_size).value),
    onClick: ((ContentItem) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Keyed only on the saved file name. A different item with the same name keeps the earlier
    // File.
    val file = remember(contentItem.savedImageFileName) { contentItem.contentImageFile(context) }
    contentCardLayout(
        contentType = contentItem.type,
        file = file,
        image = contentItem.image,
        finishedAt = contentItem.finishedAt,
        isFree = contentItem.isFree,
        isExclusive = contentItem.isExclusive == true,
        isCurrent = isCurrent,
        modifier = modifier,
        location = location,
        imageSize = imageSize,
        onClick = onClick?.let { { it(contentItem) } },
    )
}

/**
 * A Box holds the bottom-aligned Surface with the cover. For large-card locations it also holds
 * the type icon at the top end and possibly the free badge at the top start.
 */
@Composable
fun contentCardLayout(
    contentType: ContentType,
    file: File?,
    image: Set<ContentItemImageEntry>?,
    finishedAt: String?,
    isFree: Boolean,
    isExclusive: Boolean,
    isCurrent: Boolean,
    modifier: Modifier = Modifier,
    location: ContentImageCardLocation,
    imageSize: CardImageSize,
    elevation: Float = 8f,
    imageUrl: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Only list items and the notification rationale count as large cards. Only they get the
    // corner icon, the free badge and the extra padding.
    val usesLargeCard = location in listOf(ContentImageCardLocation.LIST_ITEM, ContentImageCardLocation.NOTIFICATION_RATIONALE)
    // The same type placeholder is shown while loading and when loading fails.
    val placeholderImage = painterResource(contentType.placeholderImage)
    val placeholderState = remember { mutableStateOf(placeholderImage) }
    val maskedImage = if (usesLargeCard) painterResource(contentType.icon) else null
    // Starts at DEFAULT_INDEX. onSizeChanged on the Box below then writes the measured width in
    // pixels here, which changes what getDynamicUrl receives and so recomputes imageModel.
    var currentIndex by remember { mutableIntStateOf(DEFAULT_INDEX) }
    // A downloaded file wins over the remote image, which falls back to the plain URL
    val imageModel: Any? = if (file == null) image?.getDynamicUrl(currentIndex) ?: imageUrl else file

    // There is no else branch, so a new CardImageSize subtype needs its own branch here.
    val sizeModifier = when (imageSize) {
        is FillHeightFraction -> Modifier.height(imageSize.fraction.dp)
        is FillWidthFraction -> Modifier.width(imageSize.fraction.dp)
        is FillMaxHeight -> Modifier.fillMaxHeight()
        is FillMaxWidth -> Modifier.fillMaxWidth()
    }
    // A null onClick leaves the modifier plain, so no click handling is attached.
    val clickableModifier = onClick?.let { onClickStable -> Modifier.clickable { onClickStable() } } ?: Modifier
    // For example, a LIST_ITEM card with FillHeightFraction gets 8dp, one with FillMaxWidth gets
    // 4dp, and a DOCK_PLAYER card gets 0dp. The value pads the Surface's top and shifts the icon
    // and badge horizontally.
    val extraPadding = if (!usesLargeCard) 0.dp else if (imageSize is FillHeightFraction) 8.dp else 4.dp
    Box(
        modifier = modifier.onSizeChanged { currentIndex = it.width }
    ) {
        val cardRadius = dimensionResource(contentType.cardRadius)
        // Docked player, bookmark and chapter list cards are square. Every other location rounds
        // its corners with the type's radius.
        val shape = remember(location, contentType) {
            when (location) {
                ContentImageCardLocation.DOCK_PLAYER,
                ContentImageCardLocation.BOOKMARKS_LIST,
                ContentImageCardLocation.CHAPTER_LIST -> RectangleShape
                else -> RoundedCornerShape(cardRadius)
            }
        }
        // Bottom alignment plus the top padding leaves room above the image, where the icon and
        // badge overlap.
        Surface(
            elevation = elevation.dp,
            modifier = Modifier.align(Alignment.BottomCenter).padding(top = extraPadding),
            shape = shape,
            content = {
                Box(modifier = sizeModifier.then(clickableModifier),
                    contentAlignment = Alignment.Center
                ) {
                    AsyncImage(
                        model = imageModel,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        placeholder = placeholderImage,
                        error = placeholderImage,
                        onLoading = {

                        },
                        onSuccess = {

                        },
                        modifier = Modifier
                    )

                }
            })

        maskedImage?.let {
            Image(
                modifier = Modifier.size(20.dp).align(Alignment.TopEnd).offset(x = -extraPadding, y = 0.dp),
                painter = maskedImage,
                contentDescription = null
            )
        }

        // Every wrapper except contentItemCard passes isFree as false. So only list cards for free
        // items that are not current can show the badge.
        if (isFree && !isCurrent && usesLargeCard) {
            freeTagBadge(Modifier.align(Alignment.TopStart).offset(x = extraPadding, y = 0.dp))
        }
    }
}

/**
 * Draws the cover for one episode of a serial item, or the item's own cover when the episode id
 * equals the item id.
 */
@Composable
fun episodeCard(
    item: ContentItem?,
    episodeIndex: Int?,
    location: ContentImageCardLocation,
    enforceSize: CardImageSize,
    modifier: Modifier = Modifier,
    elevation: Float = 8f
) {
    val context = LocalContext.current
    // Null when the index or the item is null. Otherwise it is the id reported for that chapter
    // index.
    val episodeId = remember(item, episodeIndex) {
        episodeIndex?.let { item?.getResourceIdByChapterIndex(it) }
    }
    val episodeImage = remember(item, episodeId) {
        // A missing episode entry gives a null image. The card then relies on the saved file or
        // shows the placeholder.
        when (episodeId) {
            item?.id -> item?.image
            else -> item?.serialEpisodesContentItems?.get(episodeId)?.image
        }
    }
    // Keyed on item and episodeId, so switching items or episodes resolves that episode's saved file.
    val file = remember(item, episodeId) { item?.contentImageFile(context, episodeId = episodeId) }
    // Unlike the other wrappers, the caller sets location, size and elevation, so one episode
    // cover can appear large or small.
    contentCardLayout(
        contentType = item?.type ?: ContentType.AUDIOBOOK,
        file = file,
        image = episodeImage,
        finishedAt = null,
        isFree = false,
        isExclusive = false,
        isCurrent = true,
        modifier = modifier,
        location = location,
        imageSize = enforceSize,
        elevation = elevation,
        onClick = null,
        )
}
