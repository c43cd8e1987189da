/*
 * Collects viewer settings and applies them to one PDFView in a fixed order through configure().
 * The view is reset with u() first, then the static PDFView helpers receive the page source,
 * listeners, default page and spacing. The gesture handler is enabled for drags and double taps,
 * and the final step is posted to run later on the view's thread. Fields must be assigned before
 * configure() is called, because it reads them only once.
 */
package pdf.view;

import com.github.barteksc.pdfviewer.PDFView;

import fitting.PageFit;
import listeners.PageListener;
import listeners.PageSource;
import listeners.TapListener;

public final class PdfViewConfig {
    public org.readium.adapters.pdfium.navigator.a_2 navigatorListener;
    public PageSource pageSource;
    public final PageFit fitPolicy;
    public final PDFView pdfView;
    public PageListener pageListener = null;
    public TapListener tapListener = null;
    /**
     * Never read by configure(), so setting it has no effect here.
     */
    public int[] userPages = null;
    public int defaultPage = 0;
    public boolean swipeHorizontal = false;
    public int spacing = 0;

    public PdfViewConfig(PDFView pDFView, PageFit fitPolicy) {
        this.pdfView = pDFView;
        this.fitPolicy = fitPolicy;
    }

    public final void configure() {
        PDFView pDFView = this.pdfView;
        // u() runs before any setting is applied, so settings from an earlier use of the view are
        // not mixed in.
        pDFView.u();
        PDFView.a(pDFView);
        PDFView.d(pDFView);
        PDFView.e(pDFView, this.pageSource);
        PDFView.f(pDFView);
        PDFView.g(pDFView, this.pageListener);
        PDFView.h(pDFView, this.tapListener);
        PDFView.i(pDFView);
        PdfGestureHandler pdfGestureHandler = pDFView.Q;
        // This lets drags move the page at any zoom and routes double taps to the handler's
        // onDoubleTap.
        pdfGestureHandler.scrollable = true;
        pdfGestureHandler.gestureDetector.setOnDoubleTapListener(pdfGestureHandler);
        PDFView.j(pDFView, this.defaultPage);
        // The default of false gives vertical swiping.
        pDFView.setSwipeVertical(!this.swipeHorizontal);
        pDFView.v0 = false;
        PDFView.k(pDFView);
        pDFView.w0 = true;
        PDFView.b(pDFView, this.spacing);
        PDFView.c(pDFView);
        PdfGestureHandler pdfGestureHandler2 = pDFView.Q;
        pdfGestureHandler2.getClass();
        // post() runs the runnable after configure() returns, on the view's message queue, once
        // the settings above are in place.
        pDFView.post(new androidx.activity.e_2(28, this));
    }
}
