/*
 * Plays audiobooks from a foreground service. onCreate builds one ExoPlayer on the DRM-aware media
 * source factory. Each onStartCommand with a new content id takes that item from the volatile
 * cache, ends the previous item's session and calls startPlayback. startPlayback rebuilds the
 * notification and media session around the player, clears the queue and jobs, queues the chapters
 * as one concatenated source and seeks to the resumed visit. UI state is published through
 * LiveData fields, and helper classes built with `this` read and write the JvmField vars. Visits
 * and listening counters persist through SharedPrefsPersistence, and subscribeToSources sends them
 * on.
 */
package com.quadevo.voxa.core.player.playerservice

import analytics.AnalyticsTracker
import android.app.Notification
import android.graphics.Bitmap
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager
import app.cache.VolatileMemoryCache
import app.diagnostics2.MediaSourceFactory
import app.diagnostics2.Releasable
import com.quadevo.voxa.R
import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions
import com.quadevo.voxa.core.player.optionsDialog.speedDialog.PlaybackSpeedOptions
import com.quadevo.voxa.core.playerinactivitynotice.InactivityNoticeBottomSheetContentModel
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.data.models.Visit
import com.quadevo.voxa.shared.utils.notification.PredefinedNotifications
import com.zhuinden.liveevent.LiveEvent
import events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.network.EventLiveData
import app.persistence.SharedPrefsListener
import app.persistence.SharedPrefsPersistence
import app.player.MediaItemBuilder
import app.player.internal.ContentFavoriteCallback
import app.player.internal.DelayedEmitCoroutine
import app.player.internal.ElapsedLoadTimeReporter
import app.player.internal.PlayerNotificationProvider
import app.player.internal.PlayerServiceBinder
import app.player.internal.PlayerServiceLambda
import app.player.internal.PlayerServiceListener
import app.player2.PlayerInactivityMonitor
import app.notification.NotificationHelper
import app.cancelsubscription.EventDispatcher
import app.sync.ContentItemSyncer
import app.sync2.ContentSessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber
import app.usecase.SubmitConsumedSecondsUseCase
import app.usecase.SyncVisitsUseCase
import visits.VisitTracker
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToLong

/**
 * Of the listener and Releasable callbacks, release only sets stopRequested and onResumed resets
 * the listening counters; onUrl, onToggle and onUserProfileChanged do nothing.
 */
class PlayerService : LifecycleService(), KoinComponent, Releasable, SharedPrefsListener {

    /**
     * Assigned in onCreate; any use before that, including updateDockState, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exoPlayer: ExoPlayer
    /**
     * Both are rebuilt on every startPlayback, and onStartCommand detaches or releases the
     * previous ones first.
     */
    private var playerNotification: PlayerNotificationManager? = null
    private var mediaSession: MediaSession? = null
    /**
     * Non-null from a successful onStartCommand until stopPlayback. With it null, saveCurrentVisit
     * and saveProgress do nothing and the no-id restart path does not restart.
     */
    @JvmField
    var currentItem: ContentItem? = null

    /**
     * cancelPendingJobs always cancels the pause and seek jobs, and the sleep job only when asked
     * to; none of the three is set back to null there.
     */
    @JvmField
    var pauseJob: Job? = null
    @JvmField
    var seekJob: Job? = null
    @JvmField
    var sleepJob: Job? = null

    private val eventBus = EventLiveData()
    val eventBusView: EventLiveData = eventBus

    // The DRM session manager provider of the media items; it holds this service while bound.
    val mediaPlayerHost: MediaSourceFactory by inject()
    // The items the activity hands over before it starts the service with an id.
    private val itemRepository: VolatileMemoryCache by inject()
    val analytics: AnalyticsTracker by inject()
    val inactivityMonitor: PlayerInactivityMonitor by inject()
    val downloadManager: NotificationHelper by inject()
    /**
     * The named qualifier selects the HTTP factory binding, and onCreate also hands this factory
     * to mediaPlayerHost as its allocator.
     */
    val httpDataSourceFactory: DataSource.Factory by inject(named("exo-http-datasource-factory"))
    private val contentSessionManager: ContentSessionManager by inject()
    val contentItemSyncer: ContentItemSyncer by inject()

    /**
     * DefaultDataSource.Factory passes network URIs to the HTTP factory and reads file, asset and
     * content URIs itself.
     */
    private val dataSourceFactory: DataSource.Factory by lazy { DefaultDataSource.Factory(this, httpDataSourceFactory) }
    /**
     * The same instance feeds ExoPlayer.Builder in onCreate and creates the chapter sources in
     * startPlayback, so both paths use mediaPlayerHost for DRM sessions.
     */
    private val mediaSourceFactory: MediaSource.Factory by lazy {
        DefaultMediaSourceFactory(dataSourceFactory).setDrmSessionManagerProvider(mediaPlayerHost)
    }
    private val loadControl: LoadControl by lazy { DefaultLoadControl() }
    // The media cache and a read-only data source over it with the HTTP factory upstream
    // (PlayerServiceLambda kinds 2 and 3).
    val mediaCache: Cache by inject()
    val cacheDataSourceFactory: DataSource.Factory by lazy { PlayerServiceLambda(this, 2)() as DataSource.Factory }
    private val userProfileSource: SyncVisitsUseCase by inject()
    private val visitSource: SubmitConsumedSecondsUseCase by inject()
    /**
     * Refers to SharedPrefsPersistence itself rather than constructing an instance, so the visits
     * and counters it holds are shared across the process.
     */
    val visitStore = SharedPrefsPersistence
    private val playbackTracker: AnalyticsListener by inject()

    val consumptionManager: VisitTracker by inject()
    private val mediaItemBuilder: MediaItemBuilder by inject()

    /**
     * Chapter sources in queue order. saveCurrentVisit reads this list and chapterList.chapters at
     * the player's current media item index.
     */
    @JvmField
    var mediaItems: List<MediaSource> = emptyList()

    /**
     * Only updateDockState posts to this, from any thread, via postValue.
     */
    private val dockState = MutableLiveData<DockPlayerState>()
    val dockStateView: LiveData<DockPlayerState> = dockState

    private val playbackErrorState = MutableLiveData<Boolean>()
    val playbackErrorView: LiveData<Boolean> = playbackErrorState

    // Seconds left in the current chapter, for the end-of-chapter sleep option.
    @JvmField
    val sleepState = MutableLiveData<Long>()
    val sleepStateView: LiveData<Long> = sleepState
    /**
     * Set by release and cleared in onStartCommand when a new item starts.
     */
    private val stopRequested = AtomicBoolean(false)

    // Cover art of the notification by resource id (PlayerNotificationProvider, ArtworkLoadCoroutine).
    @JvmField
    val artworkCache = LinkedHashMap<String, Bitmap>()

    /**
     * startPlayback resets this on every new item.
     */
    @JvmField
    val speedOption = MutableLiveData(PlaybackSpeedOptions.SPEED_10X)
    val speedOptionView: LiveData<PlaybackSpeedOptions> = speedOption

    @JvmField
    val sleepOption = MutableLiveData<ScheduleSleepOptions>()
    val sleepOptionView: LiveData<ScheduleSleepOptions> = sleepOption

    // Consumed seconds stored before this service started; pendingCount counts this service's.
    val savedAudioSeconds = visitStore.get<Int>("audio_consumption_seconds") ?: INITIAL_VALUE
    // Seconds listened since the consumption was last synced, as stored before this service
    // started; syncStep counts this service's (ConsumptionTrackingCoroutine stores the sum).
    var lastSyncTime = 0
    @JvmField
    var syncStep = 0
    /**
     * Non-null only while a LOADING watchdog runs; loadingStartedAt has the same lifetime.
     */
    private var loadingJob: Job? = null
    @JvmField
    var loadingStartedAt: Long? = null

    // The inactivity notice to show, or null once playback resumes.
    @JvmField
    val sessionLength = MutableLiveData<InactivityNoticeBottomSheetContentModel?>()
    val sessionLengthView: LiveData<InactivityNoticeBottomSheetContentModel?> = sessionLength
    /**
     * Passed to endAudiobookSession when the session ends, and reset to 0 in memory and in storage
     * when a different item starts.
     */
    @JvmField
    var ongoingSessionLength = INITIAL_VALUE

    // The index of the chapter playing (PlayerServiceListener).
    @JvmField
    val currentChapterIndex = MutableLiveData<Int>()

    /**
     * Runs at construction, before onCreate, so each new service instance starts the stored
     * session length at 0.
     */
    init {
        visitStore.save(INITIAL_VALUE, "ongoing_audio_session_length")
    }

    // Paid seconds at playback speed not yet added to the subscription cycle's unsent seconds
    // (PlaybackProgressUpdater adds, ConsumptionTrackingCoroutine stores and resets).
    @JvmField
    var lastSpeed: Float = 0.0f
    // Seconds consumed while this service runs (added to savedAudioSeconds when stored).
    @JvmField
    var pendingCount: Int = INITIAL_VALUE

    /**
     * Used as the notification's media description adapter.
     */
    private val notificationListener = PlayerNotificationProvider(this)
    // Keeps the service in the foreground while its notification is ongoing.
    private val sessionListener = object : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            // STOP_FOREGROUND_DETACH leaves the paused notification posted but lets the system
            // kill the service and the user swipe the notification away.
            if (ongoing) startForeground(notificationId, notification) else stopForeground(STOP_FOREGROUND_DETACH)
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // Cancelling the notification stops the service, and onDestroy then releases the
            // player.
            stopSelf()
        }
    }
    /**
     * Attached to the player in onCreate.
     */
    private val playerListener = PlayerServiceListener(this)

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Sends the stored visits and unsent consumed seconds, then starts the listening count
         * since the last sync again (the persistence's sync reset zeroes lastSyncTime and syncStep).
         */
        @JvmStatic
        fun syncConsumption(playerService: PlayerService) {
            playerService.subscribeToSources()
            playerService.visitStore.resetListeningSeconds()
        }

        @JvmStatic
        fun updateDockState(playerService: PlayerService) {
            val exoPlayer = playerService.exoPlayer
            // LOADING means buffering toward playback the user asked for. For example, isLoading
            // true, state BUFFERING and playWhenReady true gives LOADING, while the same with
            // playWhenReady false gives PAUSED because isPlaying is false.
            val dockPlayerState = if (exoPlayer.isLoading && exoPlayer.playbackState != Player.STATE_READY && exoPlayer.playWhenReady) {
                DockPlayerState.LOADING
            } else if (playerService.exoPlayer.isPlaying) {
                DockPlayerState.PLAYING
            } else {
                DockPlayerState.PAUSED
            }
            playerService.dockState.postValue(dockPlayerState)
            // Repeated LOADING calls find loadingJob already set and leave it running, so
            // loadingStartedAt keeps the time of the first call in the stretch. The job runs in
            // lifecycleScope, so destroying the service cancels it.
            if (dockPlayerState == DockPlayerState.LOADING && playerService.loadingJob == null) {
                playerService.loadingStartedAt = System.currentTimeMillis()
                // Each emission also leaves a breadcrumb with the seconds spent loading so far.
                @Suppress("UNCHECKED_CAST")
                playerService.loadingJob = flow(DelayedEmitCoroutine(10000L))
                    .onEach(ElapsedLoadTimeReporter(playerService, null) as suspend (Unit) -> Unit)
                    .onEach { playerService.playbackErrorState.postValue(true) }
                    .launchIn(playerService.lifecycleScope)
            } else if (dockPlayerState != DockPlayerState.LOADING) {
                playerService.loadingJob?.cancel(null)
                playerService.loadingJob = null
                playerService.loadingStartedAt = null
            }
        }

        // Stores a zero-length visit (startedAt equals remainedAt equals the current second) for
        // the current chapter, unless the last stored visit is exactly that one. For example, at
        // 125 s with a last visit of the same resource, chapter and 125/125, it returns without
        // saving. It also saves nothing when there is no item, the media id is not numeric, the
        // chapter maps to no resource, or there is no chapter list.
        @JvmStatic
        fun saveCurrentVisit(playerService: PlayerService) {
            val contentItem = playerService.currentItem ?: return
            val currentPositionSeconds = playerService.currentPosition()
            var targetVisit: Visit? = null
            val parsedChapterId = playerService.mediaItems
                .getOrNull(playerService.exoPlayer.currentMediaItemIndex)?.mediaItem?.mediaId?.toIntOrNull()

            if (parsedChapterId != null) {
                val resourceId = contentItem.getResourceIdByChapterId(parsedChapterId)
                if (resourceId != null) {
                    val lastVisit = playerService.visitStore.getVisits()?.lastOrNull()
                    if (lastVisit != null) {
                        if (lastVisit.resourceId == resourceId) {
                            val currentChapterId = playerService.mediaItems
                                .getOrNull(playerService.exoPlayer.currentMediaItemIndex)?.mediaItem?.mediaId?.toIntOrNull()
                            if (lastVisit.chapterId == currentChapterId &&
                                lastVisit.startedAt == currentPositionSeconds &&
                                lastVisit.remainedAt == currentPositionSeconds
                            ) {
                                targetVisit = lastVisit
                            }
                        }

                        // The same visit is already stored
                        if (targetVisit != null) {
                            Timber.d(null as String?)
                            return
                        }
                    }

                    // The resource id came from the media id, but the chapter is looked up by the
                    // player's index, so this relies on the queue order matching chapterList
                    // order.
                    val currentChapter = contentItem.chapterList?.chapters?.get(playerService.exoPlayer.currentMediaItemIndex)
                    if (currentChapter != null) {
                        val newVisit = Visit(
                            startedAt = currentPositionSeconds,
                            remainedAt = currentPositionSeconds,
                            resourceId = resourceId,
                            chapterId = currentChapter.id,
                            welrezoId = contentItem.welrezoId,
                        )
                        playerService.visitStore.saveVisit(newVisit)
                    }
                }
            }
        }
    }

    override fun onUrl(url: String?) {
    }

    /**
     * Only sets a flag and leaves the player running; onStartCommand clears the flag when a new
     * item starts.
     */
    override fun release() {
        if (!stopRequested.get()) {
            stopRequested.set(true)
        }
    }

    /** Seconds listened since the consumption was last synced (stored plus this service's). */
    fun currentTime(): Int = lastSyncTime + syncStep

    /**
     * Converts milliseconds to seconds rounded to the nearest second: 125 499 ms gives 125 and 125
     * 500 ms gives 126.
     */
    fun currentPosition(): Long {
        return (exoPlayer.currentPosition / 1000.0f).roundToLong()
    }

    /**
     * Uses the locally stored visit for this item when its remainedAt is positive. A stored visit
     * at 0, or none, falls back to item.lastPosition, which may be null.
     */
    private fun resolveVisit(item: ContentItem): Visit? {
        return visitStore.getVisit(item.id)?.takeIf { it.remainedAt > 0 } ?: item.lastPosition
    }

    override fun onToggle(value: Boolean?) {
    }

    /**
     * Must run after onCreate because it uses exoPlayer.
     */
    private fun startPlayback(item: ContentItem, visit: Visit?) {
        val applicationContext = applicationContext
        val notificationId = PredefinedNotifications.PlaybackNotification.notificationId

        // Posts through sessionListener, which promotes the service to the foreground while the
        // notification is ongoing.
        val notification = PlayerNotificationManager.Builder(
            applicationContext,
            notificationId,
            "voxa_playback_channel"
        )
            .setChannelNameResourceId(R.string.playback_notification_channel_name)
            .setChannelDescriptionResourceId(R.string.playback_notification_channel_description)
            .setMediaDescriptionAdapter(notificationListener)
            .setNotificationListener(sessionListener)
            .setSmallIconResourceId(R.drawable.ic_playback_notification)
            .build()

        notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notification.setUsePreviousActionInCompactView(true)
        notification.setUseNextActionInCompactView(true)
        notification.setPlayer(exoPlayer)
        playerNotification = notification
        notification.setPlayer(exoPlayer)

        // An empty Callback keeps Media3's default command handling. The session's compat token
        // lets the notification show and control this player as media.
        val session = MediaSession.Builder(applicationContext, exoPlayer)
            .setCallback(object : MediaSession.Callback {})
            .build()

        playerNotification?.setMediaSessionToken(session.sessionCompatToken)

        mediaSession = session
        // Starting an item drops the old queue and cover art, and cancels every job including the
        // sleep timer, which resets to NONE.
        exoPlayer.clearMediaItems()
        artworkCache.clear()
        cancelPendingJobs(true)

        // Every new item resets the speed both in the LiveData the UI observes and in the player.
        val defaultSpeed = PlaybackSpeedOptions.SPEED_10X
        speedOption.value = defaultSpeed
        exoPlayer.setPlaybackSpeed(defaultSpeed.value)
        // Set before prepare, so playback starts as soon as the player is ready.
        exoPlayer.playWhenReady = true

        // Only audiobooks get a queue; any other type leaves the player empty after the clear.
        when (item.type) {
            ContentType.AUDIOBOOK -> {
                val items = mediaItemBuilder.buildMediaItems(item, true, false)
                val mediaSourceWrappers = items.map { mediaSourceFactory.createMediaSource(it.mediaItem) }

                exoPlayer.clearMediaItems()
                // Replaced before setMediaSource, so index lookups in saveCurrentVisit see the new
                // queue.
                mediaItems = mediaSourceWrappers
                exoPlayer.setMediaSource(
                    ConcatenatingMediaSource(*mediaSourceWrappers.toTypedArray())
                )

                // indexOfFirst returns -1 when the visit's chapter is missing, and the seek maps
                // that to 0; indexOfFirstOwnChapter is used only when there is no chapter list.
                // For example, remainedAt 95 seeks to 85 000 ms, and remainedAt 4 gives -6000,
                // clamped to 0.
                val targetVisit = visit?.let { lastVisit ->
                    val chapterIndex = item.chapterList?.chapters?.indexOfFirst { chapter ->
                        chapter.id == lastVisit.chapterId
                    } ?: item.indexOfFirstOwnChapter

                    // Resume slightly before the saved position
                    val targetPosition = (lastVisit.remainedAt - 10) * 1000L
                    exoPlayer.seekTo(if (chapterIndex >= 0) chapterIndex else 0,
                        maxOf(targetPosition, 0L)
                    )
                    // Makes targetVisit non-null whenever a visit exists, so the fallback seek
                    // below runs only without one.
                    Unit
                }

                if (targetVisit == null) {
                    exoPlayer.seekTo(item.indexOfFirstOwnChapter, 0L)
                }

                exoPlayer.prepare()
                exoPlayer.play()
            }

            else -> Unit
        }
    }

    /**
     * Calls sync with a ContentFavoriteCallback for the current item (both ids are null when there
     * is none) and sendUnsentSecondsIfNeeded. Each call gets a new Main-dispatcher scope that
     * nothing here cancels.
     */
    fun subscribeToSources() {
        Timber.d(null as String?)
        val contentId = currentItem?.id
        val contentType = currentItem?.type?.apiContentType
        userProfileSource.sync(CoroutineScope(Dispatchers.Main), ContentFavoriteCallback(contentId, contentType, this), null)
        visitSource.sendUnsentSecondsIfNeeded(CoroutineScope(Dispatchers.Main))
    }

    /**
     * Order matters. The last visit gets the current second before the session ends and the sync
     * runs, and currentItem is cleared last so saveProgress and subscribeToSources still see it.
     * The player is not stopped here.
     */
    fun stopPlayback() {
        val currentPositionSeconds = currentPosition()
        Timber.d(null as String?)
        visitStore.updateLastVisit(currentPositionSeconds)
        saveProgress()
        subscribeToSources()
        currentItem = null
    }

    override fun onUserProfileChanged(profile: UserProfile?, changed: Boolean) {
    }

    /**
     * Does nothing without a current item.
     */
    private fun saveProgress() {
        currentItem?.let { contentSessionManager.endAudiobookSession(it, ongoingSessionLength) }
    }

    /**
     * LifecycleService.onBind must run so lifecycle events are dispatched; its result is replaced
     * by a binder wrapping this service.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return PlayerServiceBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Gives mediaPlayerHost the service before any media source is created; onDestroy clears
        // it.
        mediaPlayerHost.apply {
            allocator = this@PlayerService.httpDataSourceFactory
            playerService = this@PlayerService
        }
        lastSyncTime = visitStore.getLastSyncTime()
        syncStep = 0
        // Registers for persistence callbacks such as onResumed; onDestroy removes the
        // registration.
        visitStore.addListener(this)

        val builder = ExoPlayer.Builder(this)
        builder.setMediaSourceFactory(mediaSourceFactory)
        builder.setTrackSelector(DefaultTrackSelector(this))
        builder.setSeekBackIncrementMs(15000L)
        builder.setSeekForwardIncrementMs(15000L)
        // C.WAKE_MODE_NETWORK holds wake and Wi-Fi locks while playing, so streaming continues
        // with the screen off.
        builder.setWakeMode(C.WAKE_MODE_NETWORK)
        builder.setLoadControl(loadControl)

        val player = builder.build()
        player.configureAudio()
        player.addListener(playerListener)
        player.addAnalyticsListener(playbackTracker)
        exoPlayer = player
        // EventDispatcher's last kind handles the service's inactivity events (Unit).
        @Suppress("UNCHECKED_CAST")
        LiveEvent(inactivityMonitor.timerState, this, EventDispatcher(2, this) as EventHandler<Unit>)
    }

    /**
     * Detaches the notification from the player before releasing it, then unlinks mediaPlayerHost
     * so it no longer holds the service.
     */
    override fun onDestroy() {
        visitStore.removeListener(this)
        cancelPendingJobs(true)
        mediaSession?.release()
        playerNotification?.setPlayer(null)
        exoPlayer.release()
        mediaSession?.release()
        mediaPlayerHost.playerService = null
        super.onDestroy()
    }

    /**
     * Handles three cases. Without an id (no intent or no extras), it restarts the current item
     * from its resolved visit. An id that differs from the current item and is found in
     * itemRepository switches to that item. The same id, or an id the cache lacks, changes
     * nothing; for example, opening the book already playing does not restart it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val id = intent?.extras?.getString("content_item_id")
        if (intent == null || intent.extras == null || id == null) {
            currentItem?.let {
                mediaSession?.release()
                playerNotification?.setPlayer(null)
                startPlayback(it, resolveVisit(it))
            }
        } else if (currentItem?.id != id) {
            val nextItem = itemRepository.get(id)
            if (nextItem != null) {
                // The old session ends before ongoingSessionLength is reset, so it is recorded
                // with its own length.
                saveProgress()
                ongoingSessionLength = INITIAL_VALUE
                visitStore.save(INITIAL_VALUE, "ongoing_audio_session_length")
                val visit = resolveVisit(nextItem)
                // Runs while currentItem is still the previous item, so the sync's callback gets
                // that item's id and type.
                subscribeToSources()
                mediaSession?.release()
                playerNotification?.setPlayer(null)
                currentItem = nextItem
                stopRequested.set(false)
                startPlayback(nextItem, visit)
            }
        }
        super.onStartCommand(intent, flags, startId)
        // 2 is Service.START_NOT_STICKY: if the system kills the service, it is not recreated
        // until a new start intent arrives.
        return 2
    }

    /**
     * Zeroes both in-memory counters, so currentTime() restarts at 0.
     */
    override fun onResumed() {
        lastSyncTime = INITIAL_VALUE
        syncStep = INITIAL_VALUE
    }

    /**
     * A null seconds value means the start of the chapter; for example, index 3 with 90 seeks to
     * chapter 3 at 90 000 ms. prepare() lets the player leave the idle state after a stop or an
     * error.
     */
    fun seekAndPlay(index: Int, seconds: Long?) {
        exoPlayer.seekTo(index, (seconds ?: 0L) * 1000L)
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    /**
     * Setting sleepOption.value must happen on the main thread, because MutableLiveData.setValue
     * requires it.
     */
    fun cancelPendingJobs(resetSleepTimer: Boolean) {
        pauseJob?.cancel(null)
        seekJob?.cancel(null)
        if (resetSleepTimer) {
            sleepOption.value = ScheduleSleepOptions.NONE
            sleepJob?.cancel(null)
        }
    }
}

// Speech content: ducks for other audio, takes audio focus and pauses when headphones go.
private fun ExoPlayer.configureAudio() {
    // The second argument, true, makes ExoPlayer request and react to audio focus itself.
    setAudioAttributes(
        AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build(),
        true,
    )
    setHandleAudioBecomingNoisy(true)
}
