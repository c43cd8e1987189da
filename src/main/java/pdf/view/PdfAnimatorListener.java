/*
 * Drives PDFView scrolling from a ValueAnimator. Mode 0 animates the X offset and keeps the
 * current Y; any other mode animates Y and keeps X. Each frame calls t() and then r() on the
 * holder's view. On end or cancel, both modes call s(). The owner's pdfView must be a PDFView, or
 * every cast throws.
 */
package pdf.view;

import holder.PdfHolder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final PdfHolder owner;

    public PdfAnimatorListener(PdfHolder pdfHolder, int mode) {
        this.mode = mode;
        this.owner = pdfHolder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Cancel and end behave the same way, so an interrupted scroll gets the same closing s()
        // call as a completed one.
        int mode = this.mode;
        PdfHolder pdfHolder = this.owner;
        switch (mode) {
            case 0:
                PDFView pDFView = (PDFView) pdfHolder.pdfView;
                pDFView.s();
                return;
            default:
                PDFView pDFView2 = (PDFView) pdfHolder.pdfView;
                pDFView2.s();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        PdfHolder pdfHolder = this.owner;
        switch (mode) {
            case 0:
                PDFView pDFView = (PDFView) pdfHolder.pdfView;
                pDFView.s();
                return;
            default:
                PDFView pDFView2 = (PDFView) pdfHolder.pdfView;
                pDFView2.s();
                return;
        }
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        PdfHolder pdfHolder = this.owner;
        switch (mode) {
            case 0:
                // The animator has to produce Float values, for example from
                // ValueAnimator.ofFloat; any other type fails this cast with ClassCastException.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                PDFView pDFView = (PDFView) pdfHolder.pdfView;
                // Only X comes from the animation; Y is re-read from the view every frame, so a
                // concurrent vertical change is kept.
                pDFView.t(floatValue, pDFView.getCurrentYOffset());
                ((PDFView) pdfHolder.pdfView).r();
                return;
            default:
                // This branch serves every mode other than 0, not just 1.
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                PDFView pDFView2 = (PDFView) pdfHolder.pdfView;
                pDFView2.t(pDFView2.getCurrentXOffset(), floatValue2);
                ((PDFView) pdfHolder.pdfView).r();
                return;
        }
    }
}
