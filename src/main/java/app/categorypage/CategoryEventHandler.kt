/*
 * Four click handlers, each a function object bound to one CategoryPageViewModel, turn a tapped
 * content item, category or section into a navigation message posted on one of the view model's
 * channels. Two of them post bare NavDirections or CategoryNavEvent on navigationEvents. The other
 * two wrap a NavDirections in NavigateEvent and post it on events. Content page destinations are
 * built from the item's id, type and welrezoId. ContentClickHandler also hands the item to the
 * view model's recommender before it navigates.
 */
package app.categorypage

import app.ui.binding2.NavContentPageAction
import app.ui.fragment.NavigateEvent
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionType
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.SectionType

class CategoryEventHandler(val viewModel: CategoryPageViewModel) : (ContentItem) -> Unit {
    override fun invoke(item: ContentItem) {
        // Only audiobook, ebook and serial items open a content page. Every other type is ignored,
        // so tapping it does nothing.
        when (item.type) {
            ContentType.AUDIOBOOK,
            ContentType.EBOOK, ContentType.SERIAL -> viewModel.navigationEvents.post(
                NavContentPageAction(ContentPageContainerFragmentInternalParams(item.id, item.type, item.welrezoId))
            )
            else -> Unit
        }
    }
}

class CategoryPageEventHandler(val viewModel: CategoryPageViewModel) : (Category) -> Unit {
    override fun invoke(category: Category) {
        viewModel.events.post(NavigateEvent(CategoryPageNavAction(category)))
    }
}

class ContentClickHandler(val viewModel: CategoryPageViewModel) : (ContentItem) -> Unit {
    override fun invoke(item: ContentItem) {
        // The item goes to the recommender first, so it is recorded even if the navigation event
        // is never consumed.
        viewModel.getRecommender().put(item)
        viewModel.events.post(
            NavigateEvent(
                NavContentPageAction(
                    ContentPageContainerFragmentInternalParams(item.id, item.type, item.welrezoId)
                )
            )
        )
    }
}

class SectionClickHandler(val viewModel: CategoryPageViewModel) : (ContentSection) -> Unit {
    override fun invoke(section: ContentSection) {
        when (section.contentType) {
            // Category sections carry no section data onward; the same CategoryNavEvent is posted
            // for every one of them.
            ContentSectionType.CATEGORY -> {
                viewModel.navigationEvents.post(CategoryNavEvent)
            }
            else -> {

                // Any other section opens a list, and its null fields become empty strings. For
                // example, a section with id 7 and no slug gives id "7" and slug "".
                viewModel.events.post(
                    NavigateEvent(
                        ListNavAction(
                            ListViewModelParams(
                                id = section.id?.toString() ?: "",
                                slug = section.slug ?: "",
                                title = section.title ?: "",
                                description = section.description ?: "",
                                sectionType = SectionType.CONTENT_SECTION,
                                welrezoScenario = section.welrezoScenario
                            )
                        )
                    )
                )
            }
        }
    }
}
