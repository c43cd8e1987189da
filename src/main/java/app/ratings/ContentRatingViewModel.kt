/*
 * Backs a screen that lists the ratings of one content item. A PagingController holds this view
 * model as its listener, so its page requests arrive at loadPage, clearItems and setLoading. Each
 * page load runs LoadRatingsEntryCoroutine under runWithLoading, and fetchContentItem fetches the
 * item only at step 1 and only while it is not yet loaded. The item and list live in Compose
 * state, and derived values are built from them. Refresh, a profile switch, a sort choice and a
 * deleted rating all go back through the controller's refresh or reset. Row menu actions go to
 * RatingManager, and only once the item is loaded.
 */
package app.ratings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.ContextualMenuFactory
import app.content.ui.ContextualMenuModel
import app.content.ui.ToolbarButtonModel
import com.quadevo.voxa.compose.molecules.ToolbarButtonType
import app.content.ui.RatingModel
import app.content.ui.RatingModelMapper
import app.paging.CouponsViewModelContract
import app.paging.PagingController
import app.download.indicator.CardEvent
import app.ui.fragment.BaseViewModel
import app.ui.fragment.LoadingState
import app.usecase.GetContentListUseCase
import app.usecase.RequestWrapper
import app.usecase.GetContentItemUseCase
import app.usecase.rating.NoOpAction
import app.usecase.rating.RatingManager
import com.quadevo.voxa.compose.molecules.RatingContextualMenuAction
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.RatingListSortOption
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

class ContentRatingViewModel(
    contentItemIdArg: String,
    contentItemTypeArg: ContentType,
    private val getContentItemUseCase: GetContentItemUseCase,
    val getRatingsUseCase: GetContentListUseCase,
    private val ratingManager: RatingManager,
    val contextualMenuModelMapper: ContextualMenuFactory,
    val ratingModelMapper: RatingModelMapper,

) : BaseViewModel(), CouponsViewModelContract {
    /**
     * Kept as given, and used as the entity id for the item fetch and for delete requests.
     */
    val contentItemId = contentItemIdArg
    private val contentType = contentItemTypeArg
    /**
     * Null until fetched. Setting it back to null is what makes the next first-page load fetch the
     * item again.
     */
    private val contentItem = mutableStateOf<ContentItem?>(null)
    val sortOptions = RatingListSortOption.values().toList()
    val ratingListState: MutableState<RatingsFragmentState?> = mutableStateOf(null)
    /**
     * The load in progress. loadPage cancels it before starting another, so only one page load
     * runs at a time.
     */
    private var loadJob: Job? = null
    // Set when the user profile switches, so the next refresh starts over
    private var pendingReset = false

    /**
     * Each value comes from a RatingsUiStateSupplier chosen by index. derivedStateOf recomputes it
     * when the Compose state it reads changes, while the lazy values below are computed once, on
     * first access.
     */
    val ratingSortLazy = derivedStateOf(RatingsUiStateSupplier(this, 2))
    val ratingsAverage = derivedStateOf(RatingsUiStateSupplier(this, 0))
    val ratingsCountText = derivedStateOf(RatingsUiStateSupplier(this, 1))
    private val ratingsLazy = lazy(RatingsUiStateSupplier(this, 4))
    val sortMenu = lazy(RatingsUiStateSupplier(this, 3))

    /**
     * This view model is set as its listener in init and removed in onCleared, so its page
     * requests reach the overrides below.
     */
    val ratingObserver = PagingController()

    init {
        ratingObserver.setListener(this)
    }

    /**
     * pageIndex > 1 is passed as runWithLoading's flag, so page 1 passes false and page 2 passes
     * true. The returned job is kept so that a newer request can cancel it.
     */
    override fun loadPage(pageIndex: Int){
        loadJob?.cancel()
        loadJob = this.runWithLoading(pageIndex > 1) { LoadRatingsEntryCoroutine(this@ContentRatingViewModel, pageIndex).run(this) }
    }

    override fun clearItems(){
        ratingListState.value = null
    }


    override fun setLoading(refreshing: Boolean){
        events.post(LoadingState(refreshing))
    }

    override fun onRefresh() {
        updateRatingObserver()
    }

    /** A rating deleted here (RatingManager's syncers) reloads the item and the list. */
    override fun execute() = onReset()

    /**
     * Clearing the item before the reset makes the first page fetch it again instead of reusing a
     * stale one.
     */
    fun onReset() {
        contentItem.value = null
        ratingObserver.reset()
    }

    // The content item is fetched only for the first page, and only while it is not loaded yet
    suspend fun fetchContentItem(scope: CoroutineScope, step: Int, advance: suspend (Boolean) -> Unit) {
        // A later step, or a first step whose item is already loaded, just continues. For example,
        // step 2 advances with true and makes no request.
        if (step != 1 || contentItem.value != null) {
            advance(true)
            return
        }

        // requireNotNull throws IllegalArgumentException before any request when the content type
        // has no API type.
        val apiContentType = requireNotNull(contentType.apiContentType)
        val wrapper = RequestWrapper(apiContentType, EntityId(contentItemId), null, false)
        val result2 = getContentItemUseCase.execute(wrapper)

        when (result2) {
            is UseCaseResult.Success -> {
                // A load that was cancelled in the meantime, for example by a newer loadPage,
                // writes nothing and does not advance.
                if (scope.isActive) {
                    contentItem.value = result2.data as ContentItem
                    advance(true)
                }
            }

            is UseCaseResult.Error -> {
                if (scope.isActive) {
                    // handleError is told whether a list is already showing, meaning the first
                    // page of ratings arrived with at least one entry.
                    val hasRatings = getRatings().isNullOrEmpty().not()
                    handleError(result2, hasRatings)
                    advance(false)
                }
            }
        }
    }

    /**
     * After a profile switch, the list is rebuilt from scratch with the item fetched again.
     * Otherwise the controller only refreshes.
     */
    fun updateRatingObserver() {
        if (pendingReset) {
            contentItem.value = null
            ratingObserver.reset()
            pendingReset = false
        } else {
            ratingObserver.refresh()
        }
    }

    override fun onUserProfileChanged(profile: UserProfile?, isSwitching: Boolean) {
        super.onUserProfileChanged(profile, isSwitching)
        // Only a switch, not every profile update, schedules the reset, and it takes effect at the
        // next updateRatingObserver.
        if (isSwitching) {
            pendingReset = true
        }
    }

    fun getContentItem():ContentItem? = contentItem.value

    /** The loaded item; the list's reload clears it so the first page fetches it again. */
    val contentItemState get() = contentItem

    /** Back leaves the screen; the sort button opens its menu of sort options. */
    fun onToolbarButtonClick(model: ToolbarButtonModel) {
        if (model.type == ToolbarButtonType.SORT) model.isExpanded.value = true else handleNavigation(model)
    }

    fun onToolbarContextualMenuDismissRequest(model: ToolbarButtonModel) {
        model.isExpanded.value = false
    }

    /** A sort option was picked: it becomes the menu's header and the list loads again, sorted by it. */
    fun onContextualMenuBasicItemClick(item: ContextualMenuBasicItemModel) {
        (sortMenu.value as ContextualMenuModel).setHeaderState(item)
        // The reset reloads from the first page. The item stays loaded, so fetchContentItem skips
        // its request.
        ratingObserver.reset()
    }

    /** A rating row's menu entry (report the rating or its author, delete the user's own). */
    fun onIconWithTextButtonClick(rating: Any?, action: CardEvent): Boolean = onContextualAction(rating, action)

    override fun onCleared() {
        super.onCleared()
        ratingObserver.setListener(null)
    }

    /**
     * Null until the first page of ratings is in.
     */
    fun getRatings(): MutableList<RatingModel>? = ratingListState.value?.lifecycleOwnerState

    override val items: List<*>?
        get() = getRatings()

    /**
     * The base handler gets the first chance. After that the target must be a RatingModel and the
     * item must be loaded; otherwise the method returns false to mean unhandled.
     */
    override fun onContextualAction(rating: Any?, action: CardEvent): Boolean {
        if(super.onContextualAction(rating, action)){
            return true
        }
        if(rating !is RatingModel){
            return false
        }
        val contentItem = getContentItem() ?: return false
        val baseCommands = baseCommands
        when(action){
            RatingContextualMenuAction.REPORT_RATING -> {
                ratingManager.reportRating(
                    rating.ratingId,
                    origin = baseCommands,
                    navigationAction = blockLauncher)
            }
            RatingContextualMenuAction.REPORT_USER -> {
                ratingManager.reportRating(
                    rating.ratingId,
                    origin = baseCommands,
                    navigationAction = blockLauncher,
                    isUserReport = true)
            }
            RatingContextualMenuAction.DELETE_RATING -> {
                ratingManager.deleteRating(
                    rating.ratingId,
                    contentItemId = contentItemId,
                    contentType = contentType,
                    origin = baseCommands,
                    navigationAction = blockLauncher,
                    NoOpAction.First)
            }
            else -> {
                return false
            }
        }
        return true
    }
}
