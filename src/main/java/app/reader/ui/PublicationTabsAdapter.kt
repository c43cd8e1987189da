package app.reader.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.readium.r2.shared.publication.Publication

/** The pages of the reader's tabs, one list each (PublicationTabFragment; the highlights are app/highlight's ContentFragment). Written from its caller. */
class PublicationTabsAdapter(
    fragment: Fragment,
    private val publication: Publication,
    private val tabs: List<PublicationTab>,
) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = when (tabs[position]) {
        PublicationTab.Highlights -> app.highlight.ContentFragment()
        else -> PublicationTabFragment().apply { arguments = bundleOf(PublicationTabFragment.TAB to tabs[position].name) }
    }
}
