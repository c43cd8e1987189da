/*
 * Hosts one content page as a child fragment and picks which page to build from the navigation
 * arguments. setupViews reads either the internal params (an item id with its content type) or a
 * deep link slug with its type path. It builds a PlayerFragment2, SeriesFragment or
 * ContentPageComposeFragment around an EntityId and adds it to content_container. When neither
 * source gives a page, the screen navigates up instead.
 */
package com.quadevo.voxa.core.contentPage.container

import androidx.navigation.fragment.navArgs
import app.audiobook.PlayerFragment2
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EntityId
import contentdetail.ContentPageComposeFragment
import app.contentpage2.ContentPageContainerFragmentArgs
import app.contentpage2.ContentPageContainerFragmentDirections as ContentPageContainerFragmentViewModel
import extensions.findNavControllerOrNull
import navigation.setContentPageArguments
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.content.detail.SeriesFragment

class ContentPageContainerFragment : BaseFragment(R.layout.fr_content_page_container) {

    private val paramsViewModel: ContentPageContainerFragmentArgs by navArgs()

    private val contentPageViewModel: ContentPageContainerFragmentViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = contentPageViewModel

    override fun setupViews() {
        // A page already in the container means the child fragment manager still holds it, for
        // example after the view is recreated, so adding again would stack a second page.
        if (childFragmentManager.findFragmentById(R.id.content_container) != null) return

        val params = paramsViewModel.internalParams
        val contentItemId = params?.contentItemId
        val contentItemType = params?.contentItemType
        // welrezoId is passed to whichever page is built, in both branches, and may be null.
        val welrezoId = params?.welrezoId

        val contentTypePath = paramsViewModel.contentTypePath
        val contentItemSlug = paramsViewModel.contentItemSlug

        // An item id picks the page by content type; otherwise a deep link slug picks it by path.
        val contentPageFragment = if (contentItemId != null) {
            val entityId = EntityId(id = contentItemId, idIsSlug = false)
            // contentItemType is non-null in the params class, so it can only be null when params
            // is null, which a non-null contentItemId already rules out.
            when (requireNotNull(contentItemType)) {
                ContentType.AUDIOBOOK -> PlayerFragment2().apply { setContentPageArguments(entityId, welrezoId) }
                ContentType.SERIAL -> SeriesFragment().apply { setContentPageArguments(entityId, welrezoId) }
                ContentType.EBOOK -> ContentPageComposeFragment().apply { setContentPageArguments(entityId, welrezoId) }
                else -> null
            }
        } else if (contentItemSlug != null && contentTypePath != ContentPageDeepLinkTypePath.undefined) {
            // idIsSlug = true tells the page that the id is a slug, not the item id used in the
            // other branch.
            val entityId = EntityId(id = contentItemSlug, idIsSlug = true)
            when (contentTypePath) {
                ContentPageDeepLinkTypePath.audiobooks -> PlayerFragment2().apply { setContentPageArguments(entityId, welrezoId) }
                ContentPageDeepLinkTypePath.serials -> SeriesFragment().apply { setContentPageArguments(entityId, welrezoId) }
                ContentPageDeepLinkTypePath.ebooks -> ContentPageComposeFragment().apply { setContentPageArguments(entityId, welrezoId) }
                // Excluded by the branch condition, but the when is used as a value and must cover
                // every enum constant.
                ContentPageDeepLinkTypePath.undefined -> null
            }
        } else {
            null
        }
        // A null page comes from an unlisted content type, from neither an id nor a slug, or from
        // an undefined path; if no nav controller is found, nothing happens.
        if (contentPageFragment == null) findNavControllerOrNull()?.navigateUp()
        else {
            // The page is added without a tag, and the check at the top finds it again by
            // container id.
            childFragmentManager.beginTransaction()
                .add(R.id.content_container, contentPageFragment, null)
                .commit()
        }
    }
}
