/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs each own a NavHostFragment, a
 * banner list, and a docked player bound to PlayerService. While the user is logged out, onCreate
 * stores notification and ACTION_VIEW intents in pendingIntents and restarts the activity. Once
 * the user is logged in, onBottomNavBackStackChanged replays them when the deep-link tab is shown.
 * The view model LiveData, the event channel and the update listener all feed
 * MainActivityEventHandler instances, each built with a number that picks its handling.
 * resetPlayback(true) unbinds and nulls the player connection, so onDestroy unbinds only a
 * connection still held. downloadedFilterOn and libraryTabToggled carry a request across a tab
 * switch until that tab is shown.
 */
package com.quadevo.voxa.core

import analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.app.Dialog
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import appupdate.AppUpdateDeps
import app.ui.fragment.BaseActivity
import app.billing.SubscriptionManager
import app.cache.VolatileMemoryCache
import app.persistence.SharedPrefsListener
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.interfaces.OnInitCleverTapIDListener
import com.google.android.material.navigation.NavigationBarView
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.R
import com.quadevo.voxa.core.mylibrary.filteredlist.MyLibraryFilteredListType
import com.quadevo.voxa.core.player.playerservice.PlayerService
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.UserProfile
import app.ui.binding2.MainActivityBinding
import dialog.EntityDialogFragment
import events.EventChannel
import extensions.findNavController
import extensions.obtainNavHostFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import layout.ContentLayout
import app.locale2.StoreLocaleManager
import logging.DebugLog
import app.main.events.BannerViewModel
import app.main.events.MainActivityEventHandler
import app.main.events.MainEventRouter
import app.main.events.sessionHelper
import main.PlayerServiceConnection
import membership.MembershipDialogFragment
import app.notification.NotificationDeepLinkResolver
import app.notification.NotificationHelper
import app.share.ShareIntentHelper
import app.vibration.Haptics
import com.google.android.play.core.review.ReviewManager
import com.quadevo.voxa.core.playerinactivitynotice.InactivityNoticeBottomSheetContentModel
import app.ui.nav.NavItemBinder
import app.player.internal.PlayerServiceBinder
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import app.player.PlayerViewModel
import pushcallbacks.PushCallbackHandler
import app.persistence.SharedPrefsPersistence
import app.reader.suspend.SubscriptionDialogFragment
import specialdialog.SpecialDialogFragment

/**
 * Registered with the session store in onCreate for onToggle and onUserProfileChanged, and with
 * the push client for its inbox and ID callbacks.
 */
class MainActivity : BaseActivity<MainActivityBinding>(),
    AndroidScopeComponent, SharedPrefsListener, CTInboxListener, OnInitCleverTapIDListener {

    /**
     * Koin scope bound to this activity's lifecycle, from which activity-scoped dependencies
     * resolve.
     */
    override val scope: Scope by activityScope()
    val mainViewModel: BannerViewModel by viewModel()
    val playbackViewModel: PlayerViewModel by viewModel()
    private val deepLinkResolver: NotificationDeepLinkResolver by inject()
    /**
     * sessionManager is the SharedPrefsPersistence object itself, not an injected instance, and
     * every login check below reads from it.
     */
    val sessionManager = SharedPrefsPersistence
    private val downloadTracker: AppUpdateDeps by inject()
    val subscriptionManager: SubscriptionManager by inject()
    private val pushClient: CleverTapAPI by inject()
    val notificationBridge: NotificationHelper by inject()
    val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Holds deep-link and notification intents that arrive while logged out or while another tab
     * is shown, until a handler consumes them and sets them to null.
     */
    val pendingIntents: VolatileMemoryCache by inject()
    private val preferencesStore: StoreLocaleManager by inject()
    private val eventDispatcher: EventChannel<String?> by inject()
    private val pushCallbackHandler: PushCallbackHandler by inject()
    val shareHelper: ShareIntentHelper by inject()
    val haptics: Haptics by inject()
    val reviewManager: ReviewManager by inject()

    /** The banner list's rows (binding.recyclerView, item_banner_message). */
    val bannerDelegate = NavItemBinder(R.layout.item_banner_message)

    /**
     * The player service binder; resetPlayback reaches the service through it to stop and release
     * playback.
     */
    var playerBinder: PlayerServiceBinder? = null

    /**
     * Set by createPlayerConnection and nulled by resetPlayback(true) after unbinding, which keeps
     * onDestroy from unbinding the same connection twice.
     */
    var playerServiceConnection: PlayerServiceConnection? = null

    /**
     * activeDialog is dismissed by resetPlayback; primaryDialog and secondaryDialog are reused by
     * the limit handlers in the companion.
     */
    var activeDialog: EntityDialogFragment? = null
    var primaryDialog: SubscriptionDialogFragment? = null
    var secondaryDialog: MembershipDialogFragment? = null
    var specialDialog: SpecialDialogFragment? = null
    private var loadingDialog: Dialog? = null

    /**
     * Set when the downloaded list is asked for from another tab; it waits for the library tab to
     * be shown and is cleared by toggleDownloadedFilter.
     */
    var downloadedFilterOn = false
    /**
     * Same role for toggleLibraryTab: the request waits until the deep-link tab is shown.
     */
    var libraryTabToggled = false

    /** A banner's shake when it is asked for again while shown. */
    val shakeAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.shake) }
    /**
     * Makes onResume register the update listener once per activity instance.
     */
    var listenerRegistered = false
    /**
     * The notification intent last navigated to; onStart skips handleDeepLink while the activity's
     * intent is still this one, so coming back to the app does not navigate again.
     */
    var lastHandledIntent: Intent? = null

    override val contentLayout: ContentLayout? = ContentLayout(2131558535)

    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /** The activity's permission requests (PermissionRequestCoroutine). */
    val requestLauncher = app.main.events.RequestLauncher(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requests a 32-bit RGBA window surface once the window exists.
        window?.setFormat(PixelFormat.RGBA_8888)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When logged out, a notification intent or ACTION_VIEW link is stored and the activity
        // restarts with a plain intent; the notification check wins if both match, and return
        // skips the rest of setup for the finishing instance.
        intent?.apply {
            val deepLinkNotification = deepLinkResolver.isValidNotificationIntent(getIntent())
            val deepLinkVoxaAppLink = getIntent().action == Intent.ACTION_VIEW
            if (!sessionManager.isLoggedIn() && (deepLinkNotification || deepLinkVoxaAppLink)) {
                if (deepLinkNotification) {
                    pendingIntents.notificationIntent = getIntent()
                } else if (deepLinkVoxaAppLink) {
                    pendingIntents.deepLinkIntent = getIntent()
                }
                finish()
                startActivity(Intent(this@MainActivity, MainActivity::class.java))
                return
            }
        }

        // Tabs are built here only on a fresh start; after recreation, onRestoreInstanceState
        // builds them once the saved state is back.
        if (savedInstanceState == null) {
            setupBottomNavigation()
        }

        // Routes inbox and ID callbacks to this activity and push payloads to pushCallbackHandler.
        pushClient.apply {
            ctNotificationInboxListener = this@MainActivity
            getCleverTapID(this@MainActivity)
            setCTPushNotificationListener(pushCallbackHandler)
        }

        // Content is drawn behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The layout's variables (ids of the binding): 23 viewModel, 16 navViewModel.
        binding.setVariable(23, mainViewModel)
        binding.setVariable(16, playbackViewModel)
        binding.recyclerView.adapter = bannerDelegate

        // Each observer applies a new MainActivityEventHandler, whose number selects the handling
        // for that stream, to the emitted value.
        mainViewModel.events.observe(this@MainActivity) { MainActivityEventHandler(this@MainActivity, 4)(it) }
        playbackViewModel.commandsObservable.observe(this@MainActivity) { MainActivityEventHandler(this@MainActivity, 5)(it) }
        mainViewModel.bannersLive.observe(this@MainActivity) { MainActivityEventHandler(this@MainActivity, 2)(it) }
        playbackViewModel.dockPlayerState.observe(this@MainActivity) { MainActivityEventHandler(this@MainActivity, 6)(it) }
        playbackViewModel.contentItem.observe(this@MainActivity) { MainActivityEventHandler(this@MainActivity, 7)(it) }
        playbackViewModel.chapterIndex.observe(this@MainActivity) { MainActivityEventHandler(this@MainActivity, 8)(it) }

        // Removed again in onDestroy.
        sessionManager.addListener(this@MainActivity)

        val serviceIntent = Intent(this@MainActivity, PlayerService::class.java)
        serviceIntent.putExtra("content_item_id", null as String?)
        // Flags 0 omit BIND_AUTO_CREATE, so the bind does not create PlayerService; it connects
        // only to a service that is already running. createPlayerConnection also stores the
        // connection on the activity.
        bindService(serviceIntent, createPlayerConnection(this@MainActivity), 0)

        // The language is set from the stored profile's store name and the login state; with no
        // profile, null is passed.
        preferencesStore.autoSetLanguage(
            sessionManager.getUserProfile()?.store?.name,
            sessionManager.isLoggedIn()
        )

        // Values published on the event channel go to handler 1.
        eventDispatcher.subscribe { MainActivityEventHandler(this@MainActivity, 1)(it) }
    }

    /**
     * The listener is removed before super.onDestroy, while the session manager still holds this
     * instance. A player connection that resetPlayback has not unbound is unbound with it.
     */
    override fun onDestroy() {
        sessionManager.removeListener(this@MainActivity)
        playerServiceConnection?.let { unbindService(it) }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the activity's intent so later getIntent calls, such as onStart's comparison,
        // see the new one.
        setIntent(intent)
        if (intent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and above, the click on a push notification is reported to the push
            // client here.
            pushClient.pushNotificationClickedEvent(intent.extras)
        }
        if (intent != null) {
            notificationBridge.cancelNotificationFromIntent(intent)
        }
        // A link is stored while logged out; it is handled at once if the deep-link tab is shown;
        // otherwise it is stored and that tab is selected, so the back stack change replays it.
        if (intent?.action == Intent.ACTION_VIEW) {
            if (!sessionManager.isLoggedIn()) {
                pendingIntents.deepLinkIntent = intent
            } else if (binding.mainBottomNav.selectedItemId == R.id.dest_deep_link_pages_graph) {
                // The stored link is cleared even when no NavController is found, because also
                // runs on the nullable result.
                findNavController(this@MainActivity)?.handleDeepLink(intent).also {
                    pendingIntents.deepLinkIntent = null
                }
            } else {
                pendingIntents.deepLinkIntent = intent
                selectBottomNavItem(R.id.dest_deep_link_pages_graph)
            }
        }
        // Notification intents go through handleDeepLink too; any other intent is ignored there.
        handleDeepLink(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigation()
    }

    override fun onResume() {
        super.onResume()
        // A force logout stored in Hawk while the activity was not resumed is applied here.
        handleForceLogout(Hawk.get<Boolean?>("pending_force_logout"))
        mainViewModel.handleDiagnostic(Hawk.get<String>("diagnostic_json"))
        if (!listenerRegistered) {
            downloadTracker.registerUpdateListener(MainActivityEventHandler(this@MainActivity, 0))
            listenerRegistered = true
        }
        subscriptionManager.apply {
            // If subscription management was opened, purchases are restored on return and the flag
            // is reset so this runs once.
            if (managementOpened.get()) {
                launch { restorePurchases({}, {}) }
                managementOpened.set(false)
            }
        }
        analyticsTracker.apply {
            // The push state is synced when logged out, or when logged in once a state was sent.
            if (!sessionManager.isLoggedIn()) {
                AnalyticsTracker.syncPushNotificationState(this)
            } else if (lastPushEnabled != null) {
                AnalyticsTracker.syncPushNotificationState(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (intent != lastHandledIntent) {
            handleDeepLink(intent)
        }
    }

    override fun onInitCleverTapID(cleverTapID: String?) { }

    override fun onToggle(forceLogout: Boolean?) {
        // Before RESUMED the call is dropped here; onResume reads the stored
        // pending_force_logout flag instead.
        if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
            handleForceLogout(forceLogout)
        }
    }

    override fun onUserProfileChanged(profile: UserProfile?, changed: Boolean) { }

    override fun inboxDidInitialize() { }

    override fun inboxMessagesDidUpdate() { }

    /**
     * Builds one NavHostFragment per tab graph and keeps only the selected tab's host attached.
     * Other tabs are pushed above the first tab in a back stack entry named after the first tab's
     * tag, so back returns to the first tab.
     */
    fun setupBottomNavigation() {
        val destinations = listOf(
            2131820561,
            2131820560,
            2131820564,
            2131820562,
            2131820563
        )

        val bottomNavigationView = binding.mainBottomNav
        val fragmentManager = supportFragmentManager
        val containerId = binding.fragmentContainer.id

        // Captured once, so the deep-link loop below uses the intent present at setup.
        val intent = intent

        val itemSelectedRouter = MainEventRouter(0, this)
        val backStackRouter = MainEventRouter(1, this)
        // Maps each graph id to its host tag, for example the third graph's id to
        // "bottomNavigation#2". Tab item ids are looked up here, so they must equal the graph ids.
        val mainNavGraphMap = SparseArray<String>()
        // Holds the shown tab's NavController; read by the back stack listener and observed at the
        // end.
        val selectedNavController = MutableLiveData<NavController>()

        // Shared mutable state handed to the navigation listeners below
        val startDestinationId = Ref.IntRef()

        destinations.forEachIndexed { index, navGraphId ->
            val stackName = "bottomNavigation#$index"

            // The tag "bottomNavigation#index" names the host, and for index 0 it also names the
            // back stack entry that other tabs are pushed under.
            val navHost = obtainNavHostFragment(fragmentManager, stackName, navGraphId, containerId)

            val graphId = navHost.navController.graph.id
            // startDestinationId ends up holding the first graph's id.
            if (index == 0) {
                startDestinationId.element = graphId
            }

            mainNavGraphMap.put(graphId, stackName)

            // commitNow attaches only the selected tab's host and detaches the rest immediately; a
            // selected host is made primary here only if it is the first tab.
            if (bottomNavigationView.selectedItemId == graphId) {
                selectedNavController.value = navHost.navController
                val isInitial = index == 0
                fragmentManager.commitNow {
                    attach(navHost)
                    if (isInitial) {
                        setPrimaryNavigationFragment(navHost)
                    }
                }
            } else {
                fragmentManager.commitNow {
                    detach(navHost)
                }
            }
        }

        // initialStackTag follows the shown tab's tag, currentStackTag stays the first tab's tag,
        // and isAtStart records whether the first tab is shown. Example: with the third item
        // selected, these are "bottomNavigation#2", "bottomNavigation#0" and false.
        val initialStackTag = Ref.ObjectRef<String?>()
        initialStackTag.element = mainNavGraphMap[bottomNavigationView.selectedItemId]
        val currentStackTag = mainNavGraphMap[startDestinationId.element]
        val isAtStart = Ref.BooleanRef()
        isAtStart.element = initialStackTag.element == currentStackTag

        // Selecting a tab attaches its host above the first tab's back stack entry and detaches
        // the first tab's host (the pop has already detached any other); the first tab's own host
        // sits at the bottom and needs no transaction.
        val bottomNavInteractionListener = NavigationBarView.OnItemSelectedListener { item ->
            if (fragmentManager.isStateSaved) return@OnItemSelectedListener false
            val newStackTag = mainNavGraphMap[item.itemId]
            // Selecting the tab already tracked as shown changes nothing.
            if (initialStackTag.element == newStackTag) return@OnItemSelectedListener false
            // Pops the entry named after the first tab and everything above it, so no earlier
            // tab's transaction stays stacked.
            fragmentManager.popBackStack(currentStackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val selectedHost = fragmentManager.findFragmentByTag(newStackTag) as NavHostFragment
            // For the first tab the pop alone restores it, so no transaction is made.
            if (currentStackTag != newStackTag) {
                fragmentManager.beginTransaction()
                    .attach(selectedHost)
                    .setPrimaryNavigationFragment(selectedHost)
                    .detach(fragmentManager.findFragmentByTag(currentStackTag)!!)
                    .addToBackStack(currentStackTag)
                    .setReorderingAllowed(true)
                    .commit()
            }
            initialStackTag.element = newStackTag
            isAtStart.element = newStackTag == currentStackTag
            selectedNavController.value = selectedHost.navController
            // The router gets the item id only after the tracked tag, flag and NavController are
            // updated.
            itemSelectedRouter(item.itemId)
            true
        }

        bottomNavigationView.setOnItemSelectedListener(bottomNavInteractionListener)
        // Selecting the shown tab again returns it to its graph's start.
        bottomNavigationView.setOnItemReselectedListener { item ->
            val navController = (fragmentManager.findFragmentByTag(mainNavGraphMap[item.itemId]) as NavHostFragment).navController
            navController.popBackStack(navController.graph.startDestinationId, false)
        }

        // Each host tries the setup intent as a deep link. A host that handles it has its tab
        // selected through the listener registered above; if several hosts match, the last one's
        // tab stays selected.
        destinations.forEachIndexed { index, navGraphId ->
            val navController = obtainNavHostFragment(
                fragmentManager,
                "bottomNavigation#$index",
                navGraphId,
                containerId
            ).navController
            if (navController.handleDeepLink(intent) &&
                bottomNavigationView.selectedItemId != navController.graph.id
            ) {
                bottomNavigationView.selectedItemId = navController.graph.id
            }
        }

        // Going back from another tab to the first tab's stack selects the first tab again.
        val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
            // Setting selectedItemId runs the selection listener, which updates isAtStart and the
            // tracked tag.
            if (!isAtStart.element && (0 until fragmentManager.backStackEntryCount).none {
                    fragmentManager.getBackStackEntryAt(it).name == currentStackTag
                }) {
                bottomNavigationView.selectedItemId = startDestinationId.element
            }
            // A shown NavController with no destination yet is sent to its graph.
            selectedNavController.value?.let { controller ->
                if (controller.currentDestination == null) controller.navigate(controller.graph.id)
            }
            // Every back stack change reports the selected item id to backStackRouter.
            backStackRouter(bottomNavigationView.selectedItemId)
        }

        fragmentManager.addOnBackStackChangedListener(backStackChangedListener)

        // Each new shown NavController goes to handler 3.
        selectedNavController.observe(this@MainActivity) { MainActivityEventHandler(this@MainActivity, 3)(it) }
    }

    /**
     * Applies a stored ACTION_VIEW link to the current NavController and clears it; it returns
     * early when logged out or when nothing is stored, and clears the link even if no
     * NavController is found.
     */
    fun handlePendingDeepLink() {
        if (!sessionManager.isLoggedIn()) {
            return
        }
        if (pendingIntents.deepLinkIntent == null) {
            return
        }
        findNavController(this@MainActivity)?.handleDeepLink(pendingIntents.deepLinkIntent)
        pendingIntents.deepLinkIntent = null
    }

    /**
     * Replays a stored notification intent through handleDeepLink, then clears the stored value;
     * it does nothing when logged out or when nothing is stored.
     */
    fun handlePendingNotification() {
        if (!sessionManager.isLoggedIn()) {
            return
        }
        if (pendingIntents.notificationIntent == null) {
            return
        }
        handleDeepLink(pendingIntents.notificationIntent)
        pendingIntents.notificationIntent = null
    }

    /**
     * On the library tab, opens the downloaded items list unless that list is already shown. On
     * another tab, it sets downloadedFilterOn and selects the library tab;
     * onBottomNavBackStackChanged then calls this again.
     */
    fun toggleDownloadedFilter() {
        val bottomNav = binding.mainBottomNav
        val destinationId = R.id.dest_nav_my_library_fragment

        if (bottomNav.selectedItemId == destinationId) {
            val currentNavigator = findNavController(this@MainActivity)
            val currentDestination = currentNavigator
                ?.takeIf { it.currentDestination != null }
                ?.currentDestination?.id

            if (
                currentDestination != null &&
                currentDestination == R.id.dest_nav_my_library_fragment_items
            ) {
                // Example: the items list is shown with type DOWNLOADED, so the flag is cleared
                // and no second copy is pushed.
                val currentLibraryItems = findNavController(this@MainActivity)
                    ?.currentBackStackEntry?.arguments
                    ?.let { BundleCompat.getSerializable(it, "type", MyLibraryFilteredListType::class.java) }

                if (currentLibraryItems == MyLibraryFilteredListType.DOWNLOADED) {
                    downloadedFilterOn = false
                    return
                }
            }
            val navigatorMyLibraryDownloadedList = findNavController(this@MainActivity)
            navigatorMyLibraryDownloadedList
                ?.navigate(R.id.dest_nav_my_library_fragment_items,
                bundleOf("type" to MyLibraryFilteredListType.DOWNLOADED))
            downloadedFilterOn = false
        } else {
            downloadedFilterOn = true
            selectBottomNavItem(destinationId)
        }
    }

    fun selectBottomNavItem(id: Int) { binding.mainBottomNav.selectedItemId = id }

    /** Shows the activity's loading dialog (a spinner that cannot be dismissed by the user). */
    fun showLoading() {
        // The dialog is built on the first call and reused afterwards; a second call while it is
        // shown does not show it again.
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(this@MainActivity))
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        loadingDialog = dialog
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        // Only dismissed, not dropped, so the next showLoading reuses the same dialog.
        loadingDialog?.dismiss()
    }

    /** Drops every banner, in the view model and in the list. */
    fun clearBannerMessages() {
        mainViewModel.activeBannerIds.clear()
        mainViewModel.banners.value = LinkedHashSet()
        bannerDelegate.submitItems(emptyList<Any>())
    }

    /** The banner list shows only while it has banners for the destination shown. */
    fun updateBannerVisibility() {
        // Reads the adapter's current count, so it reflects the last submitted list.
        binding.recyclerView.visibility = if (bannerDelegate.itemCount > 0) View.VISIBLE else View.GONE
    }

    /** The player's inactivity notice: a notice (non-null) pauses the playback. */
    fun onInactivityNoticeBottomSheetContentModelChanged(model: InactivityNoticeBottomSheetContentModel?) {
        // A null model leaves playback as it is.
        if (model != null) playerServiceConnection?.service?.exoPlayer?.pause()
    }

    /**
     * The shown tab changed (a selected tab once its transaction has run, or going back): replay
     * what waits for it (pending links, the library filter) on its own NavController.
     */
    fun onBottomNavBackStackChanged(itemId: Int) {
        // On the deep-link tab, a stored link is replayed first, then a stored notification, then
        // a pending toggleLibraryTab.
        if (itemId == R.id.dest_deep_link_pages_graph) {
            handlePendingDeepLink()
            handlePendingNotification()
            if (libraryTabToggled) toggleLibraryTab()
        }
        if (itemId == R.id.dest_nav_my_library_fragment && downloadedFilterOn) toggleDownloadedFilter()
    }

    /**
     * A tab was selected. Its host becomes the primary navigation fragment only when the tab's
     * transaction runs, so nothing is replayed here (a link would go to the previous tab's graph).
     */
    fun onMenuItemSelected(itemId: Int) {}

    /**
     * Only true acts: the stored flag is cleared, and if the user is still logged in a session
     * check starts unless one is running. Example: true arriving twice while the job is active
     * starts one job; false and null do nothing.
     */
    fun handleForceLogout(pendingForceLogout: Boolean?) {
         when {
            pendingForceLogout == true -> {
                sessionManager.setPendingForceLogout(null)
                if (sessionManager.isLoggedIn()) {
                    with(mainViewModel) {
                        if (job == null || job?.isActive == false) {
                            // Set before the job starts, so the session check can read it.
                            sharedPrefsPersistence.checkForLogoutMessage = true
                            job = viewModelScope.launch {
                                sessionHelper()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only notification intents are acted on. Logged out, they are stored; on the deep-link tab,
     * the resolver's destination is opened; on another tab, they are stored and that tab is
     * selected for a later replay.
     */
    fun handleDeepLink(intent: Intent?) {
        intent?.apply {
            when {
                deepLinkResolver.isValidNotificationIntent(this) -> {
                    when {
                        !sessionManager.isLoggedIn() -> { pendingIntents.notificationIntent = intent }
                        binding.mainBottomNav.selectedItemId == R.id.dest_deep_link_pages_graph -> {
                            findNavController(this@MainActivity).let { navigator ->
                                deepLinkResolver.getNotificationNavigationConfig(navigator = navigator, intent = this).let { navInfo ->
                                    navInfo?.let {
                                        // A navigation failure is logged and swallowed, so a bad
                                        // notification target does not end the activity.
                                        try {
                                            navigator?.navigate(it.destinationId, args = it.args)
                                        } catch (ex: Exception) {
                                            DebugLog.error()
                                        }
                                    }
                                }
                            }
                            // Recorded even when the resolver returns no destination, so onStart
                            // does not retry the same intent.
                            lastHandledIntent = intent
                            pendingIntents.notificationIntent = null
                        }
                        else -> {
                            pendingIntents.notificationIntent = intent
                            selectBottomNavItem(R.id.dest_deep_link_pages_graph)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The extension functions take a MainActivity receiver; createPlayerConnection also stores the
     * connection it builds on the activity.
     */
    companion object {
        /**
         * Playback is torn down first. A dialog that is already added is not shown again. The same
         * instance is reused, and the reached listening limit is logged each time the dialog is shown.
         */
        fun MainActivity.handleBasicSubscriptionConsumptionLimitExceeded() {
            resetPlayback(true)
            if (!(primaryDialog?.isAdded ?: false)) {
                (primaryDialog ?: SubscriptionDialogFragment()).let {
                    it.show(supportFragmentManager, SubscriptionDialogFragment::class.java.name)
                    primaryDialog = it
                    analyticsTracker.logAudiobookLimitReached(
                        sessionManager.getUserProfile()?.subscription?.kind
                    )
                }
            }
        }

        /**
         * Same steps as the basic handler, using MembershipDialogFragment and secondaryDialog.
         */
        fun MainActivity.handleUnlimitedSubscriptionConsumptionLimitExceeded() {
            resetPlayback(true)
            if (!(secondaryDialog?.isAdded ?: false)) {
                (secondaryDialog ?: MembershipDialogFragment()).let {
                    it.show(supportFragmentManager, MembershipDialogFragment::class.java.name)
                    secondaryDialog = it
                    analyticsTracker.logAudiobookLimitReached(
                        sessionManager.getUserProfile()?.subscription?.kind
                    )
                }
            }
        }

        fun MainActivity.refreshDockPlayer() {
            // The dock is redrawn only when both the content item and the chapter index are set;
            // otherwise the function returns without change.
            val contentItem = playbackViewModel.contentItem.value ?: return
            val chapterIndex = playbackViewModel.chapterIndex.value ?: return
            binding.contentLayout.apply { showChapter(chapterIndex, contentItem) }
        }

        /**
         * The default callbacks do nothing, and onCreate passes none.
         */
        fun createPlayerConnection(
            activity: MainActivity,
            selectFn: (PlayerServiceBinder) -> Unit = {},
            releaseFn: () -> Unit = {},
        ): PlayerServiceConnection = PlayerServiceConnection(
            activity,
            selectFn,
            releaseFn,
        ).also { activity.playerServiceConnection = it }
    }

    /**
     * Dismisses the entity dialog and resets the player's error and resource state. With shutdown,
     * it also stops and releases the service and unbinds, nulling the connection; without it, the
     * binding stays.
     */
    fun resetPlayback(shutdown: Boolean) {
        activeDialog?.dismiss()
        activeDialog = null

        playbackViewModel.apply {
            errorState.value = null
            updateCurrentResourceId()
            if (shutdown) playerBinder?.service?.stopPlayback()
        }
        // The docked layout's player is stopped in both cases.
        binding.contentLayout.player?.stop()
        if (shutdown) playerServiceConnection?.let { connection ->
            playerBinder?.service?.release()
            unbindService(connection)
            playerServiceConnection = null
        }
        // Reported as not playing in both cases.
        playbackViewModel.isPlaying.value = false
    }

    fun showEntityDialog(id: EntityId) {
        // The id travels in the fragment arguments; the dialog is kept in activeDialog so
        // resetPlayback can dismiss it.
        val dialog = EntityDialogFragment().apply {
            arguments = Bundle().apply { putParcelable("entityId", id) }
        }
        activeDialog = dialog
        dialog.show(supportFragmentManager, EntityDialogFragment::class.java.name)
    }

    /**
     * On the deep-link tab, goes back to the saved audiobooks destination by popping to it, or
     * navigates up if it is not on the stack. On another tab, it flags the request and selects the
     * deep-link tab.
     */
    fun toggleLibraryTab() {
        if (binding.mainBottomNav.selectedItemId == R.id.dest_deep_link_pages_graph) {
            findNavController(this@MainActivity)?.apply {
                // A missing current destination compares as -1, which differs from the target, so
                // the pop is tried.
                if (currentDestination?.id ?: -1 != R.id.dest_nav_my_library_saved_audiobooks_fragment) {
                    if (!popBackStack(R.id.dest_nav_my_library_saved_audiobooks_fragment, false)) {
                        navigateUp()
                    }
                }
            } ?: return
            // Without a NavController the early return leaves the flag unchanged.
            libraryTabToggled = false
        } else {
            libraryTabToggled = true
            selectBottomNavItem(R.id.dest_deep_link_pages_graph)
        }
    }
}
