/*
 * Turns touch input on a PDFView into scrolling, flinging, double-tap zoom steps and pinch zoom.
 * onTouch feeds each event to the scale detector first and then to the gesture detector, which
 * call back into the methods here. onDown stops the holder's OverScroller, and onFling restarts
 * it. Three flags shared between callbacks coordinate the work: scrolling lasts until the finger
 * lifts, scaling lasts for a pinch, and scrollable allows drags at any zoom. Both detectors must
 * be assigned before the first touch.
 */
package pdf.view;

import holder.PdfHolder;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

import listeners.TapListener;

public final class PdfGestureHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    public PDFView pdfView;
    public PdfHolder scrollerHolder;
    /**
     * Both detectors start null, and onTouch uses them without checking, so they must be set
     * before the view receives events.
     */
    public ScaleGestureDetector scaleDetector = null;
    public GestureDetector gestureDetector = null;
    /**
     * Set by onScroll and cleared on ACTION_UP in onTouch, so s() runs once at the end of a drag
     * rather than on every lift.
     */
    public boolean scrolling = false;
    /**
     * True between onScaleBegin and onScaleEnd; while it is set, onScroll skips r().
     */
    public boolean scaling = false;
    /**
     * When true, drags move the offsets even when f0 equals C.
     */
    public boolean scrollable = false;

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        PdfHolder pdfHolder = this.scrollerHolder;
        // A new touch clears the fling flag and force-finishes the scroller, so any fling in
        // progress stops under the finger.
        pdfHolder.flinging = false;
        ((OverScroller) pdfHolder.scroller).forceFinished(true);
        return true;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        PDFView pDFView = this.pdfView;
        // Each double tap steps the zoom: below mid it goes to mid, below max it goes to max,
        // otherwise it returns to C. With mid 1.75 and max 3, a view at zoom 2 takes the second
        // branch.
        if (pDFView.getZoom() < pDFView.getMidZoom()) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            float midZoom = pDFView.getMidZoom();
            pDFView.P.p(x, y, pDFView.f0, midZoom);
        } else if (pDFView.getZoom() < pDFView.getMaxZoom()) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            float maxZoom = pDFView.getMaxZoom();
            pDFView.P.p(x, y, pDFView.f0, maxZoom);
        } else {
            float minZoom = pDFView.C;
            // This is integer division before the float conversion, so a width of 1081 gives a
            // centre of 540.
            float width = pDFView.getWidth() / 2;
            float height = pDFView.getHeight() / 2;
            float zoom = pDFView.f0;
            pDFView.P.p(width, height, zoom, minZoom);
        }
        return true;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        PDFView pDFView = this.pdfView;
        // The offsets are cut to int, because OverScroller.fling takes only integer positions.
        int startX = (int) pDFView.getCurrentXOffset();
        int startY = (int) pDFView.getCurrentYOffset();
        float minX;
        float contentHeight;
        int height;
        // s0 decides which extent uses l() and which uses the page size times f0. Either way the
        // offsets range from minus (content minus view) up to 0.
        if (pDFView.s0) {
            minX = -(pDFView.getOptimalPageWidth() * pDFView.f0 - pDFView.getWidth());
            contentHeight = pDFView.l();
            height = pDFView.getHeight();
        } else {
            minX = -(pDFView.l() - pDFView.getWidth());
            contentHeight = pDFView.getOptimalPageHeight() * pDFView.f0;
            height = pDFView.getHeight();
        }
        // For example, content 3000 high in a 1000 view gives minY -2000, so the fling can travel
        // from -2000 to 0.
        float minY = -(contentHeight - height);
        PdfHolder pdfHolder = this.scrollerHolder;
        // Other motion on the holder is stopped before the flag is set and the fling starts; both
        // maximums are 0.
        pdfHolder.stopAll();
        pdfHolder.flinging = true;
        ((OverScroller) pdfHolder.scroller).fling(startX, startY, (int) velocityX, (int) velocityY, (int) minX, 0, (int) minY, 0);
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        PDFView pDFView = this.pdfView;
        float newZoom = pDFView.getZoom() * scaleFactor;
        // The factor is clamped so that the zoom stays between 1 and 10. For example, zoom 8 with
        // factor 1.5 would reach 12, so the factor becomes 10/8 = 1.25.
        if (newZoom < 1.0f) {
            scaleFactor = 1.0f / pDFView.getZoom();
        } else if (newZoom > 10.0f) {
            scaleFactor = 10.0f / pDFView.getZoom();
        }
        PointF pointF = new PointF(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        // The clamped factor is applied to f0, and the pinch focus is the pivot.
        pDFView.w(pDFView.f0 * scaleFactor, pointF);
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        this.scaling = true;
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        PDFView pDFView = this.pdfView;
        pDFView.s();
        pDFView.getScrollHandle();
        this.scaling = false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        this.scrolling = true;
        PDFView pDFView = this.pdfView;
        // GestureDetector reports distance as previous minus current, so negating it makes the
        // content follow the finger.
        if (pDFView.f0 != pDFView.C || this.scrollable) {
            float deltaX = -distanceX;
            float deltaY = -distanceY;
            pDFView.t(pDFView.d0 + deltaX, pDFView.e0 + deltaY);
        }
        // r() is held back during a pinch, so scroll and scale updates don't both run it.
        if (!this.scaling) {
            pDFView.r();
        }
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        PDFView pDFView = this.pdfView;
        TapListener onTapListener = pDFView.getOnTapListener();
        // The listener is cast to b_2, and another type throws ClassCastException.
        // getScrollHandle() runs only when there is no listener or b() returns false, while
        // performClick() runs on every confirmed tap.
        if (onTapListener == null || !((org.readium.adapters.pdfium.navigator.b_2) onTapListener).b(motionEvent)) {
            pDFView.getScrollHandle();
        }
        pDFView.performClick();
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The gesture detector is called first inside the OR, so it sees every event even when the
        // scale detector has already consumed it.
        boolean onTouchEvent = this.scaleDetector.onTouchEvent(motionEvent);
        boolean onTouchEvent2 = this.gestureDetector.onTouchEvent(motionEvent) || onTouchEvent;
        // Action 1 is MotionEvent.ACTION_UP; a lift that ends a drag calls s() once and resets the
        // flag.
        if (motionEvent.getAction() == 1 && this.scrolling) {
            this.scrolling = false;
            PDFView pDFView = this.pdfView;
            pDFView.s();
            pDFView.getScrollHandle();
        }
        return onTouchEvent2;
    }
}
