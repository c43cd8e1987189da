/*
 * Stand-in for Readium's EpubNavigatorFragment (org.readium.kotlin-toolkit, which the registry does
 * not serve). No renderer is rebuilt: the fragment's view is a plain TextView with the text of the
 * current resource of the reading order, its markup dropped (an EPUB's own XHTML, read from the
 * publication's file). It keeps the current locator (a resource's first position, as
 * Publication.positions counts them), moves by locator, link or page (one resource a page),
 * refuses a copy of its text beyond the licence's copy right (Publication.copyLeft), as Readium's
 * rights service does, reports the text selected in it (the selection's action mode is the configuration's callback;
 * a protected publication's text is not selectable unless the configuration allows it),
 * takes decorations and draws those in the shown resource as highlighted text, whose tap reports
 * the decoration's activation to the group's listeners, takes preferences (the settings are the preferences submitted;
 * the text follows their font size, 16 sp times it, and theme's colours),
 * and is created through the fragment factory of EpubNavigatorFactory.
 */
package org.readium.r2.navigator.epub

import android.graphics.Color
import android.graphics.RectF
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.util.zip.ZipFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.readium.r2.navigator.Decoration
import org.readium.r2.navigator.DecorableNavigator
import org.readium.r2.navigator.SelectableNavigator
import org.readium.r2.navigator.Selection
import org.readium.r2.navigator.VisualNavigator
import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.navigator.preferences.Theme
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.services.positions

class EpubSettings(val preferences: EpubPreferences) : Configurable.Settings

class EpubNavigatorFragment internal constructor(
    override val publication: Publication,
    initialLocator: Locator?,
    initialPreferences: EpubPreferences,
    val listener: Listener?,
    val configuration: Configuration,
) : Fragment(), VisualNavigator, DecorableNavigator, SelectableNavigator, Configurable<EpubSettings, EpubPreferences> {

    interface Listener : VisualNavigator.Listener

    class Configuration {
        var selectionActionModeCallback: ActionMode.Callback? = null
        /** As Readium: by default the text of a protected (licensed) publication can't be selected. */
        var disableSelectionWhenProtected: Boolean = true

        companion object {
            operator fun invoke(build: Configuration.() -> Unit): Configuration = Configuration().apply(build)
        }
    }

    private val positions: List<Locator> = runBlocking { publication.positions() }
    private val locator = MutableStateFlow(
        initialLocator ?: positions.firstOrNull()
            ?: Locator(publication.readingOrder.firstOrNull()?.first.orEmpty(), "application/xhtml+xml"),
    )
    override val currentLocator: StateFlow<Locator> get() = locator
    private val mutableSettings = MutableStateFlow(EpubSettings(initialPreferences))
    override val settings: StateFlow<EpubSettings> get() = mutableSettings
    private val decorationListeners = mutableMapOf<String, MutableList<DecorableNavigator.Listener>>()
    val decorations = mutableMapOf<String, List<Decoration>>()
    private var textView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        object : TextView(inflater.context) {
            override fun onTextContextMenuItem(id: Int): Boolean {
                val count = selectionEnd - selectionStart
                val left = publication.copyLeft
                if (id == android.R.id.copy && left != null) {
                    if (count > left) {
                        Toast.makeText(context, "You exceeded the amount of characters allowed to be copied.", Toast.LENGTH_SHORT).show()
                        return true
                    }
                    publication.copyLeft = left - count
                }
                return super.onTextContextMenuItem(id)
            }
        }.also {
            it.setTextIsSelectable(!(configuration.disableSelectionWhenProtected && publication.isProtected))
            configuration.selectionActionModeCallback?.let(it::setCustomSelectionActionModeCallback)
            textView = it
            show()
            applySettings()
        }

    override fun onDestroyView() {
        textView = null
        super.onDestroyView()
    }

    private fun show() {
        val href = locator.value.href
        textView?.text = runCatching {
            ZipFile(publication.file).use { zip ->
                zip.getInputStream(zip.getEntry(href)).bufferedReader().readText()
            }
        }.getOrDefault("")
            .replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()
        drawDecorations()
    }

    /** Marks each decoration's text in the shown resource; a tap on it reports the decoration activated. */
    private fun drawDecorations() {
        val view = textView ?: return
        val text = view.text as? Spannable ?: return
        text.getSpans(0, text.length, DecorationSpan::class.java).forEach(text::removeSpan)
        text.getSpans(0, text.length, BackgroundColorSpan::class.java).forEach(text::removeSpan)
        for ((group, list) in decorations) for (decoration in list) {
            val highlight = decoration.locator.text.highlight ?: continue
            val start = text.indexOf(highlight).takeIf { decoration.locator.href == locator.value.href && it >= 0 } ?: continue
            val tint = (decoration.style as? Decoration.Style.Highlight)?.tint ?: continue
            text.setSpan(BackgroundColorSpan(tint), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(DecorationSpan(decoration, group), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    inner class DecorationSpan(val decoration: Decoration, val group: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            val rect = RectF(0f, 0f, widget.width.toFloat(), widget.height.toFloat())
            decorationListeners[group].orEmpty().toList().any { it.onDecorationActivated(DecorableNavigator.OnActivatedEvent(decoration, group, rect)) }
        }
    }

    override fun go(locator: Locator, animated: Boolean, completion: () -> Unit): Boolean {
        val resource = publication.readingOrder.firstOrNull { it.first == locator.href.substringBefore('#') } ?: return false
        val first = positions.firstOrNull { it.href == resource.first }
        this.locator.value = locator.copy(
            href = resource.first,
            title = locator.title ?: publication.tableOfContents.firstOrNull { it.href == resource.first }?.title,
            locations = if (locator.locations.position == null && first != null) first.locations else locator.locations,
        )
        show()
        completion()
        return true
    }

    override fun go(link: Link, animated: Boolean, completion: () -> Unit): Boolean =
        go(Locator(link.href, link.type ?: "application/xhtml+xml", link.title), animated, completion)

    private fun goBy(step: Int): Boolean {
        val index = publication.readingOrder.indexOfFirst { it.first == locator.value.href } + step
        val next = publication.readingOrder.getOrNull(index) ?: return false
        return go(Locator(next.first, "application/xhtml+xml"))
    }

    override fun goForward(animated: Boolean, completion: () -> Unit): Boolean = goBy(1).also { completion() }

    override fun goBackward(animated: Boolean, completion: () -> Unit): Boolean = goBy(-1).also { completion() }

    override fun addDecorationListener(group: String, listener: DecorableNavigator.Listener) {
        decorationListeners.getOrPut(group) { mutableListOf() } += listener
    }

    override fun removeDecorationListener(listener: DecorableNavigator.Listener) {
        decorationListeners.values.forEach { it -= listener }
    }

    override suspend fun applyDecorations(decorations: List<Decoration>, group: String) {
        this.decorations[group] = decorations
        drawDecorations()
    }

    override suspend fun currentSelection(): Selection? {
        val view = textView ?: return null
        val (start, end) = view.selectionStart to view.selectionEnd
        if (start < 0 || end <= start) return null
        val text = view.text.toString()
        val rect = view.layout?.let { layout ->
            val line = layout.getLineForOffset(start)
            RectF(layout.getPrimaryHorizontal(start), layout.getLineTop(line).toFloat(), layout.getPrimaryHorizontal(end), layout.getLineBottom(line).toFloat())
        } ?: RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        val highlight = Locator.Text(text.substring(0, start).takeLast(32), text.substring(start, end), text.substring(end).take(32))
        return Selection(locator.value.copy(text = highlight), rect)
    }

    override fun clearSelection() {
        (textView?.text as? Spannable)?.let(android.text.Selection::removeSelection)
    }

    override fun submitPreferences(preferences: EpubPreferences) {
        mutableSettings.value = EpubSettings(preferences)
        applySettings()
    }

    private fun applySettings() {
        val preferences = settings.value.preferences
        textView?.textSize = 16f * (preferences.fontSize ?: 1.0).toFloat()
        val (text, background) = when (preferences.theme) {
            Theme.DARK -> Color.WHITE to Color.BLACK
            Theme.SEPIA -> Color.rgb(0x12, 0x12, 0x12) to Color.rgb(0xfa, 0xf4, 0xe8)
            else -> Color.BLACK to Color.WHITE
        }
        textView?.setTextColor(text)
        textView?.setBackgroundColor(background)
    }

    companion object {
        /** A factory for a navigator restored with nothing to open, which the reader leaves at once. */
        fun createDummyFactory(): FragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == EpubNavigatorFragment::class.java.name) {
                    EpubNavigatorFragment(Publication(java.io.File(""), emptySet(), emptyList()), null, EpubPreferences(), null, Configuration())
                } else {
                    super.instantiate(classLoader, className)
                }
        }
    }
}
