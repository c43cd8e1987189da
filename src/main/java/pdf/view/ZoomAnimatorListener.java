/*
 * Animates a PDFView's zoom around a fixed point. Each frame passes the animator's Float value to
 * w() with the point given at construction. When the animation ends, s() and getScrollHandle() are
 * called once. The start, repeat and cancel events do nothing.
 */
package pdf.view;

import holder.PdfHolder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.github.barteksc.pdfviewer.PDFView;

public final class ZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    public final PdfHolder pdfHolder;
    /**
     * The pivot is fixed at construction, so every frame zooms around the same point even if the
     * content moves.
     */
    public final float startX;
    public final float startY;

    public ZoomAnimatorListener(PdfHolder pdfHolder, float x, float y) {
        this.pdfHolder = pdfHolder;
        this.startX = x;
        this.startY = y;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled zoom still reaches
     * s() even though the cancel handler is empty.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        PdfHolder pdfHolder = this.pdfHolder;
        PDFView pDFView = (PDFView) pdfHolder.pdfView;
        pDFView.s();
        pDFView.getScrollHandle();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((PDFView) this.pdfHolder.pdfView).w(((Float) valueAnimator.getAnimatedValue()).floatValue(), new PointF(this.startX, this.startY));
    }
}
