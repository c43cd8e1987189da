/*
 * Shows a publication's tabs in a view pager, using the activity-scoped ReaderViewModel.
 * setupViews picks the tabs by profile, sets the adapter and links the tab layout through
 * TabLayoutMediator; setupObservers applies insets.
 */
package app.reader.ui

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import dev.chrisbanes.insetter.applyInsetter
import app.databinding.FragmentPublicationTabsBinding
import reader.ReaderViewModel
import app.tabs.PublicationTabConfig
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.quadevo.voxa.R
import com.quadevo.voxa.core.reader.SupportedPublicationProfile

class PublicationTabsFragment :
    BaseFragment(R.layout.fragment_publication_tabs) {

    private val readerViewModel: ReaderViewModel by activityViewModel()

    override fun getViewModel(): ReaderViewModel = readerViewModel

    // The layout has no binding expressions: the binding finds its views.
    override fun getBinding(): FragmentPublicationTabsBinding? = view?.let(FragmentPublicationTabsBinding::bind)

    override fun setupViews() {
        val profile = viewModel.publicationProfile
        // EPUB gets contents, bookmarks and highlights; any other profile gets bookmarks only.
        val mappedTabs = if (profile == SupportedPublicationProfile.EPUB) {
            listOf(PublicationTab.Contents, PublicationTab.Bookmarks, PublicationTab.Highlights)
        } else {
            listOf(PublicationTab.Bookmarks)
        }

        val initData = viewModel.readerInitData
        // Without reader init data or a publication, the pager gets no adapter.
        val publication = initData?.publication ?: return
        val binding = binding ?: return
        binding.viewPager?.adapter = PublicationTabsAdapter(this, publication, mappedTabs)
        // The mediator is attached only when both views exist; the adapter and the tab config
        // share mappedTabs, so both see the same tab order.
        binding.tabLayout?.let { tabLayout ->
            binding.viewPager?.also { viewPager ->
                TabLayoutMediator(
                    tabLayout,
                    viewPager,
                    PublicationTabConfig(mappedTabs)
                ).attach()
            }
        }
    }

    override fun setupObservers() {
        val binding = binding ?: return
        binding.root?.apply {
            // The root gets index 1, status bars then top padding; the pager below gets index 3,
            // navigation bars then bottom padding.
            applyInsetter(InsetsLambda.IME_INSETS_APPLIER)
        }
        binding.viewPager?.apply {
            applyInsetter(InsetsLambda.STATUS_BARS_TYPE)
        }
    }
}
