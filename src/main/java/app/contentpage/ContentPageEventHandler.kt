/*
 * Adapts one-argument ContentPageViewModel callbacks to a single (Any?) -> Any? function reference
 * picked by index. Several indices share a target: 1, 5, 6 and 7 forward to onLinkClick, 4 and 11
 * set the toolbar scroll fraction, and 9 and 10 go to onStandardButtonClick. invoke casts the
 * untyped argument to the type that index expects, so passing the wrong type throws
 * ClassCastException. The companion supplies the matching reference name and signature. Some
 * indices act inline on the view model's state and event stream instead of calling a named method.
 */
package app.contentpage

import app.categories.CategoryPageArgs
import app.ui.binding2.NavContentPageAction as ContentPageArgs
import app.contentpage2.ListArgs
import app.ui.fragment.NavigateEvent
import app.ui.fragment.ShowRatingDetails
import app.download.indicator.ContentTagModel
import com.quadevo.voxa.compose.atoms.StandardButtonAction
import app.content.ui.RatingModel
import app.content.ui.ToolbarButtonModel
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.SectionType
import com.quadevo.voxa.data.models.TagType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument references to [ContentPageViewModel] handlers, selected by [index].
 */
class ContentPageEventHandler(val index: Int, receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ContentPageViewModel::class.java,
    referenceName(index),
    referenceSignature(index),
    0
), (Any?) -> Any? {

    /**
     * Shared by indices 1, 5, 6 and 7, and passes the link payload through unchanged.
     */
    fun forwardLinkClick(link: Any) {
        (receiver as ContentPageViewModel).onLinkClick(link)
    }

    override fun invoke(argument: Any?): Any? {
        when (index) {
            0 -> (receiver as ContentPageViewModel).onToolbarButtonClick(argument as ToolbarButtonModel)
            // The cast to non-null Any makes a null argument throw instead of reaching
            // onLinkClick.
            1, 5, 6, 7 -> forwardLinkClick(argument as Any)
            2 -> {
                val tag = argument as ContentTagModel
                val viewModel = receiver as ContentPageViewModel
                // Maps the tag kind to a navigation target. Subcategory and plain tags open a list
                // screen keyed by the tag's id, slug and name. A category is looked up by id among
                // the item's own categories, so a CATEGORY tag with id 7 that is absent from
                // contentItem.categories yields null.
                val direction = when (tag.tagType) {
                    TagType.SUBCATEGORY -> ListArgs(
                        ListViewModelParams(
                            id = tag.id.toString(),
                            slug = tag.slug,
                            title = tag.name,
                            sectionType = SectionType.SUBCATEGORY
                        )
                    )
                    TagType.CATEGORY -> viewModel.contentItem.categories
                        ?.firstOrNull { it.id == tag.id }
                        ?.let { CategoryPageArgs(it) }
                    TagType.TAG -> ListArgs(
                        ListViewModelParams(
                            id = tag.id.toString(),
                            slug = tag.slug,
                            title = tag.name,
                            sectionType = SectionType.TAG
                        )
                    )
                    else -> null
                }
                // A null target, from an unknown tag type or an unmatched category, posts nothing,
                // so the click is ignored.
                if (direction != null) {
                    viewModel.events.post(NavigateEvent(direction))
                }
            }
            3 -> {
                // A description longer than five lines, for example 6, is marked expandable, while
                // exactly 5 is not. This matches the five-line collapsed limit that
                // ContentPageStateMapper returns.
                val lineCount = (argument as Number).toInt()
                (receiver as ContentPageViewModel).isDescriptionExpandable.value = lineCount > 5
            }
            4, 11 -> {
                (receiver as ContentPageViewModel).toolbarScrollFraction.value = (argument as Number).toFloat()
            }
            8 -> {
                val item = argument as ContentItem
                val viewModel = receiver as ContentPageViewModel
                // Only audiobooks, ebooks and serials are tracked and opened as a new content
                // page; any other type does nothing.
                when (item.type) {
                    ContentType.AUDIOBOOK, ContentType.EBOOK, ContentType.SERIAL -> {
                        viewModel.contentTracker.trackOpen(item)
                        val params = ContentPageContainerFragmentInternalParams(item.id, item.type, item.welrezoId)
                        viewModel.events.post(NavigateEvent(ContentPageArgs(params)))
                    }
                    else -> {}
                }
            }
            9, 10 -> (receiver as ContentPageViewModel).onStandardButtonClick(argument as StandardButtonAction)
            else -> {
                val ratingModel = argument as RatingModel
                val viewModel = receiver as ContentPageViewModel
                val rating = ratingModel.rating
                // Details are posted only when the model carries a rating, and they are tagged
                // with the current item's id and type.
                if (rating != null) {
                    viewModel.events.post(
                        ShowRatingDetails(
                            rating,
                            ratingModel.notRated,
                            viewModel.contentItem.id,
                            viewModel.contentItem.type
                        )
                    )
                }
            }
        }
        return Unit
    }

    companion object {
        /**
         * Unlisted indices, 0 among them, fall to the toolbar-button name, matching invoke's arm
         * for index 0.
         */
        private fun referenceName(index: Int): String = when (index) {
            1, 5, 6, 7 -> "onLinkClick"
            2 -> "onTagClick"
            3 -> "onDescriptionLineCountResolved"
            4, 11 -> "onToolbarAnimationUnitIntervalScrolled"
            8 -> "openSimilarTitle"
            9, 10 -> "onStandardButtonClick"
            12 -> "onRatingClick"
            else -> "onToolbarButtonClick"
        }

        private fun referenceSignature(index: Int): String = when (index) {
            1, 5, 6, 7 -> "onLinkClick(Ljava/lang/Object;)V"
            2 -> "onTagClick(Lcom/quadevo/voxa/compose/atoms/ContentTagModel;)V"
            3 -> "onDescriptionLineCountResolved(I)V"
            4, 11 -> "onToolbarAnimationUnitIntervalScrolled(F)V"
            8 -> "openSimilarTitle(Lcom/quadevo/voxa/data/models/ContentItem;)V"
            9, 10 -> "onStandardButtonClick(Lcom/quadevo/voxa/compose/atoms/StandardButtonAction;)V"
            12 -> "onRatingClick(Lcom/quadevo/voxa/compose/molecules/RatingModel;)V"
            else -> "onToolbarButtonClick(Lcom/quadevo/voxa/compose/molecules/ToolbarButtonModel;)V"
        }
    }
}
