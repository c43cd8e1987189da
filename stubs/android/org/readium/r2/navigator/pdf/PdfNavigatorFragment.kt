/*
 * Stand-in for Readium's PdfNavigatorFragment (org.readium.kotlin-toolkit, which the registry does
 * not serve). No renderer is rebuilt and no page is drawn: the fragment's view is a plain TextView
 * with the publication's title and the current page. It keeps the current locator (a page, as
 * Publication.positions counts them), moves by locator, link (a position, or a `#page=` fragment)
 * or page, and is created through the fragment factory of PdfNavigatorFactory.
 */
package org.readium.r2.navigator.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.readium.r2.navigator.VisualNavigator
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.services.positions

class PdfNavigatorFragment internal constructor(
    override val publication: Publication,
    initialLocator: Locator?,
    val listener: Listener?,
) : Fragment(), VisualNavigator {

    interface Listener : VisualNavigator.Listener

    private val positions: List<Locator> = runBlocking { publication.positions() }
    private val locator = MutableStateFlow(
        initialLocator?.locations?.position?.let { positions.getOrNull(it - 1) } ?: positions.firstOrNull()
            ?: Locator(publication.readingOrder.firstOrNull()?.first.orEmpty(), "application/pdf"),
    )
    override val currentLocator: StateFlow<Locator> get() = locator
    private var textView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also {
            textView = it
            show()
        }

    override fun onDestroyView() {
        textView = null
        super.onDestroyView()
    }

    private fun show() {
        textView?.text = "${publication.metadata.title}\npage ${locator.value.locations.position}"
    }

    override fun go(locator: Locator, animated: Boolean, completion: () -> Unit): Boolean {
        val page = locator.locations.position
            ?: locator.href.substringAfter("#page=", "").toIntOrNull()
            ?: return false
        this.locator.value = positions.getOrNull(page - 1) ?: return false
        show()
        completion()
        return true
    }

    override fun go(link: Link, animated: Boolean, completion: () -> Unit): Boolean =
        go(Locator(link.href, link.type ?: "application/pdf", link.title), animated, completion)

    private fun goBy(step: Int, animated: Boolean, completion: () -> Unit): Boolean {
        val page = locator.value.locations.position ?: return false
        return go(positions.getOrNull(page - 1 + step) ?: return false, animated, completion)
    }

    override fun goForward(animated: Boolean, completion: () -> Unit): Boolean = goBy(1, animated, completion)

    override fun goBackward(animated: Boolean, completion: () -> Unit): Boolean = goBy(-1, animated, completion)

    companion object {
        /** A factory for a navigator restored with nothing to open, which the reader leaves at once. */
        fun createDummyFactory(): FragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == PdfNavigatorFragment::class.java.name) {
                    PdfNavigatorFragment(Publication(java.io.File(""), emptySet(), emptyList()), null, null)
                } else {
                    super.instantiate(classLoader, className)
                }
        }
    }
}
