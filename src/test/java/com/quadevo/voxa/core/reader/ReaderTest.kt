package com.quadevo.voxa.core.reader

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quadevo.voxa.core.clickWhenShown
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.contentpage.ContentPageViewModel
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.core.StartedApp
import com.quadevo.voxa.core.clickCardOf
import com.quadevo.voxa.core.applyingStateWrites
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragment
import com.quadevo.voxa.core.online
import app.contentpage.ContentPageFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import reader.BaseReaderFragment

/**
 * The ebook reader, from the start: a paying user opens an ebook's page from the home feed and
 * taps read; the reader opens the publication that the stand-in serves.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class ReaderTest {
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private lateinit var activity: MainActivity

    @Before
    fun install() {
        StartedApp.install()
        StartedApp.online()
    }

    @After
    fun tearDown() = StartedApp.close()

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun read(email: String, title: String) = readIn(email, title) as EpubReaderFragment

    /** Signs a paying [email] up, taps [title]'s cover on the home feed, then read on its page: the reader. */
    private fun readIn(email: String, title: String): BaseReaderFragment {
        StartedApp.signUpByEmail(email)
        TestAppGraph.subscribe(email)
        activity = StartedApp.launch()
        waitFor("the home feed") { shows(title) }
        compose.clickCardOf(title)
        return tapRead()
    }

    /** Taps read on the content page shown: the reader. */
    private fun tapRead(): BaseReaderFragment {
        pressRead()
        waitFor("the reader") { StartedApp.shownFragment(activity) is BaseReaderFragment }
        return StartedApp.shownFragment(activity) as BaseReaderFragment
    }

    private fun pressRead() {
        waitFor("the content page") { StartedApp.shownFragment(activity) is ContentPageContainerFragment }
        val container = StartedApp.shownFragment(activity) as ContentPageContainerFragment
        waitFor("the page") { container.childFragmentManager.fragments.isNotEmpty() }
        val viewModel = (container.childFragmentManager.fragments.single() as ContentPageFragment).baseViewModel as ContentPageViewModel
        fun button() = viewModel.primaryButton.value?.text?.format(activity).orEmpty()
        // A tap while the page still loads its item is dropped (the page's pending flag).
        waitFor("the page's button") { viewModel.loadingState.value == false && !viewModel.isDownloadPending.get() && button().isNotEmpty() }
        compose.onAllNodes(hasText(button()) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst()
            .performScrollTo().performClick()
    }

    private fun EpubReaderFragment.shownText() = (navigator.view as TextView?)?.text?.toString().orEmpty()

    /** The reader's table of contents (its toolbar's contents icon), then a tap on [chapter]: the reader shows it. */
    private fun EpubReaderFragment.jumpTo(chapter: String) {
        binding!!.actionView.centerIconView.performClick()
        fun row() = (childFragmentManager.findFragmentByTag("PublicationTabsFragment")?.view as ViewGroup?)?.rowOf(chapter)
        waitFor("the contents") { row() != null }
        row()!!.performClick()
        // The tabs close, then the reader goes to the chapter half a second later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        waitFor(chapter) { shownText().startsWith("The Quiet Harbour $chapter") && !isOverlayShowing() }
    }

    private fun ViewGroup.rowOf(text: String): View? = (0 until childCount).map { getChildAt(it) }.firstNotNullOfOrNull {
        if (it is TextView && it.text == text) it else (it as? ViewGroup)?.rowOf(text)
    }

    /** Back on the reader: the session ends and the content page shows again; read on it opens the reader anew. */
    private fun leaveAndReadAgain(): EpubReaderFragment {
        activity.onBackPressedDispatcher.onBackPressed()
        return tapRead() as EpubReaderFragment
    }

    @Test
    fun readOnAnEbooksPageOpensItInTheReaderWithItsTitle() {
        val reader = read("reader@example.org", "The Quiet Harbour")
        waitFor("the publication's first page") { reader.shownText().startsWith("The Quiet Harbour Page 1") }
    }

    /** A PDF (the licence's file a .pdf) opens in the PDF reader: its title, and its page of its pages. */
    @Test
    fun aPdfOpensInThePdfReaderWithItsTitleAndPage() {
        val reader = readIn("pdf@example.org", "Stars in Numbers") as PdfReaderFragment
        waitFor("the title and page") {
            (reader.navigator.view as TextView?)?.text?.startsWith("Stars in Numbers") == true &&
                reader.binding!!.statusText.text.toString() == "1 / 2"
        }
    }

    @Test
    fun theTableOfContentsListsTheChaptersAndJumps() {
        read("contents@example.org", "The Quiet Harbour").jumpTo("Page 2")
    }

    @Test
    fun theReadingPositionIsSavedAndRestoredOnReopening() {
        read("position@example.org", "The Quiet Harbour").jumpTo("Page 3")
        // A position is saved once the reader stays on it for ten seconds.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        val reader = leaveAndReadAgain()
        waitFor("the saved page") { reader.shownText().startsWith("The Quiet Harbour Page 3") }
    }

    /** While the reader is in front the seconds read are counted, and saved every five seconds. */
    @Test
    fun theReadingTimeIsSavedWhileReading() {
        read("time@example.org", "The Quiet Harbour")
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        org.junit.Assert.assertTrue(com.orhanobut.hawk.Hawk.get("ebook_consumption_seconds", 0) >= 5)
    }

    @Test
    fun readerSettingsAreKeptAndAppliedOnReopening() {
        val reader = read("settings@example.org", "The Quiet Harbour")
        reader.binding!!.actionView.rightIconView.performClick()
        fun TextView.larger() = textSize == 16 * 1.1f * resources.displayMetrics.scaledDensity
        compose.clickWhenShown("Dark")
        // The typeface menu (its button shows "Original"): a tap on a typeface sets it.
        compose.clickWhenShown("Original")
        compose.clickWhenShown("Sans Serif")
        waitFor("the typeface") { reader.navigator.settings.value.preferences.fontFamily?.name == "sans-serif" }
        compose.onNodeWithContentDescription("Increase Font size").performClick()
        waitFor("the larger text") { (reader.navigator.view as TextView).larger() }
        waitFor("the dark theme") { (reader.navigator.view as TextView).currentTextColor == Color.WHITE }
        ShadowDialog.getLatestDialog().dismiss()
        val reopened = leaveAndReadAgain()
        waitFor("the settings kept") {
            val text = reopened.navigator.view as TextView?
            text?.currentTextColor == Color.WHITE && text.larger()
        }
    }

    /** [text] selected in the reader, then the selection menu's highlight and [color] in the popup that it opens. */
    private fun EpubReaderFragment.highlight(text: String, color: Int) {
        val view = navigator.view as TextView
        // The book is licensed (LCP): its text stays selectable by the reader's configuration.
        org.junit.Assert.assertTrue(view.isTextSelectable)
        val start = view.text.indexOf(text)
        android.text.Selection.setSelection(view.text as android.text.Spannable, start, start + text.length)
        val mode = view.startActionMode(customSelectionActionModeCallback)!!
        customSelectionActionModeCallback.onActionItemClicked(mode, mode.menu.findItem(R.id.selection_highlight))
        waitFor("the highlight popup") { popupWindow?.isShowing == true }
        popupWindow!!.contentView!!.findViewById<View>(color)!!.performClick()
    }

    /** The reader's tabs (its toolbar's contents icon), on their highlights page. */
    private fun EpubReaderFragment.openHighlights() {
        binding!!.actionView.centerIconView.performClick()
        fun tabs() = childFragmentManager.findFragmentByTag("PublicationTabsFragment") as app.reader.ui.PublicationTabsFragment?
        waitFor("the tabs") { tabs()?.binding?.tabLayout?.tabCount == 3 }
        tabs()!!.binding!!.tabLayout!!.getTabAt(2)!!.select()
    }

    @Test
    fun aHighlightOfASelectionReachesTheStandInAndIsListed() {
        val reader = read("highlights@example.org", "The Quiet Harbour")
        waitFor("the first page") { reader.shownText().startsWith("The Quiet Harbour Page 1") }
        reader.highlight("detective returns", R.id.highlight_yellow)
        waitFor("the highlight made") { reader.viewModel.highlights?.size == 1 }
        // Reopened, the reader loads its highlights from the stand-in.
        val reopened = leaveAndReadAgain()
        waitFor("the first page") { reopened.shownText().startsWith("The Quiet Harbour Page 1") }
        reopened.openHighlights()
        waitFor("the highlight listed") { compose.onAllNodesWithText("detective returns").fetchSemanticsNodes().isNotEmpty() }
    }

    /** A tap on the highlighted [text] (the navigator's decoration): the highlight's popup. */
    private fun EpubReaderFragment.tapHighlight(text: String): View {
        val view = navigator.view as TextView
        fun span() = (view.text as android.text.Spanned).let { shown ->
            shown.getSpans(0, shown.length, android.text.style.ClickableSpan::class.java)
                .singleOrNull { shown.substring(shown.getSpanStart(it), shown.getSpanEnd(it)) == text }
        }
        waitFor("the highlight drawn") { span() != null }
        span()!!.onClick(view)
        waitFor("the highlight's popup") { popupWindow?.isShowing == true }
        return popupWindow!!.contentView!!
    }

    @Test
    fun aTappedHighlightChangesColourAndIsDeletedAtTheStandIn() {
        val reader = read("recolour@example.org", "The Quiet Harbour")
        waitFor("the first page") { reader.shownText().startsWith("The Quiet Harbour Page 1") }
        reader.highlight("detective returns", R.id.highlight_yellow)
        reader.tapHighlight("detective returns").findViewById<View>(R.id.highlight_red)!!.performClick()
        // The list takes the stand-in's answer.
        waitFor("the new colour") { reader.viewModel.highlights?.singleOrNull()?.color == com.quadevo.voxa.data.models.HighlightColor.RED }
        reader.tapHighlight("detective returns").findViewById<View>(R.id.highlight_remove)!!.performClick()
        waitFor("the highlight deleted") { reader.viewModel.highlights?.isEmpty() == true }
        val reopened = leaveAndReadAgain()
        waitFor("the highlights loaded") { reopened.viewModel.highlights?.isEmpty() == true }
    }

    @Test
    fun anEbookBookmarkIsAddedListedAndDeletedAtTheStandIn() {
        val reader = read("ebookmarks@example.org", "The Quiet Harbour")
        waitFor("the first page") { reader.shownText().startsWith("The Quiet Harbour Page 1") }
        reader.binding!!.actionView.endIconView.performClick()
        reader.binding!!.actionView.centerIconView.performClick()
        fun tabs() = reader.childFragmentManager.findFragmentByTag("PublicationTabsFragment") as app.reader.ui.PublicationTabsFragment?
        waitFor("the tabs") { tabs()?.binding?.tabLayout?.tabCount == 3 }
        tabs()!!.binding!!.tabLayout!!.getTabAt(1)!!.select()
        // The bookmarks page lists what the stand-in holds: the bookmark's row, with its delete button.
        fun delete() = (tabs()!!.view as ViewGroup).rowOf(activity.getString(R.string.reader_bookmark_delete))
        waitFor("the bookmark listed") { delete() != null }
        check(((delete()!!.parent as ViewGroup).getChildAt(0) as TextView).text == "Page 1")
        delete()!!.performClick()
        waitFor("the bookmark deleted") { delete() == null }
    }

    @Test
    fun copyingTextBeyondTheLicencesCopyRightIsRefused() {
        val reader = read("copy@example.org", "The Quiet Harbour")
        waitFor("the first page") { reader.shownText().startsWith("The Quiet Harbour Page 1") }
        val view = reader.navigator.view as TextView
        android.text.Selection.setSelection(view.text as android.text.Spannable, 4, 9)
        // The selection menu's copy; the stand-in's licences give no copy right.
        view.onTextContextMenuItem(android.R.id.copy)
        check(activity.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip == null)
        check(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "You exceeded the amount of characters allowed to be copied.")
    }

    @Test
    fun anExpiredLicenceIsRefusedAndTheReaderDoesNotOpen() {
        StartedApp.signUpByEmail("expired@example.org")
        TestAppGraph.subscribe("expired@example.org")
        // The stand-in's test-only route: the user's licences of the title ended yesterday.
        val day = System.currentTimeMillis() / 1000 - 86400
        TestAppGraph.standInPut("users/expired@example.org/ebooks/201/license", "{\"issued\": ${day - 30 * 86400}, \"end\": $day}", 204)
        activity = StartedApp.launch()
        waitFor("the home feed") { shows("The Quiet Harbour") }
        compose.clickCardOf("The Quiet Harbour")
        pressRead()
        fun View.texts(): List<String> = (this as? TextView)?.let { listOf(it.text.toString()) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } }.orEmpty()
        waitFor("the refusal on the loading screen") {
            StartedApp.shownFragment(activity) is ReaderLoadingFragment &&
                StartedApp.shownFragment(activity)!!.requireView().texts().any { it.startsWith("This license expired on") }
        }
        // The message stays two seconds, then the loading screen goes back to the content page.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitFor("the content page again") { StartedApp.shownFragment(activity) is ContentPageContainerFragment }
        check(StartedApp.shownDestination(activity) != R.id.epubReaderFragment)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
