package app.tabs

import app.reader.ui.PublicationTab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names each tab of the reader's tabs after its page (PublicationTabsFragment). Written from its caller. */
class PublicationTabConfig(private val tabs: List<PublicationTab>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(tabs[position].title)
    }
}
