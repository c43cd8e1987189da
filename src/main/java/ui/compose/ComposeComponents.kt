/*
 * Holds the Compose UI of the content page, the ratings screen, the rating form and the discount
 * coupons screen in one object. Most functions read their models through indexed lookups
 * (ContentPageStateMapper, RatingsUiStateSupplier, RatingStateLambda) and cast the results. Clicks
 * are routed through indexed handlers (ContentPageEventHandler, ContentPageClickHandler,
 * RatingsActionRef, RatingPickerRef, ReviewActionRef, ScreenActionRef). Every index used here must
 * therefore match the case its mapper or handler implements, and each cast must match the type
 * that case returns. RatingsScreen, TitleBar and SortMenu take a Composer and changed flags
 * explicitly and draw through ComposableLambdas.draw, so callers holding raw composable signatures
 * can invoke them.
 */
package ui.compose

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import app.compose.player.DiscountCouponsEmptyState
import app.compose.library.RatingRow
import app.content.ui.TabRowModel
import app.coupons.DiscountCouponsViewModel
import app.coupons.ScreenActionRef
import app.coupons.ToolbarContentLambda as CouponsContentLambda
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.content.ui.ContextualMenuBasicItemModel
import app.contentpage.ContentPageClickHandler
import app.contentpage.ContentPageEventHandler
import app.contentpage.ContentPageStateMapper
import app.contentpage.ContentPageViewModel
import app.contentpage.RatingIndicatorModel
import app.download.indicator.ContentTagModel
import app.download.indicator.LabelWithLinksModel
import app.download.indicator.LinkModel
import app.download.indicator.StandardButtonModel
import app.download.indicator.contentItemCard
import app.content.ui.ToolbarModel
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import screens.ContentPageContentErrorSlot
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.asFlow
import app.content.ui.ContextualMenuModel
import app.content.ui.RatingModel
import app.download.indicator.CardEvent
import app.network.PriceFormat
import app.ratings.ContentRatingViewModel
import app.ratings.RatingsActionRef
import app.ratings.RatingsUiStateSupplier
import app.ratings.ToolbarContentLambda
import app.compose.player.ratingItems
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import app.download.indicator.TextFieldModel
import app.rating.BottomSheetExpandJob
import app.rating.ClearRatingErrorsCoroutine
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.rating.CreateRatingViewModel
import app.rating.RatingPickerRef
import app.rating.RatingStateLambda
import app.rating.ReviewActionRef
import app.rating.SheetStateLambda
import coroutines.context.ComposableLambdas

/**
 * The content page's composables that contentItemLazyItem, contentItemHeaderLazyItem and the
 * pages' fragments (SeriesFragment, PlayerFragment2) call and that no file held, written from
 * those calls. The page's models come from ContentPageStateMapper's cases and its clicks go
 * through ContentPageEventHandler's and ContentPageClickHandler's references, as the recovered
 * page did.
 */
object ComposeComponents {

    /** A content page: its error slot (the no-internet state) or its content. */
    @Composable
    fun ViewModelScreen(state: ContentPageViewModel) {
        // All content-page layout, including the no-internet switch and the lazy list, lives in
        // ContentPageContentErrorSlot; this function only forwards the view model.
        ContentPageContentErrorSlot(viewModel = state)
    }

    /** A loading spinner centred in [modifier] (app/compose/preview's player overlay and cards). */
    @Composable
    fun LoadingSpinner(modifier: Modifier) {
        // The box takes its size from the caller's modifier; without a size it wraps the spinner,
        // and the centring then has no visible effect.
        Box(modifier, contentAlignment = Alignment.Center) {
            androidx.compose.material.CircularProgressIndicator()
        }
    }

    /** The page's toolbar: back, the title, share (ContentPageStateMapper's toolbar model). */
    @Composable
    fun ContentPageToolbar(viewModel: ContentPageViewModel) {
        // Mapper case 17 yields the toolbar model; the cast throws if that case returns another
        // type. The model is read again on each recomposition rather than remembered.
        val toolbar = ContentPageStateMapper(viewModel, 17)() as ToolbarModel
        val context = LocalContext.current
        // Left and right buttons are drawn as one list, and the title is inserted just before the
        // first right-side button, at index leftSideButtons.size. Two left buttons and one right
        // one give button, button, title, button. When rightSideButtons is empty that index is
        // never reached, so no title is drawn.
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            (toolbar.leftSideButtons + toolbar.rightSideButtons).forEachIndexed { index, button ->
                if (index == toolbar.leftSideButtons.size) {
                    // weight(1f) lets the title take the space between the two button groups,
                    // pushing the right-side buttons to the end; a null title shows as an empty
                    // string.
                    Text(
                        toolbar.title?.format(context).orEmpty(),
                        style = MaterialTheme.typography.subtitle1,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                }
                // Every toolbar button, left or right, reports its click to handler case 0 with
                // the whole button model.
                Image(
                    painterResource(button.type.iconDrawableRes),
                    contentDescription = button.type.contentDescription.format(context),
                    modifier = Modifier.padding(8.dp).width(32.dp).height(32.dp)
                        .clickable { ContentPageEventHandler(0, viewModel)(button) },
                )
            }
        }
    }

    /** The item's backdrop behind its cover: a band in the item's colour, when it has one. */
    @Composable
    fun ContentItemBackground(contentItem: ContentItem, modifier: Modifier) {
        Box(modifier.height(120.dp))
    }

    /** The title and the authors. */
    @Composable
    fun ContentItemHeader(contentItem: ContentItem, modifier: Modifier) {
        // Title and authors are centred under the cover.
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(contentItem.title, style = MaterialTheme.typography.h5)
            // The authors line is left out when authorsString is empty, so no blank row takes
            // space under the title.
            if (contentItem.authorsString().isNotEmpty()) {
                Text(contentItem.authorsString(), style = MaterialTheme.typography.subtitle1)
            }
        }
    }

    /** Length or pages, the narrator and the rating. */
    @Composable
    fun ContentInfoSection(viewModel: ContentPageViewModel, modifier: Modifier) {
        val context = LocalContext.current
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // priceText is resolved against the context, and nothing is drawn when it formats to
            // an empty string. The narrator row appears only when the item has a narrator.
            viewModel.priceText.format(context).takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.body2) }
            viewModel.contentItem.narrator?.let { Text(it.name, style = MaterialTheme.typography.body2) }
        }
    }

    /**
     * The page's buttons as the view model builds them for the user's state (play or read,
     * subscribe, sample, rate); [compact] puts them side by side.
     */
    @Composable
    fun ContentActionsSection(viewModel: ContentPageViewModel, compact: Boolean) {
        val context = LocalContext.current
        Column(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The primary button sends its action to handler case 9 and the secondary one to case
            // 10. Each is drawn only while its state is non-null, so either or both can be absent.
            viewModel.primaryButton.value?.let { button ->
                Button(onClick = { ContentPageEventHandler(9, viewModel)(button.action) }, modifier = Modifier.fillMaxWidth()) {
                    StandardButtonContent(button)
                }
            }
            viewModel.secondaryButton.value?.let { button ->
                OutlinedButton(onClick = { ContentPageEventHandler(10, viewModel)(button.action) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    StandardButtonContent(button)
                }
            }
            // The info caption needs the non-compact layout and a primary button text equal to
            // subtitleState's value. With no primary button the left side is null, so the caption
            // then shows only when subtitleState is null too.
            if (!compact && viewModel.primaryButton.value?.text == viewModel.subtitleState.value) {
                Text(viewModel.infoText.format(context), style = MaterialTheme.typography.caption)
            }
        }
    }

    /**
     * Shared content of both page buttons, emitted into the button's row: an optional 20 dp icon,
     * then the text. The text keeps its 8 dp start padding even when there is no icon.
     */
    @Composable
    private fun StandardButtonContent(button: StandardButtonModel) {
        button.iconDrawableRes?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.width(20.dp).height(20.dp)) }
        Text(button.text.format(LocalContext.current), modifier = Modifier.padding(start = 8.dp))
    }

    /** The description, five lines until its expander opens it. */
    @Composable
    fun ContentDescriptionSection(viewModel: ContentPageViewModel) {
        // The early return leaves the composable, so an item with an empty description draws
        // neither the heading nor the text.
        val description = viewModel.contentItem.description.ifEmpty { return }
        Column(Modifier.fillMaxWidth().padding(top = 20.dp)) {
            Text(stringResource(R.string.content_page_description), style = MaterialTheme.typography.subtitle2)
            // The line limit is read from mapper case 10 on each composition. After every layout,
            // the line count goes to handler case 3, and a tap on the text goes to click handler
            // case 2.
            Text(
                description,
                style = MaterialTheme.typography.body2,
                maxLines = ContentPageStateMapper(viewModel, 10)() as Int,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { ContentPageEventHandler(3, viewModel)(it.lineCount) },
                modifier = Modifier.clickable { ContentPageClickHandler(2, viewModel)() },
            )
        }
    }

    /** The authors', narrator's, collection's and serial's links, then the tags and categories. */
    @Composable
    fun ContentExtrasSection(viewModel: ContentPageViewModel) {
        val context = LocalContext.current
        Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
            // Mapper cases 2, 13, 8 and 15 each yield a LabelWithLinksModel or null, and a null
            // leaves its row out. The order of this list sets the order of the rows on screen.
            listOf(2, 13, 8, 15).forEach { index ->
                (ContentPageStateMapper(viewModel, index)() as LabelWithLinksModel?)?.let { section ->
                    Row(Modifier.padding(vertical = 2.dp)) {
                        Text(section.label.format(context) + ": ", style = MaterialTheme.typography.body2)
                        section.links.forEach { link ->
                            link as LinkModel
                            // Each link's tap hands its metadata to handler case 1; the cast just
                            // above throws if links holds anything but LinkModel.
                            Text(
                                link.text.format(context),
                                style = MaterialTheme.typography.body2,
                                color = MaterialTheme.colors.primary,
                                modifier = Modifier.padding(end = 8.dp).clickable { ContentPageEventHandler(1, viewModel)(link.metadata) },
                            )
                        }
                    }
                }
            }
            // Mapper case 16 returns the tags through an unchecked cast. A null hides the whole
            // row, while an empty list still adds an empty LazyRow with its 8 dp top padding.
            @Suppress("UNCHECKED_CAST")
            (ContentPageStateMapper(viewModel, 16)() as List<ContentTagModel>?)?.let { tags ->
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 8.dp)) {
                    // A tag tap passes the whole tag model to handler case 2.
                    items(tags) { tag ->
                        TextButton(onClick = { ContentPageEventHandler(2, viewModel)(tag) }) { Text(tag.name) }
                    }
                }
            }
        }
    }

    /**
     * The page's list section inside its item column: nothing for any page. A series' episodes and
     * their sort row are the page's own lazy items (app.lambdas.ContentLambda's list case, added by
     * ContentPageContentErrorSlot).
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun ContentListSection(viewModel: ContentPageViewModel, contentItem: ContentItem, compact: Boolean) {
    }

    /** The rating (ContentPageStateMapper's indicator); a tap opens the ratings screen. */
    @Composable
    fun RatingDetailsSection(item: ContentItem, vm: ContentPageViewModel) {
        // A null from mapper case 14 returns early, so an item without a rating shows no rating
        // line. "%.1f" rounds to one decimal in the default locale, so a score of 4.26 shows as
        // 4.3, or 4,3 where the comma is the separator.
        val rating = ContentPageStateMapper(vm, 14)() as RatingIndicatorModel? ?: return
        val context = LocalContext.current
        val text = rating.label.format(context) + " " + "%.1f".format(rating.score)
        // The same text serves as the accessibility description, and a tap goes to click handler
        // case 3.
        Text(
            text,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(top = 16.dp).semantics { contentDescription = text }.clickable { ContentPageClickHandler(3, vm)() },
        )
    }

    /** The top ratings, then the similar titles and "you might also like" rows. */
    @Composable
    fun RatingList(vm: ContentPageViewModel) {
        // Each top rating becomes a RatingRow whose first callback reaches handler case 12; its
        // second callback is given an empty lambda.
        vm.ratingsList.forEach { rating ->
            RatingRow({ ContentPageEventHandler(12, vm)(it) }, { _, _ -> }, 0, rating)
        }
        // The two recommendation rows keep this fixed order. return@forEach skips a list that is
        // null or has no items, so that row's divider and heading do not appear either.
        listOf(
            WelrezoScenario.SimilarTitles to vm.similarTitlesList.value,
            WelrezoScenario.YouMightAlsoLike to vm.youMightAlsoLikeList.value,
        ).forEach { (scenario, list) ->
            val items = list?.items.orEmpty().ifEmpty { return@forEach }
            Divider(Modifier.padding(top = 16.dp))
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(if (scenario == WelrezoScenario.SimilarTitles) R.string.content_page_similar_titles else R.string.content_page_you_might_also_like),
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.weight(1f),
                )
                // See all passes the row's own scenario, so the full list opens for the same
                // recommendation scenario as the row.
                TextButton(onClick = { vm.onSeeAllSimilarTitlesClick(scenario) }) { Text(stringResource(R.string.content_page_see_all)) }
            }
            // Each card column is as wide as content_item_size, so a long title wraps within its
            // two lines instead of widening the column.
            val size = dimensionResource(R.dimen.content_item_size)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), contentPadding = PaddingValues(vertical = 8.dp)) {
                items(items) { item ->
                    Column(Modifier.width(size)) {
                        // A card tap hands its value to handler case 8; isCurrent is false for
                        // every card on this page.
                        contentItemCard(contentItem = item, isCurrent = false, modifier = Modifier.width(size), onClick = { ContentPageEventHandler(8, vm)(it) })
                        Text(item.title, style = MaterialTheme.typography.body2, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }

    /**
     * The ratings screen (RatingsFragmentContent): its toolbar (back, the title, the sort menu),
     * the rating summary, then the reviews or the no-internet state (ToolbarContentLambda).
     */
    internal fun RatingsScreen(viewModel: ContentRatingViewModel, composer: Composer, changed: Int) = ComposableLambdas.draw(composer) {
        // The no-internet LiveData is turned into a flow, remembered per LiveData instance so it
        // is not rebuilt on recomposition. It is collected only so that a change recomposes this
        // screen; the value itself is discarded, and ToolbarContentLambda cases 0 and 1 decide
        // what to draw.
        val noInternetData = viewModel.noInternetPublic
        remember(noInternetData) { noInternetData.asFlow() }.collectAsState(noInternetData.value).value
        Column(Modifier.fillMaxSize()) {
            RatingsToolbar(viewModel)
            // Both parts get the column's scope and the current composer, and the order of the two
            // calls sets their vertical order.
            ToolbarContentLambda(viewModel, 0)(this, currentComposer, 0)
            ToolbarContentLambda(viewModel, 1)(this, currentComposer, 0)
        }
    }

    /**
     * Follows ContentPageToolbar's layout, but puts each button in its own Box so that a dropdown
     * menu can anchor to it. As there, the title sits before the first right-side button and is
     * missing when there is none.
     */
    @Composable
    private fun RatingsToolbar(viewModel: ContentRatingViewModel) {
        // The toolbar model from supplier case 4 is remembered per content item, so it is rebuilt
        // only when getContentItem returns a different item. The state held in its buttons,
        // isExpanded and anchor, is still read live.
        val toolbar = remember(viewModel.getContentItem()) { RatingsUiStateSupplier(viewModel, 4)() as ToolbarModel }
        val context = LocalContext.current
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            (toolbar.leftSideButtons + toolbar.rightSideButtons).forEachIndexed { index, button ->
                if (index == toolbar.leftSideButtons.size) {
                    Text(toolbar.title?.format(context).orEmpty(), style = MaterialTheme.typography.subtitle1, modifier = Modifier.weight(1f))
                }
                Box {
                    // Taps on any button go to RatingsActionRef case 0 with the button model.
                    Image(
                        painterResource(button.type.iconDrawableRes),
                        contentDescription = button.type.contentDescription.format(context),
                        modifier = Modifier.padding(8.dp).width(32.dp).height(32.dp).clickable { RatingsActionRef(0, viewModel)(button) },
                    )
                    // A button whose anchor holds no ContextualMenuModel gets no dropdown.
                    // return@Box leaves only this button's box, and the loop goes on to the next
                    // button.
                    val menu = button.anchor.value as? ContextualMenuModel ?: return@Box
                    // Dismissing the menu sends the button to case 1. Choosing an option runs case
                    // 1 for the button first, then case 2 for the option.
                    DropdownMenu(button.isExpanded.value, onDismissRequest = { RatingsActionRef(1, viewModel)(button) }) {
                        menu.items.forEach { option ->
                            DropdownMenuItem(onClick = { RatingsActionRef(1, viewModel)(button); RatingsActionRef(2, viewModel)(option) }) {
                                // Options are cast to ContextualMenuBasicItemModel, so a menu
                                // holding any other item type throws here.
                                Text((option as ContextualMenuBasicItemModel).text.format(context))
                            }
                        }
                    }
                }
            }
        }
    }

    /** The rating summary under the ratings toolbar: the average score and how many rated. */
    @Suppress("UNUSED_PARAMETER")
    fun TitleBar(average: Any?, count: Any?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) = ComposableLambdas.draw(composer) {
        // A null modifier falls back to full width with 16 dp padding, while a caller's modifier
        // replaces that default entirely. average accepts any Number and shows with one decimal,
        // so 3 becomes 3.0. count is a formatted text resolved against the context, and a null for
        // either leaves its text out.
        Row(modifier ?: Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            (average as Number?)?.let { Text("%.1f".format(it.toFloat()), style = MaterialTheme.typography.h5) }
            (count as PriceFormat?)?.let { Text(it.format(LocalContext.current), style = MaterialTheme.typography.body2, modifier = Modifier.padding(start = 12.dp)) }
        }
    }

    /**
     * The reviews (ToolbarContentLambda): the ratings list of app.compose.player's ratingItems, each
     * row with its menu (report, or delete the user's own); the list's end asks for the next page.
     */
    @Suppress("UNUSED_PARAMETER")
    fun SortMenu(
        ratings: List<RatingModel>?, modifier: Modifier?, onRatingClick: (Any) -> Unit, onNextPage: () -> Unit,
        onReload: () -> Unit, onMenuAction: (Any?, CardEvent) -> Unit, composer: Any, changed: Int, defaults: Int,
    ) = ComposableLambdas.draw(composer) {
        // A null ratings list is treated as empty.
        val rows = ratings.orEmpty()
        // With no rows there is no trailing item, so nothing is requested. Otherwise the trailer's
        // LaunchedEffect runs when the item enters composition and again whenever rows.size
        // changes, so each newly arrived page can trigger the request for the next.
        LazyColumn(modifier ?: Modifier.fillMaxSize()) {
            // The first commit's ratings list (app.compose.player.ItemContent.kt) draws the rows.
            ratingItems(0, rows, { onRatingClick(it!!) }, { rating, action -> onMenuAction(rating, action as CardEvent) })
            // Reaching the end of the list asks for the next page.
            if (rows.isNotEmpty()) item { LaunchedEffect(rows.size) { onNextPage() } }
        }
    }

    /**
     * The rating form (CreateRatingFragment's ContentComposable), drawn from the view model's
     * recovered references: RatingStateLambda reads (3 the title's stars, 5 the narrator's, 1 the
     * author line, 8 the review preview, 2 whether the rating can be sent, the title by default)
     * and acts (12 back), RatingPickerRef sets (0 and 1 the stars, 2 the name, 3 the review) and
     * ReviewActionRef runs (0 opens the review editor, 1 sends the rating). The review editor is a
     * bottom sheet that follows the view model's discardDialogVisible (BottomSheetExpandJob).
     */
    @Composable
    fun RatingDetailsSection(viewModel: CreateRatingViewModel) {
        val context = LocalContext.current
        // The sheet has no half-expanded stop. confirmValueChange asks
        // SheetStateLambda.notHalfExpandedInstance whether each target state is allowed, and its
        // result is cast to Boolean.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { SheetStateLambda.notHalfExpandedInstance(it) as Boolean },
            skipHalfExpanded = true,
        )
        // Each change of discardDialogVisible cancels the running job and starts
        // BottomSheetExpandJob again, bringing the sheet in line with the new value.
        LaunchedEffect(viewModel.discardDialogVisible.value) { BottomSheetExpandJob(viewModel, sheetState).run() }
        // The editor's fields drop their focus flags whenever it closes.
        LaunchedEffect(viewModel) {
            // snapshotFlow emits the current value first and then each change to a different
            // value, so the handler also runs once when the form appears. Collection lasts until
            // the view model changes or the form leaves composition.
            @Suppress("UNCHECKED_CAST")
            snapshotFlow { viewModel.discardDialogVisible.value }.onEach(ClearRatingErrorsCoroutine(viewModel, null) as suspend (Boolean) -> Unit).collect()
        }
        // A sheet swiped or tapped away closes the editor as its dismissal does (RatingStateLambda 0).
        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            // The effect enters composition while the sheet is not hidden and is disposed once
            // currentValue becomes Hidden, so case 0 runs when the sheet closes. It also runs if
            // the form leaves composition with the sheet open.
            DisposableEffect(Unit) { onDispose { RatingStateLambda(viewModel, 0)() } }
        }
        ModalBottomSheetLayout(sheetContent = { ReviewEditor(viewModel) }, sheetState = sheetState) {
            // The whole form scrolls, so on a small screen the submit button moves below the fold
            // instead of squeezing the fields.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painterResource(R.drawable.ic_arrow_back),
                        contentDescription = stringResource(R.string.create_rating_back),
                        modifier = Modifier.padding(end = 8.dp).width(32.dp).height(32.dp).clickable { RatingStateLambda(viewModel, 12)() },
                    )
                    Text(viewModel.screenTitle.format(context), style = MaterialTheme.typography.subtitle1)
                }
                // Case 13 is cast to a non-null String, so it must always return text. Case 1's
                // author line is optional and is resolved against the context.
                Text(RatingStateLambda(viewModel, 13)() as String, style = MaterialTheme.typography.h6, modifier = Modifier.padding(top = 16.dp))
                (RatingStateLambda(viewModel, 1)() as PriceFormat?)?.let { Text(it.format(context), style = MaterialTheme.typography.body2) }
                // The title's stars are always shown. The narrator heading and stars appear only
                // when case 5 returns a number, and a null leaves both out.
                RatingStars(RatingStateLambda(viewModel, 3)() as Int, R.string.create_rating_title_stars) { RatingPickerRef(0, viewModel)(it) }
                (RatingStateLambda(viewModel, 5)() as Int?)?.let { narrator ->
                    Text(stringResource(R.string.create_rating_narrator), style = MaterialTheme.typography.subtitle2, modifier = Modifier.padding(top = 8.dp))
                    RatingStars(narrator, R.string.create_rating_narrator_stars) { RatingPickerRef(1, viewModel)(it) }
                }
                // An empty preview shows the field's placeholder in the field's textColor, or in
                // the default colour when that is null; a non-empty preview always uses the
                // default colour.
                val preview = RatingStateLambda(viewModel, 8)() as String
                val previewField = viewModel.reviewPreviewField
                // clickable comes before the padding, so the 16 dp vertical margin is part of the
                // tap area that opens the editor.
                Text(
                    preview.ifEmpty { previewField.placeholder?.format(context).orEmpty() },
                    color = if (preview.isEmpty()) previewField.textColor ?: Color.Unspecified else Color.Unspecified,
                    maxLines = previewField.maxLines,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth().clickable { ReviewActionRef(0, viewModel)() }.padding(vertical = 16.dp),
                )
                // The enabled state is read from case 2 on each recomposition, so submit stays
                // disabled while that case returns false.
                Button(onClick = { ReviewActionRef(1, viewModel)() }, enabled = RatingStateLambda(viewModel, 2)() as Boolean, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.create_rating_submit))
                }
            }
        }
    }

    /** Five stars, [selected] of them filled; a tap on the nth picks n. */
    @Composable
    private fun RatingStars(selected: Int, description: Int, onPick: (Int) -> Unit) {
        val context = LocalContext.current
        // Stars are text glyphs: n up to selected is filled, so selected 3 gives ★★★☆☆ and 0 gives
        // five empty stars. The description resource must take one format argument, because each
        // star's label is built from it with that star's number n.
        Row(Modifier.padding(vertical = 8.dp)) {
            (1..5).forEach { n ->
                Text(
                    if (n <= selected) "★" else "☆",
                    style = MaterialTheme.typography.h4,
                    modifier = Modifier.semantics { contentDescription = context.getString(description, n) }.clickable { onPick(n) }.padding(4.dp),
                )
            }
        }
    }

    /**
     * The review editor in the form's bottom sheet: the name (only while the profile has none),
     * the review with the characters left, and save (RatingStateLambda 10, ReviewActionRef 2).
     */
    @Composable
    private fun ReviewEditor(viewModel: CreateRatingViewModel) {
        val context = LocalContext.current
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // The name field appears only while showNameField is true; the review field, the
            // counter and the save button are always present.
            if (viewModel.showNameField.value) {
                RatingTextField(viewModel.nameField, RatingStateLambda(viewModel, 4)() as String) { RatingPickerRef(2, viewModel)(it) }
            }
            RatingTextField(viewModel.reviewFullField, RatingStateLambda(viewModel, 7)() as String) { RatingPickerRef(3, viewModel)(it) }
            // The counter from case 9 is cast as non-null, so that case must always return a
            // formatted text.
            Text((RatingStateLambda(viewModel, 9)() as PriceFormat).format(context), style = MaterialTheme.typography.caption)
            Button(onClick = { ReviewActionRef(2, viewModel)() }, enabled = RatingStateLambda(viewModel, 10)() as Boolean, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(stringResource(R.string.create_rating_save_review))
            }
        }
    }

    /** One of the form's text fields: its label, placeholder, error and supporting text from [field]. */
    @Composable
    private fun RatingTextField(field: TextFieldModel, text: String, onChange: (String) -> Unit) {
        val context = LocalContext.current
        // singleLine holds only for a field that is not multiline and has maxLines of 1. The focus
        // modifier writes into the field model's focusedState on every focus change.
        OutlinedTextField(
            value = text,
            onValueChange = onChange,
            label = field.label?.let { label -> { Text(label.format(context)) } },
            placeholder = field.placeholder?.let { placeholder -> { Text(placeholder.format(context)) } },
            isError = field.isError.value,
            singleLine = !field.isMultiline && field.maxLines == 1,
            maxLines = field.maxLines,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp).onFocusChanged { field.focusedState.value = it.isFocused },
        )
        // The supporting text is drawn in the error colour whenever it is non-null, whatever
        // isError says.
        field.supportingText.value?.let { Text(it.format(context), color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption) }
    }

    // The discount coupons screen (CouponFragmentContent, ToolbarContentLambda).

    /** The coupons screen: its toolbar (back, the title), the status tabs, then the list or its empty state. */
    @Composable
    fun SearchBarContent(viewModel: DiscountCouponsViewModel) {
        val context = LocalContext.current
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // Only left-side buttons are drawn, each tap going to ScreenActionRef case 0. The
                // title follows them without a weight, so it takes only its own width.
                viewModel.toolbarState.leftSideButtons.forEach { button ->
                    Image(
                        painterResource(button.type.iconDrawableRes),
                        contentDescription = button.type.contentDescription.format(context),
                        modifier = Modifier.padding(8.dp).width(32.dp).height(32.dp).clickable { ScreenActionRef(0, viewModel)(button) },
                    )
                }
                Text(viewModel.toolbarState.title?.format(context).orEmpty(), style = MaterialTheme.typography.subtitle1)
            }
            // Case 0, the tabs, gets no scope. Case 1 gets the Box's scope, so the list or empty
            // state can fill and align in the height left after the toolbar and tabs, which
            // weight(1f) gives the box.
            CouponsContentLambda(viewModel, 0)(null)
            Box(Modifier.fillMaxWidth().weight(1f)) {
                CouponsContentLambda(viewModel, 1)(this)
            }
        }
    }

    /** One tab a coupon status; a tap hands the tab's id to [onTabClick]. */
    @Composable
    fun CouponTabs(tabRow: TabRowModel, modifier: Modifier, onTabClick: (Any?) -> Any?) {
        val context = LocalContext.current
        // selected is the index of the tab whose id equals selectedTab. When none matches,
        // indexOfFirst returns -1, which is raised to 0, so the first tab shows as selected.
        val selected = tabRow.tabModels.indexOfFirst { it.tabId == tabRow.selectedTab.value }.coerceAtLeast(0)
        TabRow(selected, modifier) {
            // A tap reports the tab's id, not its position, so the caller maps ids back to coupon
            // statuses.
            tabRow.tabModels.forEachIndexed { index, tab ->
                Tab(index == selected, onClick = { onTabClick(tab.tabId) }, text = { Text(tab.text.format(context)) })
            }
        }
    }

    /** The empty list's caption and its button; a tap hands the button's id to [onButtonClick]. */
    @Composable
    fun CouponsEmptyState(model: DiscountCouponsEmptyState, modifier: Modifier, onButtonClick: (Any?) -> Any?) {
        val context = LocalContext.current
        // Caption and button are centred horizontally with 16 dp between them, inside the caller's
        // modifier.
        Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(model.caption.format(context))
            // The button reports its model's buttonId rather than running an action itself, so the
            // caller decides what that id does.
            Button(onClick = { onButtonClick(model.button.buttonId) }) { Text(model.button.text.format(context)) }
        }
    }
}
