/*
 * Stand-in for Readium's navigator interfaces (org.readium.kotlin-toolkit, which the registry does
 * not serve): a navigator's current position and moves, the visual navigator's listener (taps),
 * the decorations (highlights) a navigator draws and the text selection it reports, with the
 * members the app calls. No renderer:
 * see EpubNavigatorFragment.
 */
package org.readium.r2.navigator

import android.graphics.PointF
import android.graphics.RectF
import kotlinx.coroutines.flow.StateFlow
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

interface Navigator {
    val publication: Publication
    val currentLocator: StateFlow<Locator>
    fun go(locator: Locator, animated: Boolean = false, completion: () -> Unit = {}): Boolean
    fun go(link: Link, animated: Boolean = false, completion: () -> Unit = {}): Boolean

    interface Listener
}

interface VisualNavigator : Navigator {
    fun goForward(animated: Boolean = false, completion: () -> Unit = {}): Boolean
    fun goBackward(animated: Boolean = false, completion: () -> Unit = {}): Boolean

    interface Listener : Navigator.Listener {
        fun onTap(point: PointF): Boolean = false
    }
}

interface DecorableNavigator : Navigator {
    fun addDecorationListener(group: String, listener: Listener)
    fun removeDecorationListener(listener: Listener)
    suspend fun applyDecorations(decorations: List<Decoration>, group: String)

    interface Listener {
        fun onDecorationActivated(event: OnActivatedEvent): Boolean
    }

    data class OnActivatedEvent(val decoration: Decoration, val group: String, val rect: RectF?, val point: PointF? = null)
}

interface SelectableNavigator : Navigator {
    suspend fun currentSelection(): Selection?
    fun clearSelection()
}

/** The selected text ([Locator.text]'s highlight) and where it is on the screen. */
data class Selection(val locator: Locator, val rect: RectF?)

data class Decoration(val id: String, val locator: Locator, val style: Style, val extras: Map<String, Any> = emptyMap()) {
    interface Style {
        data class Highlight(val tint: Int, val isActive: Boolean = false) : Style
        data class Underline(val tint: Int, val isActive: Boolean = false) : Style
    }
}
