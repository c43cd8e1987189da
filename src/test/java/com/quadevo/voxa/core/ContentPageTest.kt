/*
 * Opens titles from the home feed after a signed-in start and checks their pages and where their
 * controls lead: player, reader, subscription screen, library, sharing, similar titles, ratings
 * and listening limits. openFromHome signs up, runs an optional setup before the launch, taps a
 * card and returns the ContentPageFragment inside the container. It also sets the activity field
 * that tap, shownPage and waitForDestination read. Every wait is a waitFor poll over Compose
 * semantics nodes or fragment state, so helpers such as shows return booleans instead of
 * asserting. Ratings are seeded through the app's own use cases, taken from Koin.
 */
package com.quadevo.voxa.core

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import android.content.DialogInterface
import org.robolectric.shadows.ShadowAlertDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import app.paging.CouponsViewModelContract
import com.quadevo.voxa.core.ratings.RatingsFragment
import app.rating2.RatingDialogFragment
import com.quadevo.voxa.core.createRating.CreateRatingFragment
import app.contentpage.ContentPageViewModel
import app.usecase.CreateRatingUseCase
import app.rating.CreateRatingViewModel
import androidx.lifecycle.SavedStateHandle
import com.quadevo.voxa.data.models.ContentType
import org.koin.core.parameter.parametersOf
import app.usecase.MarkResourceAsFinishedUseCase
import com.quadevo.voxa.core.contentPage.similarTitles.SimilarTitlesFragment
import com.quadevo.voxa.data.models.CreateRatingRequest
import com.quadevo.voxa.data.models.CreateRatingRequestWrapper
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.contentpage.ContentPageFragment
import app.audiobook.PlayerFragment2
import app.content.detail.SeriesFragment
import app.content.detail.ContentDetailViewModel as SeriesViewModel
import app.compose.player.ContentItemListState
import contentdetail.ContentPageComposeFragment
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The content page, opened from the home feed of a signed-in start: each kind of title shows the
 * stand-in's data, and the jobs that start from the page.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class ContentPageTest {
    /**
     * Order 0 puts this rule outside the Compose rule.
     */
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() {
        StartedApp.install()
        // Called after install() for each test, before any sign-up or launch.
        StartedApp.online()
    }

    @After
    fun tearDown() = StartedApp.close()

    /**
     * Fetches matches without asserting, so it returns false instead of failing and can sit inside
     * waitFor; substring matching lets a label be part of a longer text.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Set by openFromHome or directly by a test; a helper that reads it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /** Signs [email] up, starts the app and taps [title]'s card on the home feed: its page. */
    private fun openFromHome(email: String, title: String, before: () -> Unit = {}): ContentPageFragment {
        StartedApp.signUpByEmail(email)
        // before runs after sign-up but before launch, so subscriptions, finished marks or ratings
        // already exist when the feed and the page load.
        before()
        activity = StartedApp.launch()
        waitFor("the home feed") { shows(title) }
        compose.clickCardOf(title)
        return shownPage()
    }

    private fun shownPage(): ContentPageFragment {
        waitFor("the content page") { StartedApp.shownFragment(activity) is ContentPageContainerFragment }
        // Fails at once if the container is shown under any destination other than
        // contentPageContainerFragment.
        assertEquals(R.id.contentPageContainerFragment, StartedApp.shownDestination(activity))
        val container = StartedApp.shownFragment(activity) as ContentPageContainerFragment
        waitFor("the page") { container.childFragmentManager.fragments.isNotEmpty() }
        // The page is the container's only child; single() fails on none or several, hence the
        // wait above it.
        return container.childFragmentManager.fragments.single() as ContentPageFragment
    }

    private fun tap(text: String) {
        waitFor(text) { shows(text) }
        // onFirst picks one node when the substring matches several; performScrollTo brings it
        // into view before the click.
        compose.onAllNodesWithText(text, substring = true).onFirst().performScrollTo().performClick()
    }

    /** Taps the page's first button, whatever its label for this user (play, read, subscribe). */
    private fun tapPrimaryButton(page: ContentPageFragment) {
        val viewModel = page.baseViewModel as ContentPageViewModel
        // Formats the button's text with the activity; the result is empty while there is no
        // button state, which the wait below treats as not ready.
        fun label() = viewModel.primaryButton.value?.text?.format(activity).orEmpty()
        // A tap while the page still loads its item is dropped (the page's pending flag).
        waitFor("the page's button") { viewModel.loadingState.value == false && !viewModel.isDownloadPending.get() && label().isNotEmpty() }
        // Matching both the label and the Button role keeps a plain text with the same words from
        // being clicked.
        compose.onAllNodes(hasText(label()) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst()
            .performScrollTo().performClick()
    }

    private fun waitForDestination(id: Int) = waitFor("destination $id") { StartedApp.shownDestination(activity) == id }

    @Test
    fun anAudiobookFromTheHomeFeedShowsItsPage() {
        val page = openFromHome("audiobook@example.org", "The Lighthouse Keeper")
        // The fragment class shows which page the title's kind gets: an audiobook gets
        // PlayerFragment2, an e-book ContentPageComposeFragment and a series SeriesFragment.
        assertTrue(page is PlayerFragment2)
        waitFor("its page") { shows("A keeper finds a letter") && shows("Ana Marin") && shows("Eva Lind") }
    }

    @Test
    fun anEbookFromTheHomeFeedShowsItsPage() {
        val page = openFromHome("ebook@example.org", "The Quiet Harbour")
        assertTrue(page is ContentPageComposeFragment)
        waitFor("its page") { shows("A detective returns to the town") && shows("Ana Marin") }
    }

    @Test
    fun aSeriesFromTheHomeFeedShowsItsPageWithItsEpisodes() {
        val page = openFromHome("series@example.org", "Harbour Nights")
        assertTrue(page is SeriesFragment)
        waitFor("its page") { shows("A radio mystery") && shows("Tom Reed") }
        // items is kept by reference, so the wait polls the same list as it fills; three episodes
        // are expected.
        val episodes = ((page.baseViewModel as SeriesViewModel).getContentListState() as ContentItemListState).items
        waitFor("its episodes") { episodes.size == 3 }
        showEpisode("Harbour Nights 3: Dawn")
    }

    /** Scrolls the page's list to [title]'s episode row (the episodes follow the page's sections). */
    private fun showEpisode(title: String) {
        // Sections that load later can push the row out again: scroll until it stays shown.
        waitFor(title) {
            // Each poll scrolls the first scrollable node again before checking, so a row pushed
            // away by a late section is brought back.
            compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(title, substring = true))
            shows(title)
        }
    }

    @Test
    fun aSeriesEpisodesFollowTheChosenSort() {
        val page = openFromHome("sort@example.org", "Harbour Nights")
        val episodes = ((page.baseViewModel as SeriesViewModel).getContentListState() as ContentItemListState).items
        // Keeps the text after ": ", so "Harbour Nights 3: Dawn" becomes "Dawn"; a title without
        // ": " is kept whole.
        fun shown() = episodes.map { it.contentItem.title.substringAfter(": ") }
        waitFor("its episodes") { shown() == listOf("Fog", "Lamps", "Dawn") }
        showEpisode("Harbour Nights 3: Dawn")
        // Taps the first_episode label, then latest_episode; after that the list must run from the
        // last episode to the first.
        tap(activity.getString(R.string.first_episode))
        tap(activity.getString(R.string.latest_episode))
        waitFor("the latest first") { shown() == listOf("Dawn", "Lamps", "Fog") }
    }

    @Test
    fun anUnpaidUsersPaidTitleLeadsToTheSubscriptionScreenAndAFreeTitleOpens() {
        // For this unsubscribed user The Quiet Harbour's primary button leads to
        // activateSubscriptionFragment; Stars in Numbers, below, opens the reader loading screen
        // instead.
        val paid = openFromHome("unpaid@example.org", "The Quiet Harbour")
        tapPrimaryButton(paid)
        waitForDestination(R.id.activateSubscriptionFragment)

        // Two backs: the subscription screen returns to the page, and the page returns to the home
        // feed.
        activity.onBackPressedDispatcher.onBackPressed()
        waitForDestination(R.id.contentPageContainerFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the home feed") { shows("Stars in Numbers") }
        compose.clickCardOf("Stars in Numbers")
        val free = shownPage()
        tapPrimaryButton(free)
        waitForDestination(R.id.readerLoadingFragment)
    }

    /** An unpaid user's tap on an audiobook's download indicator leads to the subscription screen (VisitTracker.enforceLimit). */
    @Test
    fun anUnpaidUsersDownloadLeadsToTheSubscriptionScreen() {
        openFromHome("unpaid-download@example.org", "The Lighthouse Keeper")
        compose.clickWhenShown(activity.getString(R.string.download_row_download))
        waitForDestination(R.id.activateSubscriptionFragment)
    }

    @Test
    fun theHomeFeedsSubscriptionCardOpensTheSubscriptionScreen() {
        StartedApp.signUpByEmail("card@example.org")
        // Only sign-up and launch happen here, so activity is set directly rather than through
        // openFromHome.
        activity = StartedApp.launch()
        tap(activity.getString(R.string.cta_card_title_shorts_premium))
        waitForDestination(R.id.activateSubscriptionFragment)
    }

    @Test
    fun anAudiobooksSamplePlaysInTheSamplePlayer() {
        val page = openFromHome("sample@example.org", "The Lighthouse Keeper") as PlayerFragment2
        // The player comes from the page's playback holder; its one media item is the sample,
        // queued before play is tapped.
        val player = page.baseViewModel.playbackHolder.getPlayer()
        waitFor("the sample") { player.mediaItemCount == 1 }
        tap(activity.getString(R.string.audiobook_cta_preview))
        waitFor("the sample playing") { player.playWhenReady }
        // Another audiobook's page plays its own sample.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the home feed") { shows("Small Magic") }
        compose.clickCardOf("Small Magic")
        val other = (shownPage() as PlayerFragment2).baseViewModel.playbackHolder.getPlayer()
        waitFor("its sample") { other.mediaItemCount == 1 }
        // The other page's sample URI ends in 102, the id the rating tests below use for Small
        // Magic.
        assertTrue(other.getMediaItemAt(0).localConfiguration!!.uri.toString().endsWith("samples/102.wav"))
    }

    @Test
    fun aTitleIsSavedToAndRemovedFromTheLibrary() {
        openFromHome("library@example.org", "The Lighthouse Keeper")
        // The same control switches between add_to_library and in_my_library, so each tap is
        // confirmed by the other label appearing.
        tap(activity.getString(R.string.add_to_library))
        waitFor("saved") { shows(activity.getString(R.string.in_my_library)) }
        tap(activity.getString(R.string.in_my_library))
        waitFor("removed") { shows(activity.getString(R.string.add_to_library)) }
    }

    @Test
    fun shareHandsTheTitlesLinkToTheShareSheet() {
        openFromHome("share@example.org", "The Lighthouse Keeper")
        compose.onNodeWithContentDescription(activity.getString(R.string.app_share)).performClick()
        // The assertion message is the shared text itself, so a failure shows what was shared.
        val text = StartedApp.sharedText(activity)
        assertTrue(text, text.contains("the-lighthouse-keeper"))
    }

    @Test
    fun similarTitlesOpenTheirList() {
        openFromHome("similar@example.org", "The Lighthouse Keeper")
        tap(activity.getString(R.string.content_page_see_all))
        waitFor("the similar titles") { StartedApp.shownFragment(activity) is SimilarTitlesFragment }
    }

    /** [email] signs up (or the signed-in user), finishes title [id] and rates it with [comment], through the app's use cases. */
    private fun rateAs(email: String?, id: String, comment: String) = runBlocking {
        // A null email skips sign-up and rates as whoever is signed in, as the owner test does
        // inside openFromHome's setup.
        email?.let { StartedApp.signUpByEmail(it) }
        val koin = GlobalContext.get()
        koin.get<MarkResourceAsFinishedUseCase>().run(id)
        // Every seeded rating has 4 stars and only a comment; contentItemId is set on the wrapper
        // after it is built.
        koin.get<CreateRatingUseCase>().execute(CreateRatingRequestWrapper(CreateRatingRequest(4, null, comment, null)).apply { contentItemId = id })
    }

    /** The page's rating row opens the title's ratings: its reviews, 20 a page, the next page at the list's end. */
    @Test
    fun theRatingsRowOpensTheTitlesReviewsPaged() {
        (1..21).forEach { rateAs("reader$it@example.org", "202", "Review $it") }
        // Twenty-one accounts each rate title 202, Stars in Numbers, before the rater signs up, so
        // its rating row reads "21 ratings".
        openFromHome("rater@example.org", "Stars in Numbers")
        tap("21 ratings")
        waitFor("the ratings") { StartedApp.shownFragment(activity) is RatingsFragment }
        assertEquals(R.id.ratingsFragment, StartedApp.shownDestination(activity))
        val ratings = (StartedApp.shownFragment(activity) as RatingsFragment).getViewModel() as CouponsViewModelContract
        // A page holds 20 items, so the first load stops at 20 of the 21.
        waitFor("the first page") { ratings.items?.size == 20 && shows("Review ") && shows("21 ratings") }
        // Index 19 is the last of the first 20 rows; reaching the list's end asks for the second
        // page, which brings the 21st.
        compose.onNode(hasScrollAction()).performScrollToIndex(19)
        waitFor("the second page") { ratings.items?.size == 21 }
    }

    /** The page's top reviews are rating rows (name, stars, review), and a tap opens the review's dialog. */
    @Test
    fun aTitlesReviewsShowAsRowsOnItsPage() {
        // Title 201 is The Quiet Harbour, which another user opens next.
        rateAs("critic@example.org", "201", "Lovely quiet words")
        val page = openFromHome("visitor@example.org", "The Quiet Harbour")
        waitFor("the review") { shows("Lovely quiet words") }
        // Guards against raw text starting with "Rating(" showing in place of the row's name,
        // stars and review.
        assertFalse(shows("Rating("))
        compose.onNodeWithText("Lovely quiet words").performScrollTo().performClick()
        // The dialog is found among the page's child fragments, tagged with its class name.
        waitFor("the review's dialog") { page.childFragmentManager.findFragmentByTag(RatingDialogFragment::class.java.name) != null }
    }

    /** Taps [entry] in the menu of the [row]th rating, then the confirmation's positive button. */
    private fun confirmRatingMenu(row: Int, entry: Int) {
        // Waits until more than row menus exist, so index row is valid; menus are matched by the
        // rating_menu description as a substring.
        waitFor("the rating menus") { compose.onAllNodesWithContentDescription(activity.getString(R.string.rating_menu), substring = true).fetchSemanticsNodes().size > row }
        compose.onAllNodesWithContentDescription(activity.getString(R.string.rating_menu), substring = true)[row].performClick()
        tap(activity.getString(entry))
        waitFor("the confirmation") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Confirms with the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Another reader's review is reported; the user's own is deleted and leaves the list. */
    @Test
    fun aReviewIsReportedAndTheUsersOwnDeleted() {
        // The other reader's review is seeded first; the owner rates inside openFromHome's setup,
        // after sign-up and before launch.
        rateAs("other@example.org", "201", "Not my cup of tea")
        openFromHome("owner@example.org", "The Quiet Harbour") { rateAs(null, "201", "My own words") }
        tap(activity.getString(R.string.content_page_rating))
        waitFor("both reviews") { shows("My own words") && shows("Not my cup of tea") }
        // Row 1 is the other reader's review and row 0 the owner's, since deleting row 0 removes
        // "My own words".
        confirmRatingMenu(1, R.string.rating_menu_report_rating)
        waitFor("reported") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == activity.getString(R.string.dialog_msg_rating_reported) }
        // The report result is dismissed so that the next confirmation wait can't pass on it while
        // it is still the latest dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        confirmRatingMenu(0, R.string.rating_menu_delete)
        waitFor("the own review gone") { !shows("My own words") && shows("Not my cup of tea") }
    }

    /** A subscriber who finished [title] ([id]) taps its page's "Leave a rating" and picks [stars] for the title and the narrator. */
    private fun openRatingForm(email: String, title: String, id: String, stars: Int) {
        openFromHome(email, title) {
            // Subscribing and marking the title finished before launch means the page loads for a
            // subscriber who has finished it.
            app.api.TestAppGraph.subscribe(email)
            runBlocking { GlobalContext.get().get<MarkResourceAsFinishedUseCase>().run(id) }
        }
        tap(activity.getString(R.string.icon_leave_rating_description))
        waitForDestination(R.id.createRatingFragment)
        // The star controls are found by content descriptions formatted with the count, so stars
        // is the rating given to both the title and the narrator.
        compose.onNodeWithContentDescription(activity.getString(R.string.create_rating_title_stars, stars)).performClick()
        compose.onNodeWithContentDescription(activity.getString(R.string.create_rating_narrator_stars, stars)).performClick()
        // Tapping the review preview hint opens the review editor sheet.
        tap(activity.getString(R.string.create_rating_review_preview_hint))
    }

    /**
     * discardDialogVisible of the shown CreateRatingFragment's view model serves as the
     * editor-open check; the cast needs that fragment to be the one shown.
     */
    private fun reviewEditorOpen() = (StartedApp.shownFragment(activity) as CreateRatingFragment).createRatingViewModel.discardDialogVisible.value

    /** The form's text field labelled [label]. */
    private fun field(label: Int) = compose.onNode(hasSetTextAction() and hasText(activity.getString(label)))

    /** Sends the form; the thanks dialog says [message], and its OK leads back to the title's page. */
    private fun sendRating(message: Int) {
        tap(activity.getString(R.string.create_rating_submit))
        // The thanks dialog's message tells which kind of rating was sent: with a review, or the
        // default.
        waitFor("the thanks") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == activity.getString(message) }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Its positive button leads back to the content page container.
        waitForDestination(R.id.contentPageContainerFragment)
    }

    /** Stars, a review and a name reach the stand-in; the title's ratings list shows them. */
    @Test
    fun aFinishedTitleIsRatedWithStarsReviewAndName() {
        openRatingForm("writer@example.org", "Small Magic", "102", 4)
        field(R.string.create_rating_name_label).performTextInput("Ana Lee")
        field(R.string.create_rating_review_label).performTextInput("Gentle and funny")
        // Saving the review closes the editor; the rating is sent only after that.
        compose.onAllNodesWithText(activity.getString(R.string.create_rating_save_review)).onFirst().performClick()
        waitFor("the editor closed") { !reviewEditorOpen() }
        sendRating(R.string.create_rating_submit_message_review)
        tap(activity.getString(R.string.content_page_rating))
        // The ratings list must show both the review text and the name typed in the form.
        waitFor("the review listed") { StartedApp.shownFragment(activity) is RatingsFragment && shows("Gentle and funny") && shows("Ana Lee") }
    }

    /** A blank review can't be saved; the rating goes without one and gets the plain thanks. */
    @Test
    fun aRatingWithoutAReviewGetsThePlainThanks() {
        openRatingForm("stars@example.org", "Small Magic", "102", 3)
        // A review of only spaces counts as blank, so save stays disabled.
        field(R.string.create_rating_review_label).performTextInput("   ")
        compose.onAllNodesWithText(activity.getString(R.string.create_rating_save_review)).onFirst().assertIsNotEnabled()
        // A tap on the dimmed screen above the sheet closes it.
        compose.onNodeWithContentDescription("Close sheet").performClick()
        // Each poll moves Compose's clock 500 ms so the sheet can finish closing before the flag
        // is read.
        waitFor("the editor closed") { compose.mainClock.advanceTimeBy(500); !reviewEditorOpen() }
        sendRating(R.string.create_rating_submit_message_default)
    }

    /** A form restored with no stars given yet shows none and can't be sent. */
    @Test
    fun aRatingFormRestoredWithoutStarsShowsNoneAndCantBeSent() {
        // The restored state holds 0 for both ratings under the keys the form reads.
        val saved = SavedStateHandle(mapOf("create-rating-content-rating" to 0, "create-rating-narrator-rating" to 0))
        // Koin builds the view model from the title id, name, type and this saved state, with no
        // screen involved.
        val form = GlobalContext.get().get<CreateRatingViewModel> { parametersOf("102", "Small Magic", ContentType.AUDIOBOOK, saved) }
        assertEquals(0, form.contentRating.value)
        assertEquals(0, form.narratorRating.value)
        // With both ratings at 0 the submit flag stays false.
        assertFalse(form.submitEnabled.value)
    }

    @Test
    fun aBasicSubscriberAtTheListeningLimitGetsTheLimitDialog() {
        // Plan 3 (basic) allows 36000 seconds a cycle, all of them listened already.
        val page = openFromHome("limit@example.org", "The Lighthouse Keeper") { app.api.TestAppGraph.subscribe("limit@example.org", plan = 3, consumedSeconds = 36000) }
        // The device already lets the app play in the background (no exemption prompt).
        shadowOf(GlobalContext.get().get<app.device.BatteryOptimizationManager>().powerManager.value).setIgnoringBatteryOptimizations("com.quadevo.voxa", true)
        // A play tapped while the page still fills is dropped (its load flag).
        val viewModel = page.baseViewModel as app.audiobook.AudiobookContentPageViewModel
        // Both flags must agree: content loaded and no load still running.
        waitFor("the page filled") { viewModel.isContentLoaded.value == true && !viewModel.contentLoadInProgress.get() }
        tapPrimaryButton(page)
        // primaryDialog is the activity's dialog slot; isAdded true means the limit dialog is on
        // screen.
        waitFor("the limit dialog") { activity.primaryDialog?.isAdded == true }
        // It tells the plan's soft limit (30000 seconds: 8 hours); its button closes it.
        assertEquals(8, activity.primaryDialog!!.viewModel.drmCallback?.softLimitHours)
        // The message is the basic-limit string formatted with "8 hours".
        waitFor("the limit's text") { shows(activity.getString(R.string.basic_consumption_limit_message, "8 hours")) }
        compose.clickWhenShown(activity.getString(R.string.dialog_ok))
        // `!= true` also holds once primaryDialog is null.
        waitFor("the dialog closed") { activity.primaryDialog?.isAdded != true }
    }

    @Test
    fun anUnlimitedSubscriberPastTheFairUseLimitGetsTheMembershipDialog() {
        // Plan 1 (unlimited) allows 540000 seconds (150 hours) a cycle, all of them listened already.
        val page = openFromHome("fair@example.org", "The Lighthouse Keeper") { app.api.TestAppGraph.subscribe("fair@example.org", consumedSeconds = 540000) }
        // The same exemption as in the basic-plan test, so no prompt comes before the dialog.
        shadowOf(GlobalContext.get().get<app.device.BatteryOptimizationManager>().powerManager.value).setIgnoringBatteryOptimizations("com.quadevo.voxa", true)
        val viewModel = page.baseViewModel as app.audiobook.AudiobookContentPageViewModel
        waitFor("the page filled") { viewModel.isContentLoaded.value == true && !viewModel.contentLoadInProgress.get() }
        tapPrimaryButton(page)
        // Past the fair-use limit the secondaryDialog slot opens, and primaryDialog, where the
        // basic limit dialog goes, stays null.
        waitFor("the membership dialog") { activity.secondaryDialog?.isAdded == true }
        assertNull(activity.primaryDialog)
    }

    companion object {
        /**
         * Runs once before all tests of the class; stopStandIn runs once after them.
         */
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
