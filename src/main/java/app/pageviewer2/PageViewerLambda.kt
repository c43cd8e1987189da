/*
 * One callback class serves two observers of a PageViewerFragment, chosen by kind. Kind 0 takes a
 * ViewerEvent: ExitEvent navigates up when a nav controller is found, and KeyStatusListener calls
 * exit(null). Any other kind takes a ByteArray and loads it into the binding's pdfView.
 */
package app.pageviewer2

import androidx.core.view.doOnLayout
import app.ui.binding.PdfWebBindingBase
import app.navigation.findNavControllerOrNull
import com.quadevo.voxa.core.pageViewer.PageViewerFragment
import kotlin.jvm.internal.Lambda

class PageViewerLambda(
    @JvmField val fragment: PageViewerFragment,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val event = p1 as ViewerEvent?
                if (event is ExitEvent) {
                    fragment.findNavControllerOrNull()?.navigateUp()
                } else if (event is KeyStatusListener) {
                    fragment.exit(null)
                }
            }
            else -> {
                // The load is deferred with doOnLayout, which runs the block at once if the view
                // is already laid out and otherwise after its next layout.
                val bytes = p1 as ByteArray
                (fragment.binding as PdfWebBindingBase?)?.pdfView?.doOnLayout {
                    (fragment.binding as PdfWebBindingBase?)?.pdfView?.fromBytes(bytes)?.load()
                }
            }
        }
    }
}
