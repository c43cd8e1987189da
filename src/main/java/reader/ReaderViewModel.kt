/*
 * Holds the state of an ebook reader screen. It opens an EPUB or PDF file with the Readium
 * streamer, picks the publication's profile, builds the navigator with per-book preferences, then
 * posts a navigation event to the matching reader screen. A failure while opening shows a message
 * through statusMessage, reports the error, and after a two-second pause calls reset, which clears
 * all reader state and navigates back. Once a book is open, position changes update the current
 * page and schedule a delayed save of the position. startReadingJobs runs two flows that count and
 * persist reading seconds until cancelReadingJobs or endSession stops them. Highlights and
 * bookmarks go through injected use cases, mostly via action objects that are handed this view
 * model.
 */
package reader

import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.BaseViewModel
import app.ui.fragment.NavigateEvent
import app.locale3.BugsnagReporter
import app.persistence.SharedPrefsPersistence
import app.highlight.HighlightLocatorNavigator
import app.preferences2.NavigatorState
import app.preferences2.PreferencesRepository
import app.sync2.ContentSessionManager
import cipher.EbookCipherUtils
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.R
import com.quadevo.voxa.core.reader.SupportedPublicationProfile
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.Highlight
import com.quadevo.voxa.data.models.HighlightColor
import com.quadevo.voxa.data.models.UseCaseResult
import app.usecase.SaveEBookBookmarkUseCase
import app.usecase.CreateHighlightUseCase
import app.usecase.DeleteEbookBookmarkUseCase
import app.usecase.ReportConsumptionUseCase
import app.usecase.GetEBookBookmarksUseCase
import app.usecase.GetHighlightsUseCase
import app.usecase.SyncVisitsUseCase
import app.usecase.UpdateHighlightUseCase
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.DebugLog
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.offline2.EbookDownloadManager
import app.preferences2.PreferencesManager
import com.quadevo.voxa.core.reader.preferences.UserPreferencesViewModel
import com.quadevo.voxa.data.models.EBookBookmark
import java.time.Instant
import kotlinx.coroutines.coroutineScope
import org.readium.r2.navigator.Decoration
import org.readium.r2.navigator.epub.EpubSettings
import org.readium.adapters.pdfium.navigator.PdfiumEngineProvider
import org.readium.adapters.pdfium.navigator.PdfiumPreferences
import org.readium.adapters.pdfium.navigator.PdfiumPreferencesSerializer
import org.readium.adapters.pdfium.navigator.PdfiumPublicationPreferencesFilter
import org.readium.adapters.pdfium.navigator.PdfiumSharedPreferencesFilter
import org.readium.r2.lcp.license.model.components.lcp.Rights
import org.readium.r2.navigator.epub.EpubNavigatorFactory
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.navigator.epub.EpubPreferencesEditor
import org.readium.r2.navigator.epub.EpubPreferencesSerializer
import org.readium.r2.navigator.epub.EpubPublicationPreferencesFilter
import org.readium.r2.navigator.epub.EpubSharedPreferencesFilter
import org.readium.r2.navigator.pdf.PdfNavigatorFactory
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.epub.EpubLayout
import org.readium.r2.shared.publication.services.isRestricted
import org.readium.r2.shared.publication.services.positions
import org.readium.r2.shared.publication.services.protectionError
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.streamer.Streamer

/**
 * The constructor dependencies are supplied from outside. The streamer and the download manager
 * come from Koin's inject, because the class is a KoinComponent, and are resolved lazily on first
 * use.
 */
class ReaderViewModel(
    private val addEbookBookmarkUseCase: SaveEBookBookmarkUseCase,
    private val getEBookBookmarksUseCase: GetEBookBookmarksUseCase,
    private val deleteEbookBookmarkUseCase: DeleteEbookBookmarkUseCase,
    private val getHighlightsUseCase: GetHighlightsUseCase,
    val createHighlightUseCase: CreateHighlightUseCase,
    val updateHighlightUseCase: UpdateHighlightUseCase,
    val deleteHighlightUseCase: ReportConsumptionUseCase,
    private val sendVisitsUseCase: SyncVisitsUseCase,
    private val ebookCipherUtils: EbookCipherUtils,
    val analyticsManager: AnalyticsTracker,
    private val navigatorPreferencesDataStore: DataStore<Preferences>,
    private val bugsnagManager: BugsnagReporter,
    private val contentSessionReporter: ContentSessionManager
) : BaseViewModel(), KoinComponent {

    /**
     * Set by setupReader once the navigator is built and cleared by reset. preferencesViewModel is
     * derived from it, so it is null whenever no book is open.
     */
    var readerInitData: ReaderArguments? = null

    /**
     * Must be set before openPublication reaches setupReader, which dereferences it with !!. The
     * unknown-profile error message also reads its slug.
     */
    var contentItem: ContentItem? = null

    /**
     * The first SupportedPublicationProfile that the publication conforms to. setupReader switches
     * on it both to build PDF or EPUB arguments and to choose the navigation action.
     */
    var publicationProfile: SupportedPublicationProfile? = null

    // The reader's events (GoToLocator, ReaderEventBack, LoadingEvent) go out with the base
    // commands on events, which the reader screen observes.
    val mutableEvents get() = events

    /**
     * reset sets this back to null, together with the rest of the reader state.
     */
    val mutableOpeningState = MutableLiveData<Any?>()

    val openingState: LiveData<Any?> get() = mutableOpeningState

    /**
     * readerJob and sessionJob hold the two reading-time flows started by startReadingJobs.
     * progressJob holds the pending position save, which is replaced on each position change.
     */
    var readerJob: Job? = null
    var progressJob: Job? = null
    var visitsJob: Job? = null
    var sessionJob: Job? = null

    /**
     * The number of positions in the open publication. It is at least 1 after a successful open,
     * so 0 only appears before opening or after reset.
     */
    private val mutableProgressTotal = MutableLiveData(0)
    val progressTotal: LiveData<Int> get() = mutableProgressTotal

    /**
     * Starts at 1 and is updated from locator.locations.position in onPositionChanged. reset puts
     * it back to 1.
     */
    private val mutableCurrentPage = MutableLiveData(1)
    val currentPage: LiveData<Int> get() = mutableCurrentPage

    /**
     * Null before setup. It is true only for a reflowable EPUB, and false for a PDF or a
     * fixed-layout EPUB.
     */
    private val mutableReaderInit = MutableLiveData<Boolean?>()
    val readerInit: LiveData<Boolean?> get() = mutableReaderInit

    /**
     * Null means the highlights are not loaded yet. loadHighlights fetches only while this is
     * null, so an empty list counts as loaded and is not fetched again.
     */
    val highlightsState = mutableStateOf<List<Highlight>?>(null)

    /** The reader's scroll position as a fraction (DispatchLambda 3). */
    val scrollOffset = mutableStateOf(0f)

    /**
     * Carries the progress and error text shown while a book opens. setupReader clears it to an
     * empty string.
     */
    val mutableStatusMessage = MutableLiveData<String?>()
    val statusMessage: LiveData<String?> get() = mutableStatusMessage

    /**
     * Built in setupReader from the reader arguments and set back to null by reset.
     */
    var navigator: NavigatorState? = null
    private val streamer: Streamer by inject()
    val mutableLoading = MutableLiveData(false)
    val loading get() = mutableLoading
    /**
     * Read once from Hawk storage when the view model is created, defaulting to 0 when nothing is
     * stored.
     */
    @JvmField val savedReadingSeconds = Hawk.get<Int>("ebook_consumption_seconds") ?: 0


    /**
     * Epoch seconds at construction time. sessionSeconds below starts at 0 for the counter of
     * seconds read in this session.
     */
    @JvmField val sessionStartSeconds = System.currentTimeMillis() / 1000
    @JvmField var sessionSeconds: Int = 0


     /**
      * Writes LiveData values directly, so it must run on the main thread. Opening goes through
      * four steps: streamer open, restriction check, profile detection, then setupReader. Each
      * failing step ends in reset, except an unknown profile, which throws out of this method.
      */
     suspend fun openPublication(file: File, rights: Rights?) {
        mutableStatusMessage.value = "Opening..."
        val sourceAsset = FileAsset(file, file.extension.let { MediaType.of(it) })
        // The stored license password is kept encrypted and is decrypted before opening
        val tempPass = SharedPrefsPersistence.get<String>("epub_license_pw")?.let {
            ebookCipherUtils.decrypt(it)
        } ?: ""
        // streamer.open returns a result. On failure the block runs and getOrNull yields null, so
        // the publication branch below is skipped entirely.
        val publication = streamer.open(
            asset = sourceAsset,
            allowUserInteraction = false,
            credentials = tempPass
        ).onFailure { exception ->
            mutableStatusMessage.value = exception.localizedMessage
            bugsnagManager.reportError(exception, rights)
            // The pause keeps the error message on screen for two seconds before reset navigates
            // away.
            delay(timeMillis = 2000)
            reset()
        }.getOrNull()

        if (publication != null) {
            // A publication can open yet be restricted by its content protection. It then follows
            // the same message, report, pause and reset path, using the protection error when one
            // exists and a fixed text otherwise.
            if (publication.isRestricted) {
                val error = publication.protectionError?.let {
                    it.localizedMessage
                } ?: "Restricted access. Please check your device's time settings."
                mutableStatusMessage.value = error

                val throwable: Throwable =
                    publication.protectionError?.let {
                        it
                    } ?: Exception("Restricted access. Please check your device's time settings.")

                bugsnagManager.reportError(throwable, rights)
                delay(timeMillis = 2000)

                reset()
            } else {
                mutableStatusMessage.value = "Opened successfully"

                // The count is clamped to at least 1. A publication with no computed positions
                // therefore gives a progressTotal of 1, not 0, which keeps 0 meaning "no book".
                mutableProgressTotal.value =
                    publication.positions()
                        .size.let {
                            if (it < 1) 1 else it
                        }

                DebugLog.log()

                // If no supported profile matches, error() throws IllegalStateException. That
                // skips both setupReader and reset.
                publicationProfile = SupportedPublicationProfile.values()
                    .firstOrNull { supportedProfile ->
                        publication.conformsTo(supportedProfile.readiumPublicationProfile)
                    } ?: error("Publication with slug: ${contentItem?.slug} has an unknown profile")

                // setupReader receives the same publication and reads publicationProfile, which
                // was set just above.
                setupReader(contentItem!!, publication)
            }
        }
    }

    /**
     * setLoading(true) posts a LoadingEvent first. Every field is then returned to its initial
     * value (progress 0, page 1, highlights unloaded) before navigateBack leaves the screen.
     */
    internal fun reset() {
        setLoading(true)

        readerInitData = null
        contentItem = null
        publicationProfile = null
        navigator = null
        mutableReaderInit.value = null
        mutableOpeningState.value = null
        mutableProgressTotal.value = 0
        mutableCurrentPage.value = 1
        highlightsState.value = null

        navigateBack()
    }

    val bookmarkState = MutableStateFlow<Any?>(null)

    /**
     * Each call launches its own coroutine. Unlike onPositionChanged, an earlier pending call is
     * not cancelled.
     */
    fun saveLocator(locator: Locator) {
        viewModelScope.launch {
            EmitLocatorDelayed(
                viewModel = this@ReaderViewModel,
                locator = locator
            )()
        }
    }

    /**
     * Returns early when highlights are already loaded or no content item is set. An error result
     * leaves the state null, so the next call tries again.
     */
    suspend fun loadHighlights() {
        val currentHighlights = currentHighlights()
        if (currentHighlights != null) return

        val contentId = contentItem?.id ?: return

        when (val result =
            getHighlightsUseCase.getHighlights(contentId)) {
            is UseCaseResult.Success -> {
                highlightsState.value = result.data
            }

            is UseCaseResult.Error -> Unit
        }
    }

    fun currentHighlights() = highlightsState.value

    /**
     * The repository stores EPUB preferences in the shared navigator DataStore. The shared and
     * publication filters split settings that apply to every book from those that apply to one
     * book, and observeBook keys the latter by bookId.
     */
    suspend fun createEpubInitData(
        bookId: String,
        publication: Publication,
        initialLocator: Locator?,
    ): ReaderArguments {
        val preferencesManager =
            PreferencesRepository(
                navigatorPreferencesDataStore,
                EpubPreferences::class,
                EpubSharedPreferencesFilter,
                EpubPublicationPreferencesFilter,
                EpubPreferencesSerializer(),
                EpubPreferences(),
            ).observeBook(bookName = bookId)
        val navigatorFactory = EpubNavigatorFactory(publication = publication)

        return EpubReaderArguments(
            bookId = bookId,
            publication,
            initialLocator = initialLocator,
            preferencesManager = preferencesManager,
            navigatorFactory = navigatorFactory
        )
    }

    /**
     * Mirrors createEpubInitData with the Pdfium preference types, adding a Pdfium engine provider
     * to the PDF navigator factory.
     */
    suspend fun createPdfInitData(
        bookId: String,
        publication: Publication,
        initialLocator: Locator?,
    ): ReaderArguments {

        val preferencesManager =
            PreferencesRepository(
                navigatorPreferencesDataStore,
                PdfiumPreferences::class,
                PdfiumSharedPreferencesFilter,
                PdfiumPublicationPreferencesFilter,
                PdfiumPreferencesSerializer(),
                PdfiumPreferences(),
            ).observeBook(bookName = bookId)

        val pdfEngine = PdfiumEngineProvider()

        val pdfNavigatorFactory = PdfNavigatorFactory(
            publication = publication,
            pdfEngineProvider = pdfEngine
        )

        return PdfReaderArgs(
            bookId = bookId,
            publication = publication,
            initialLocator = initialLocator,
            preferencesManager = preferencesManager,
            pdfNavigatorFactory = pdfNavigatorFactory
        )
    }

    /**
     * Turns an opened publication into reader arguments and a NavigatorState, then asks the screen
     * to navigate. An unsupported profile resets instead.
     */
    private suspend fun setupReader(
        contentItem: ContentItem,
        publication: Publication,
    ) {
        mutableStatusMessage.value = ""

        val bookIdLocator = SharedPrefsPersistence.getVisit(contentItem.id)?.locatorJson
        val currentLocator = contentItem.lastPosition?.locatorJson
        // A locally saved visit takes precedence over the server's last position
        val locatorJson = bookIdLocator ?: currentLocator

        // Locator.fromJSON yields null for JSON that is not a locator, so the reader opens with no
        // initial locator. A string that is not JSON at all makes JSONObject throw out of this
        // method.
        val initData = when (publicationProfile) {
            SupportedPublicationProfile.PDF ->
                createPdfInitData(
                    contentItem.id,
                    publication,
                    locatorJson?.let { Locator.fromJSON(JSONObject(it)) }
                )

            SupportedPublicationProfile.EPUB ->
                createEpubInitData(
                    bookId = contentItem.id,
                    publication = publication,
                    initialLocator = locatorJson?.let { Locator.fromJSON(JSONObject(it)) }
                )

            else -> {
                // Any profile other than PDF or EPUB stops here, before a navigator exists.
                reset()
                return
            }
        }

        // Each factory is wrapped in a lambda that returns the already built instance. Every call
        // the NavigatorState makes therefore gets the same factory.
        val navInit = NavigatorState(
            bookId = initData.bookId,
            coroutineScope = viewModelScope,
            preferencesManager = initData.preferencesManager,
            navigatorFactory = when (initData) {
                is EpubReaderArguments -> initData.navigatorFactory.let { factory -> { factory } }
                is PdfReaderArgs -> initData.pdfNavigatorFactory.let { factory -> { factory } }
            }
        )

        navigator = navInit

        // Reads the layout from the navigator's current preferences editor. For example, an EPUB
        // whose layout is FIXED gives false, and so does any PDF.
        mutableReaderInit.value =
            publicationProfile == SupportedPublicationProfile.EPUB &&
                    (navInit.preferences?.value as? EpubPreferencesEditor)?.layout == EpubLayout.REFLOWABLE

        // Assigned after the navigator, so observers reading preferencesViewModel find both in
        // place.
        readerInitData = initData

        // The destination depends on the profile. A profile without a reader screen resets rather
        // than navigating.
        val valueAction = when (publicationProfile) {
            SupportedPublicationProfile.PDF -> ActionOnlyNavDirections(R.id.action_open_pdf_reader)
            SupportedPublicationProfile.EPUB -> ActionOnlyNavDirections(R.id.action_open_epub_reader)
            else -> {
                reset()
                return
            }
        }

        events.post(NavigateEvent(valueAction))
    }

    /**
     * Updates the loading LiveData and also emits a LoadingEvent on the shared event stream, so
     * observers of either one see the change.
     */
    fun setLoading(isLoading: Boolean) {
        mutableLoading.value = isLoading
        events.value = LoadingEvent(isLoading)
    }


    // Written from the reader screens' calls (ReaderLoadingFragment, BaseReaderFragment,
    // OpenContentItemAction, ReaderLoadSequence, EpubReaderFragment).

    /** The opening that ReaderLoadingFragment started, so that a resume does not start another. */
    var pendingJobD: Job? = null

    /**
     * A Koin Lazy, resolved the first time .value is read.
     */
    val ebookDownloadManager: Lazy<EbookDownloadManager> = inject()

    /** The preferences of the open book, which the navigator takes (EpubReaderFragment binds them). */
    val preferencesViewModel: UserPreferencesViewModel<*, *>?
        get() = readerInitData?.let { UserPreferencesViewModel<EpubSettings, EpubPreferences>(viewModelScope, it.preferencesManager as PreferencesManager<EpubPreferences>) }

    /** The highlight whose popup is open (ShowHighlightPopupCoroutine), else null. */
    val sessionTimer = MutableStateFlow<Long?>(null)

    /** A highlight tapped in the highlights tab (HighlightMenuItems): the reader goes to it. */
    fun onHighlightSelected(highlight: Highlight) = HighlightLocatorNavigator(this)(highlight)

    /** The loaded highlights (the popup looks its highlight up among them). */
    val highlights: List<Highlight>? get() = currentHighlights()

    /**
     * Launched in viewModelScope, so the creation is cancelled if the view model is cleared first.
     */
    fun launchCreateHighlight(color: HighlightColor, locator: Locator) {
        viewModelScope.launch { CreateHighlightAction(this@ReaderViewModel, color, locator)() }
    }

    /**
     * The action object itself is the coroutine block, and it receives the color and the highlight
     * id.
     */
    fun launchUpdateColor(color: HighlightColor, highlightId: Long) {
        viewModelScope.launch(block = UpdateHighlightColorAction(this, color, highlightId))
    }

    /** The highlights of the open book, as the navigator draws them (the one whose popup is open active). */
    val highlightDecorations: Flow<List<Decoration>> by lazy(ReaderLazyProvider(this, 1) as () -> Flow<List<Decoration>>)

    /**
     * coroutineScope makes this suspend until every child coroutine launched by the action has
     * finished.
     */
    suspend fun openContentItemAction(item: ContentItem) = coroutineScope {
        OpenContentItemAction(this@ReaderViewModel, item).invoke(this)
    }

    /** The publication could not be had (no licence, no file): the message, then the reader leaves. */
    suspend fun loadReaderContent() = ShowErrorAndReset(this)()

    /** The reader's position moved: the page shown and the locally saved visit follow it. */
    fun onPositionChanged(locator: Locator) {
        // Locators without a position leave the current page unchanged.
        locator.locations.position?.let { mutableCurrentPage.value = it }
        // Only a position the reader stays on is saved (SaveReadingPositionAction waits first).
        progressJob?.cancel()
        progressJob = viewModelScope.launch(block = SaveReadingPositionAction(this, locator))
    }

    /** Where the reading positions are kept until they are sent as visits. */
    val sessionManager get() = SharedPrefsPersistence

    /** Where the reading time is kept (SaveConsumptionCoroutine). */
    val persistence get() = SharedPrefsPersistence

    /**
     * While the reader is in front: a tick a second counts the seconds read (IncrementCounterCoroutine),
     * and every five seconds the reading time is saved (SaveConsumptionCoroutine).
     */
    fun startReadingJobs() {
        // Cancelling first means a second call replaces the running pair instead of counting each
        // second twice.
        cancelReadingJobs()
        sessionJob = flow(TickerFlowEmitter()).onEach(IncrementCounterCoroutine(this, null) as suspend (Unit) -> Unit).launchIn(viewModelScope)
        readerJob = flow(PeriodicFlowEmitter()).onEach(SaveConsumptionCoroutine(this, null) as suspend (Unit) -> Unit).launchIn(viewModelScope)
    }

    /**
     * References are nulled after cancelling, so a later cancel on an already stopped pair does
     * nothing.
     */
    fun cancelReadingJobs() {
        sessionJob?.cancel()
        sessionJob = null
        readerJob?.cancel()
        readerJob = null
    }

    /** Ends the reading session, then runs [then] (SessionEndAction leaves the reader). */
    fun endSession(then: (ReaderViewModel) -> Unit) {
        // Both reading flows are cancelled before then runs.
        cancelReadingJobs()
        then(this)
    }

    fun addBookmark(locator: Locator, title: String) {
        // The locator keeps its own title and only takes the given one when it has none. For
        // example, a locator with a null title and title "Chapter 3" is saved as "Chapter 3". The
        // title argument is also passed to the action separately.
        viewModelScope.launch(block = SaveBookmarkAction(this, locator.copy(title = locator.title ?: title), title))
    }

    // The ebook bookmarks' use cases under the names their callers give them (SaveBookmarkAction,
    // LoadBookmarks, DeleteBookmark).
    val addBookmarkUseCase get() = addEbookBookmarkUseCase
    val getBookmarksUseCase get() = getEBookBookmarksUseCase
    val deleteBookmarkUseCase get() = deleteEbookBookmarkUseCase

    /** Reloads the bookmarks (LoadBookmarks), the loading dialog shown unless [checkLoader]. */
    internal fun loadingRun(checkLoader: Boolean, load: LoadBookmarks) = runWithLoading(checkLoader) { load() }
}
