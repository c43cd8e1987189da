/*
 * Keeps a bottom navigation bar in step with the fragment back stack. After each change it
 * reselects the first graph's item if not on the first fragment and no entry named
 * startDestination is left, sends the selected NavController to its graph's start if it has no
 * destination, then reports the selected item id. Both Ref cells are read afresh on every call.
 */
package app.ui3

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

internal class BackStackListener(
    private val isOnFirstFragment: Ref.BooleanRef,
    private val fragmentManager: FragmentManager,
    private val startDestination: String?,
    private val navigationView: BottomNavigationView,
    private val firstFragmentGraphId: Ref.IntRef,
    private val selectedNavController: MutableLiveData<NavController?>,
    private val onBackStackChanged: Function1<Int, Unit>
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (!isOnFirstFragment.element) {
            // A null startDestination throws here whenever the first-fragment flag is false.
            val name = startDestination!!
            var i = 0
            val j = fragmentManager.backStackEntryCount
            while (true) {
                if (i < j) {
                    val bse = fragmentManager.getBackStackEntryAt(i)
                    if (bse.name == name) break
                    i++
                } else {
                    // Reached only when the scan finds no match, including an empty back stack
                    // where j is 0.
                    navigationView.selectedItemId = firstFragmentGraphId.element
                    break
                }
            }
        }

        // Navigate to the graph's start destination when there is no current destination.
        val entry = selectedNavController.value
        if (entry != null && entry.currentDestination == null) {
            val graph = entry.graph
            entry.navigate(graph.startDestinationId, null)
        }

        // Read after the possible reselection above, so the callback gets the updated id.
        onBackStackChanged.invoke(navigationView.selectedItemId)
    }
}
