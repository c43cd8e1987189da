/*
 * Builds the home screen: a view pager of category pages with tabs, a Compose header and footer,
 * and a HomeViewModel scoped to the activity. setupViews connects the pager, the tabs and the
 * header. Each onStart reloads home data and decides whether to prompt for notification
 * permission, writing the result into view model state and the profile manager. The view model is
 * shared with the activity, so its state outlives this fragment's views.
 */
package com.quadevo.voxa.core.home

import android.view.Gravity
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.updateLayoutParams
import app.ui.fragment.BaseFragment
import app.ui.binding2.MainTabsBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.HomeCategories
import extensions.isTablet
import app.home.HomePagerAdapter
import app.home.HomeScreenContent
import app.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment(R.layout.fr_home) {

    override fun getViewModel(): HomeViewModel = homeViewModel

    /**
     * Footer Compose view from the binding, or null when there is no binding.
     */
    override fun composeContainer(): ComposeView? {
        return (binding as MainTabsBinding?)?.composeFooter
    }

    /**
     * Scoped to the activity, so the same instance and its values survive this fragment's view
     * being destroyed and rebuilt.
     */
    private val homeViewModel: HomeViewModel by activityViewModel()

    override fun setupViews() {
        setupCompose()
        val binding = binding as MainTabsBinding?
        binding?.viewPager?.run {
            // The adapter uses this fragment's child fragment manager and lifecycle, so the
            // category pages belong to this fragment.
            adapter = HomePagerAdapter(childFragmentManager, lifecycle)
        }
        (binding as? MainTabsBinding)?.viewPager?.isUserInputEnabled = false
        (binding as? MainTabsBinding)?.tabs?.run {
            binding?.viewPager?.let {
                // The mediator keeps tabs and pages in step; each tab shows its page's category
                // (HomeCategories.title, in the pager's order).
                TabLayoutMediator(this, it) { tab, position ->
                    tab.setText(HomeCategories.values()[position].title)
                }.attach()
                // Large screens center the tabs and the logo.
                if (requireContext().isTablet()) {
                    (binding as? MainTabsBinding)?.tabs?.tabGravity = TabLayout.GRAVITY_CENTER
                    (binding as? MainTabsBinding)?.logo?.run {
                        updateLayoutParams<FrameLayout.LayoutParams> { gravity = Gravity.CENTER_HORIZONTAL }
                    }
                }
                (binding as? MainTabsBinding)?.composeHeader?.run {
                    setViewCompositionStrategy(
                        strategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                    )
                    setContent {
                        HomeScreenContent(fragment = this@HomeFragment)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        with(getViewModel()){
            loadHome()
            // The threshold is 10 hours, which is 36000 seconds; an interval of 40000 passes and
            // one of 36000 does not.
            val isSessionIntervalLongEnough = getProfileManager().sessionIntervalSeconds > TimeUnit.HOURS.toSeconds(10)
            // Null counts as not skipped, so a profile that has never set the flag asks with a
            // rationale.
            val requestInitialPermissionWithRationale = getProfileManager().skipInitialNotificationPermissionRationale != true
            // Both takeIf checks must pass: the manager must want to ask, and either the interval
            // is long enough or the initial rationale has not been skipped yet.
            voxaNotificationManager.takeIf{
                it.shouldRequestNotificationPermission()
            }?.takeIf {
                isSessionIntervalLongEnough || requestInitialPermissionWithRationale
            }?.let {
                notificationRationaleModel.value = getProfileManager().notificationRationaleWithContentBottomSheetModel
                // A rationale model sets hasUnseenCoupons to true, and without one isLoading is
                // set to true instead.
                if (notificationRationaleModel.value != null) hasUnseenCoupons.value = true
                else {
                    isLoading.value = true
                }
                // Once the flag below is stored, later starts only pass through the 10-hour
                // interval check.
                getProfileManager().sessionCount = 0
                getProfileManager().skipInitialNotificationPermissionRationale = true
            }
        }
    }

    override fun setupObservers() {
        BaseFragment.setupToolbarInsets((binding as MainTabsBinding?)?.container)
    }
}
