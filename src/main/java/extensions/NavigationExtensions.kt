package extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavHostFragment tagged fragmentTag, or a new one for the graph, added to the container. */
fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    navGraphId: Int,
    containerId: Int,
): NavHostFragment {
    (fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?)?.let { return it }
    val navHostFragment = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction().add(containerId, navHostFragment, fragmentTag).commitNow()
    return navHostFragment
}

/** The NavController of the tab that is shown: the activity's primary navigation fragment. */
fun findNavController(activity: FragmentActivity): NavController? =
    (activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)?.navController

fun FragmentActivity.navController(): NavController? = findNavController(this)

/** The fragment's NavController, or null when it is not in a navigation host. */
fun Fragment.findNavControllerOrNull(): NavController? =
    try {
        NavHostFragment.findNavController(this)
    } catch (e: IllegalStateException) {
        null
    }
