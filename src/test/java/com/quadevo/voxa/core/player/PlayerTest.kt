/*
 * End-to-end Robolectric tests of the audiobook player, each driven from a signed-up, subscribed
 * user. play() walks the home feed to the title's content page, taps its primary button and
 * returns the PlayerService start intent that Robolectric recorded. startService() then takes the
 * service instance from the Koin graph's MediaSourceFactory and hands it that intent, because
 * Robolectric only records service starts. Screen steps wait with waitFor, while playing()
 * advances the main looper's clock so the player's thread moves on. The order is fixed: play, then
 * startService, then playerHost or choose, since those helpers need the player dialog shown.
 */
package com.quadevo.voxa.core.player

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.contentpage.ContentPageViewModel
import app.audiobook.AudiobookContentPageViewModel
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.core.StartedApp
import com.quadevo.voxa.core.clickCardOf
import com.quadevo.voxa.core.applyingStateWrites
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragment
import com.quadevo.voxa.core.online
import com.quadevo.voxa.core.player.playerservice.PlayerService
import app.contentpage.ContentPageFragment
import androidx.navigation.fragment.NavHostFragment
import com.quadevo.voxa.R
import com.quadevo.voxa.core.player.player.PlayerFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import android.media.MediaFormat
import android.os.Looper
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.diagnostics2.MediaSourceFactory
import com.quadevo.voxa.core.WidevineStandIn
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import java.time.Duration
import org.robolectric.shadows.ShadowLooper
import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.Visit
import com.quadevo.voxa.data.models.Visits
import kotlinx.coroutines.runBlocking
import com.orhanobut.hawk.Hawk
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding2.ChapterListBinding
import com.quadevo.voxa.core.player.chapters.ChaptersFragment
import com.quadevo.voxa.core.player.bookmarks.BookmarksFragment
import app.ui.binding2.ListScreenBinding
import app.ui.binding.BookmarkBinding
import androidx.databinding.DataBindingUtil
import org.robolectric.shadows.ShadowPopupMenu
import app.player.sleep.SleepOptionsDialogViewModel
import app.ui.binding.RadioOptionBinding
import app.ui.options.OptionsDialog
import player.speed.PlaybackSpeedSelector
import android.view.KeyEvent
import com.quadevo.voxa.core.player.playerservice.DockPlayerState
import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions
import app.adapter.BookmarksAdapter
import com.quadevo.voxa.data.models.Bookmark
import com.quadevo.voxa.data.models.MarkableTypes

/**
 * The audiobook player from the start: a paying user opens an audiobook from the home feed and
 * taps its play button; the player service plays the stand-in's chapters.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi", shadows = [WidevineStandIn::class])
class PlayerTest {
    /**
     * JUnit applies lower rule orders first, so stateWrites wraps the compose rule and is in force
     * for its whole run.
     */
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() {
        // The app is installed and put online before the codec and config setup below, and before
        // any test step.
        StartedApp.install()
        StartedApp.online()
        // The device's AAC decoder (Robolectric has no codecs): the stand-in's AAC track holds PCM,
        // which this decoder passes through to the audio track.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.host.aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 8000, 1)).build()).build())
        // Input and output buffers both hold 65536 bytes; the lambda copies each input buffer
        // unchanged into the output, so the PCM samples reach the audio track as they are.
        ShadowMediaCodec.addDecoder("c2.host.aac.decoder", ShadowMediaCodec.CodecConfig(65536, 65536) { input, output -> output.put(input) })
        // Media3 caches its decoder lookups, so the cache is cleared for the codec added just
        // above to be found.
        MediaCodecUtil.clearDecoderInfoCache()
        // The console's inactivity period (with none, the auto-pause comes at once).
        FirebaseRemoteConfig.published["player_inactivity_minutes"] = 30L
    }

    @After
    fun tearDown() {
        // Android ends the started service with the app (it releases its media session).
        service?.onDestroy()
        StartedApp.close()
        // This removes every published key, including the 1-minute inactivity value one test sets;
        // install() sets 30 again before the next test.
        FirebaseRemoteConfig.published.clear()
    }

    /**
     * Set by play(), then replaced after the activity is recreated in the dock test.
     */
    private lateinit var activity: MainActivity

    /**
     * fetchSemanticsNodes asserts nothing and gives an empty list when no node matches, so this
     * works as a waitFor condition.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** A paying [email] opens "The Lighthouse Keeper" from the home feed and taps play: the intent that starts the player service. */
    private fun play(email: String, plan: Int = 1, consumedSeconds: Int = 0, cta: Int = R.string.audiobook_cta_listen, beforeLaunch: () -> Unit = {}): android.content.Intent {
        StartedApp.signUpByEmail(email)
        TestAppGraph.subscribe(email, plan = plan, consumedSeconds = consumedSeconds)
        beforeLaunch()
        // The device already exempts the app from battery optimization (no prompt before playing).
        val power = RuntimeEnvironment.getApplication().getSystemService(android.os.PowerManager::class.java)
        // Without this exemption the app would prompt before playing, and the play button tap
        // would not start the service.
        shadowOf(power).setIgnoringBatteryOptimizations(RuntimeEnvironment.getApplication().packageName, true)
        // The activity is launched only after the account and device state are set, so its first
        // load sees them.
        activity = StartedApp.launch()
        val title = "The Lighthouse Keeper"
        // The title is matched as a substring anywhere on the feed, and then its card is tapped.
        waitFor("the home feed") { shows(title) }
        compose.clickCardOf(title)
        waitFor("the content page") { StartedApp.shownFragment(activity) is ContentPageContainerFragment }
        val container = StartedApp.shownFragment(activity) as ContentPageContainerFragment
        waitFor("the page") { container.childFragmentManager.fragments.isNotEmpty() }
        // single() fails if the container holds more than one fragment, and the casts fail for a
        // page that is not an audiobook page.
        val viewModel = (container.childFragmentManager.fragments.single() as ContentPageFragment).baseViewModel as ContentPageViewModel
        fun button() = viewModel.primaryButton.value?.text?.format(activity).orEmpty()
        // The button text must equal the cta string. In the resume test a prior visit makes it
        // "continue listening" instead of "listen", so waiting for the exact text also waits for
        // the visits to load.
        waitFor("the play button") { viewModel.loadingState.value == false && !(viewModel as AudiobookContentPageViewModel).isLoading.get() && button() == activity.getString(cta) }
        compose.onAllNodes(hasText(button()) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst()
            .performScrollTo().performClick()
        // Robolectric records the service's start intent.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // started is kept outside the loop because nextStartedService removes each recorded intent
        // it returns. An intent already read would be gone on the next try.
        var started: android.content.Intent? = null
        waitFor("the player service started") {
            // generateSequence stops at the first null, meaning no more recorded starts. Intents
            // for other services, or without a content id, are read and dropped.
            started = started ?: generateSequence { app.nextStartedService }.firstOrNull { it.component?.className == PlayerService::class.java.name && it.getStringExtra("content_item_id") != null }
            started != null
        }
        // waitFor returns only once started is set, so the non-null assertion holds here.
        return started!!
    }

    @Test
    fun playOpensThePlayerScreenAndStartsThePlayerServiceForTheTitle() {
        val start = play("player@example.org")
        assertEquals("101", start.getStringExtra("content_item_id"))
        // The player screen: PlayerFragment in the player dialog's graph.
        waitFor("the player dialog") { activity.activeDialog?.isAdded == true }
        val dialog = activity.activeDialog!!
        val host = dialog.childFragmentManager.findFragmentById(R.id.nav_host_container2) as NavHostFragment
        waitFor("the player screen") { host.childFragmentManager.primaryNavigationFragment is PlayerFragment }
    }

    /**
     * Set by startService; tearDown destroys it, and the sleep-timer tests read its sleepOption.
     */
    private var service: PlayerService? = null

    /** Android's start of the service with [start] (Robolectric only records the intent). */
    private fun startService(start: android.content.Intent): PlayerService =
        GlobalContext.get().get<MediaSourceFactory>().playerService!!.also {
            service = it
            // flags 0 and startId 1 stand for an ordinary first start.
            it.onStartCommand(start, 0, 1)
        }

    /** Waits while the clock runs (the player's thread follows Robolectric's clock). */
    private fun playing(what: String, done: () -> Boolean) {
        // The 60-second bound is wall-clock time. Each loop advances the looper by 40 ms of clock
        // and sleeps 5 ms of real time. Reaching 20 s of playback therefore takes at least 500
        // loops, about 2.5 s of sleep.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
            Thread.sleep(5)
        }
    }

    /** The player dialog's navigation host, once the player screen shows. */
    private fun playerHost(): NavHostFragment {
        // Same lookup as in the first test: the dialog must be added before its nav host fragment
        // can be found.
        waitFor("the player dialog") { activity.activeDialog?.isAdded == true }
        val host = activity.activeDialog!!.childFragmentManager.findFragmentById(R.id.nav_host_container2) as NavHostFragment
        waitFor("the player screen") { host.childFragmentManager.primaryNavigationFragment is PlayerFragment }
        return host
    }

    /**
     * Matches the exact string only (no substring) and taps the first match.
     */
    private fun tap(text: Int) = compose.onAllNodesWithText(activity.getString(text)).onFirst().performClick()

    @Test
    fun theChaptersListOpensFromThePlayerAndATappedChapterPlays() {
        val player = startService(play("chapters@example.org")).exoPlayer
        val host = playerHost()
        playing("the first chapter playing") { player.isPlaying }
        // Paused in the first chapter, so only the tap moves the player on.
        tap(R.string.content_page_cta_pause)
        playing("the pause") { !player.isPlaying }
        tap(R.string.player_chapters)
        waitFor("the chapters list") { host.childFragmentManager.primaryNavigationFragment is ChaptersFragment }
        val list = ((host.childFragmentManager.primaryNavigationFragment as ChaptersFragment).binding as ChapterListBinding).chaptersList
        // At least two rows must exist, because the tap below goes to row index 1, the second
        // chapter.
        waitFor("its chapters") { list.childCount >= 2 }
        list.getChildAt(1).performClick()
        playing("the second chapter playing") { player.currentMediaItemIndex == 1 && player.isPlaying }
        // Under 5 s means the second chapter plays from its start, not from a position carried
        // over from the first.
        assertTrue(player.currentPosition < 5_000L)
    }

    @Test
    fun aBookmarkAddedInThePlayerIsListedAndDeleted() {
        val player = startService(play("bookmarks@example.org")).exoPlayer
        val host = playerHost()
        // Playing at least 2 s first gives the bookmark a time past the chapter's start.
        playing("the first chapter playing") { player.currentPosition >= 2_000 }
        val api = GlobalContext.get().get<app.api.ApiClient>().contentApi
        fun atTheStandIn() = runBlocking { api.getBookmarks("101", emptyMap()) }
        tap(R.string.add_bookmark)
        waitFor("the bookmark at the stand-in") { atTheStandIn().size == 1 }
        tap(R.string.bookmarks_title)
        waitFor("the bookmarks") { host.childFragmentManager.primaryNavigationFragment is BookmarksFragment }
        val list = ((host.childFragmentManager.primaryNavigationFragment as BookmarksFragment).binding as ListScreenBinding).list
        waitFor("the bookmark listed") { list.childCount == 1 }
        val row = DataBindingUtil.getBinding<BookmarkBinding>(list.getChildAt(0))!!
        assertEquals(atTheStandIn().single().title, row.titleTextView.text.toString())
        // Matches both "1 minute ago" and "N minutes ago". The text is passed as the failure
        // message.
        assertTrue(row.timeTextView.text.toString(), Regex("\\d+ minutes? ago").matches(row.timeTextView.text))
        // Its row plays from it (the bookmark's time is in seconds), a few seconds on.
        val at = atTheStandIn().single().time * 1000
        playing("a few seconds on") { player.currentPosition >= at + 3_000 }
        row.bookmarkLayout.performClick()
        playing("the bookmark playing") { player.currentPosition < at + 1_000 }
        assertTrue(player.currentPosition >= at - 500)
        // Its menu's one entry deletes it.
        row.bookmarkIcon.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The listener is called directly with the menu's first item, standing for a tap on that
        // entry.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        playing("the bookmark gone at the stand-in") { atTheStandIn().isEmpty() }
        playing("the bookmark gone from the list") { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun aBookmarkWithAnUnreadableCreationTimeStillGetsItsRow() {
        // A creation time that isn't an ISO date-time with an offset: the row binds all the same.
        val adapter = BookmarksAdapter(null, {}, {})
        // The creation time has a space and no offset, so it does not match the ISO form the row
        // expects.
        adapter.setItems(listOf(Bookmark(1, 30, 1001, MarkableTypes.CHAPTER, "The Bottle", "2024-05-01 10:00:00")))
        // The holder is made with a bare FrameLayout as its parent and view type 0; there is no
        // screen or service behind it.
        val holder = adapter.createViewHolder(android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.bindViewHolder(holder, 0)
        val row = holder.binding as BookmarkBinding
        assertEquals("The Bottle", row.titleTextView.text.toString())
        // A click listener on the row shows that binding ran to its end despite the unreadable
        // time.
        assertTrue(row.bookmarkLayout.hasOnClickListeners())
    }

    /** Opens the player's [button] options dialog and chooses the option labelled [label]. */
    private fun choose(button: Int, dialog: Class<out OptionsDialog<*>>, label: String) {
        // The player screen must already show, because the dialog is looked up among its child
        // fragments.
        val screen = playerHost().childFragmentManager.primaryNavigationFragment as PlayerFragment
        compose.onAllNodesWithText(activity.getString(button), substring = true).onFirst().performClick()
        // The dialog's tag is the name of the class passed in, and the options exist only once its
        // binding is set.
        waitFor("the options dialog") { (screen.childFragmentManager.findFragmentByTag(dialog.name) as OptionsDialog<*>?)?.binding != null }
        val options = ((screen.childFragmentManager.findFragmentByTag(dialog.name) as OptionsDialog<*>).binding as RadioOptionBinding).optionGroup
        waitFor("its options") { options.childCount > 0 }
        (0 until options.childCount).map { options.getChildAt(it) as android.widget.RadioButton }.single { it.text == label }.performClick()
    }

    @Test
    fun aSpeedChosenInTheSpeedDialogIsThePlayersSpeed() {
        val player = startService(play("speed@example.org")).exoPlayer
        playing("the first chapter playing") { player.isPlaying }
        choose(R.string.playback_speed_title, PlaybackSpeedSelector::class.java, "1.5 x")
        // The exact float is compared, so any speed other than 1.5 keeps the test waiting.
        playing("the speed") { player.playbackParameters.speed == 1.5f }
        // The speed button shows it.
        waitFor("the speed shown") { shows("1.5 x") }
    }

    @Test
    fun theSleepTimerAtTheChaptersEndPausesThePlayerThere() {
        val player = startService(play("sleep@example.org")).exoPlayer
        playing("the first chapter playing") { player.isPlaying }
        choose(R.string.sleep_timer_title, SleepOptionsDialogViewModel::class.java, activity.getString(R.string.end_of_chapter))
        // Playback stops with playWhenReady false, not by becoming idle, so the checks below can
        // read where it stopped.
        playing("the pause") { !player.playWhenReady }
        assertEquals(1, player.currentMediaItemIndex)
        // Index 1 and under 2 s mean the pause came right at the first chapter's end, as the
        // second one began.
        assertTrue(player.currentPosition < 2_000L)
    }

    @Test
    fun aSleepTimerChosenWhileAnotherRunsReplacesItSoPlaybackGoesOnPastTheFirstOnesTime() {
        val player = startService(play("sleeptwice@example.org")).exoPlayer
        playing("the first chapter playing") { player.isPlaying }
        choose(R.string.sleep_timer_title, SleepOptionsDialogViewModel::class.java, "15 minutes")
        // Waiting here makes sure the first timer is set before the second choice, so the second
        // one truly replaces it.
        playing("the first timer") { service!!.sleepOption.value == ScheduleSleepOptions.MINUTES_15 }
        choose(R.string.sleep_timer_title, SleepOptionsDialogViewModel::class.java, "30 minutes")
        playing("the second timer") { service!!.sleepOption.value == ScheduleSleepOptions.MINUTES_30 }
        // 16 minutes on (the timers count on the main looper's clock), playback is still on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        assertTrue(player.playWhenReady)
    }

    @Test
    fun theDockShowsTheTitlePlayingPausesItAndReopensThePlayer() {
        val player = startService(play("dock@example.org")).exoPlayer
        playerHost()
        playing("the first chapter playing") { player.isPlaying }
        // Back leaves the player screen; the dock stays with the title playing.
        val dialog = activity.activeDialog!!
        // Both the down and the up event are sent to the dialog's window, as a full back press.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dialog.dialog!!.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        playing("the player screen left") { !dialog.isAdded }
        val dock = activity.binding.contentLayout
        assertEquals(android.view.View.VISIBLE, activity.binding.playerBar.visibility)
        assertEquals("The Lighthouse Keeper", dock.titleTextView.text.toString())
        assertEquals("Ana Marin", dock.authorTextView.text.toString())
        // The dock takes its state from the player, so it is awaited rather than read at once.
        playing("the dock playing") { dock.playerState == DockPlayerState.PLAYING }
        dock.playPauseButton.performClick()
        playing("the pause") { !player.playWhenReady }
        playing("the dock paused") { dock.playerState == DockPlayerState.PAUSED }
        // A tap on the dock opens the player screen again.
        activity.binding.playerBar.performClick()
        playerHost()
    }

    @Test
    fun theScreenMadeAgainLetsGoOfItsPlayerAndItsDockOpensAPausedTitleWithoutPlayingIt() {
        val player = startService(play("dockagain@example.org")).exoPlayer
        playerHost()
        playing("the first chapter playing") { player.isPlaying }
        val dialog = activity.activeDialog!!
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dialog.dialog!!.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        playing("the player screen left") { !dialog.isAdded }
        activity.binding.contentLayout.playPauseButton.performClick()
        playing("the pause") { !player.playWhenReady }
        // The screen is made again (as on rotation): the old one's player connection goes with it.
        val connection = activity.playerServiceConnection!!
        activity = StartedApp.launched!!.recreate().get()
        // Robolectric lists every unbound connection, and the old activity's one must be among
        // them.
        assertTrue(connection in shadowOf(RuntimeEnvironment.getApplication()).unboundServiceConnections)
        // Opening the player before the new connection has a service would leave nothing for the
        // screen to show.
        playing("the new screen's player connection") { activity.playerServiceConnection?.service != null }
        activity.binding.playerBar.performClick()
        playerHost()
        // A second of looper time after the player screen opens gives any resume a chance to
        // happen. playWhenReady must stay false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(player.playWhenReady)
    }

    @Test
    fun playReachesReadyAndPlaysTheFirstChapter() {
        val player = startService(play("listener@example.org")).exoPlayer
        playing("the first chapter playing") { player.playbackState == Player.STATE_READY && player.isPlaying }
        // "1001" is the first chapter's id, the same key the visits test reads from the content's
        // visits.
        assertEquals("1001", player.currentMediaItem?.mediaId)
        // At least one second of position shows the decoded tone really advanced, not just the
        // ready state.
        playing("its tone") { player.currentPosition >= 1000 }
    }

    @Test
    fun theChapterListenedToReachesTheStandInAsAVisitWithItsSeconds() {
        val player = startService(play("visits@example.org")).exoPlayer
        // The first chapter lasts 20 seconds; moving on to the next sends the visits.
        playing("the second chapter") { player.currentMediaItemIndex == 1 }
        val api = GlobalContext.get().get<app.api.ApiClient>().contentApi
        var visits: List<Visit>? = null
        waitFor("the visit at the stand-in") { visits = runBlocking { api.getContentById("101") }.visits[1001]; visits != null }
        // 0 to 20 is the whole 20-second first chapter.
        assertEquals(0L to 20L, visits!!.single().let { it.startedAt to it.remainedAt })
        // So do the seconds listened (SubmitConsumedSecondsUseCase): the app keeps the cycle's
        // total that the stand-in answers.
        waitFor("the consumed seconds") { (Hawk.get<Int>("consumed_seconds_of_subscription_cycle") ?: 0) > 0 }
    }

    @Test
    fun playResumesTenSecondsBeforeTheLastVisitsEnd() {
        // The user listened to the second chapter up to 15 seconds on another device.
        val visit = Visit(startedAt = 0, remainedAt = 15, resourceId = "101", chapterId = 1002)
        // The visit is sent in beforeLaunch: after subscribing, so the user exists, and before
        // launch, so the page shows "continue listening".
        val start = play("resume@example.org", cta = R.string.audiobook_cta_continue_listening) { runBlocking { GlobalContext.get().get<ContentRepository>().sendVisits(Visits(listOf(visit))) } }
        val player = startService(start).exoPlayer
        playing("the second chapter playing") { player.isPlaying }
        assertEquals(1, player.currentMediaItemIndex)
        // 15 s minus 10 s gives a 5-second start. The range up to 6000 ms allows for the time
        // played before this check.
        assertTrue(player.currentPosition in 5_000L..6_000L)
    }

    @Test
    fun playbackPausesAfterTheConsolesInactivityPeriodWithANotice() {
        // Overrides the 30 minutes set in install(); it must come before play so the monitor reads
        // 1 minute.
        FirebaseRemoteConfig.published["player_inactivity_minutes"] = 1L
        val player = startService(play("idle@example.org")).exoPlayer
        // A minute (of real time: the monitor's countdown) without a touch.
        val end = System.currentTimeMillis() + 80_000
        while (player.playWhenReady) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the auto-pause" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        val notices = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertTrue(notices.any { it.extras.getString(android.app.Notification.EXTRA_TITLE) == activity.getString(R.string.autopause_playback_inactivity_title) })
    }

    @Test
    fun aBasicSubscriberReachingTheLimitWhileListeningIsStoppedWithTheLimitDialog() {
        // Plan 3 (basic) allows 36000 seconds a cycle; 3 are left. The listening count is checked
        // every 5 seconds of playback.
        val player = startService(play("nearlimit@example.org", plan = 3, consumedSeconds = 35997)).exoPlayer
        playing("the limit dialog") { activity.primaryDialog?.isAdded == true }
        // The player is stopped with its items cleared, not merely paused.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(0, player.mediaItemCount)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
