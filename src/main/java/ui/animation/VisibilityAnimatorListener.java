/*
 * An animator listener whose action number, fixed at construction, picks which
 * PageAnimationController views to show or hide when an animation starts and ends. Start handlers
 * make views visible or animate an AnimatedProgressView's progress, and end handlers mostly set
 * views INVISIBLE (4), which keeps their layout space. Every view field is read fresh from the
 * controller and null-checked, so a view that is still null is simply skipped. Start and end
 * handlers pair up: for example, action 2 or 3 sets page visibility 4 on start and 0 on end.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import app.animation.PageAnimationController;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final PageAnimationController controller;

    public VisibilityAnimatorListener(PageAnimationController pageAnimationController, int i) {
        this.action = i;
        this.controller = pageAnimationController;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.action;
        PageAnimationController pageAnimationController = this.controller;
        switch (i) {
            case 0:
                // At the end of action 0, header, content and footer become INVISIBLE rather than
                // GONE, so the layout does not shift.
                View view = pageAnimationController.headerView;
                if (view != null) {
                    view.setVisibility(4);
                }
                View view2 = pageAnimationController.contentView;
                if (view2 != null) {
                    view2.setVisibility(4);
                }
                View view3 = pageAnimationController.footerView;
                if (view3 != null) {
                    view3.setVisibility(4);
                }
                break;
            // Page visibility goes back to 0, undoing the 4 set at start.
            case 2:
                pageAnimationController.setPageVisibility(0);
                break;
            case 3:
                pageAnimationController.setPageVisibility(0);
                break;
            case 4:
                // Action 4 hides the overlay here, while action 5 hides the scroll view.
                View view4 = pageAnimationController.overlayView;
                if (view4 != null) {
                    view4.setVisibility(4);
                }
                break;
            case 5:
                View view5 = pageAnimationController.scrollView;
                if (view5 != null) {
                    view5.setVisibility(4);
                }
                break;
            default:
                // Action 1 and any number above 5 get only the adapter's empty default.
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.action;
        PageAnimationController pageAnimationController = this.controller;
        switch (i) {
            case 0:
                View view = pageAnimationController.pageView;
                // Progress animates only when the page view is an AnimatedProgressView and the
                // controller is not marked visible.
                if (view instanceof AnimatedProgressView) {
                    boolean z = pageAnimationController.visible;
                    if (!z) {
                        AnimatedProgressView animatedProgressView = (AnimatedProgressView) view;
                        ValueAnimator valueAnimator = animatedProgressView.progressAnimator;
                        // Any running progress animation is cancelled first, then a new 250 ms run
                        // goes from the view's current progress to 0.
                        if (valueAnimator.isStarted()) {
                            valueAnimator.cancel();
                        }
                        valueAnimator.setFloatValues(animatedProgressView.progress, 0.0f);
                        valueAnimator.setDuration(250L);
                        valueAnimator.start();
                    }
                }
                break;
            case 1:
                View view2 = pageAnimationController.headerView;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                View view3 = pageAnimationController.contentView;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                View view4 = pageAnimationController.footerView;
                if (view4 != null) {
                    // The footer shows only when the controller's visible flag is set; otherwise
                    // it stays INVISIBLE while header and content appear.
                    view4.setVisibility(pageAnimationController.visible ? 0 : 4);
                }
                View view5 = pageAnimationController.pageView;
                if (view5 instanceof AnimatedProgressView) {
                    boolean z2 = pageAnimationController.visible;
                    if (!z2) {
                        AnimatedProgressView animatedProgressView2 = (AnimatedProgressView) view5;
                        ValueAnimator valueAnimator2 = animatedProgressView2.progressAnimator;
                        if (valueAnimator2.isStarted()) {
                            valueAnimator2.cancel();
                        }
                        // Clears the view's reset flag before animating progress up to 1.0 over
                        // 250 ms.
                        animatedProgressView2.reset = false;
                        valueAnimator2.setFloatValues(animatedProgressView2.progress, 1.0f);
                        valueAnimator2.setDuration(250L);
                        valueAnimator2.start();
                    }
                }
                break;
            case 2:
                pageAnimationController.setPageVisibility(4);
                break;
            case 3:
                pageAnimationController.setPageVisibility(4);
                break;
            case 4:
                View view6 = pageAnimationController.scrollView;
                if (view6 != null) {
                    view6.setVisibility(0);
                    View view7 = pageAnimationController.scrollView;
                    // Example: with a width of 1080 px, the view shifts 1080 px right and its
                    // content scrolls to x 1080, so it begins one full width to the right.
                    view7.setTranslationX(view7.getWidth());
                    view7.scrollTo(view7.getWidth(), 0);
                }
                break;
            default:
                // Action 5 and any number other than 0 to 4 make the overlay VISIBLE at start.
                View view8 = pageAnimationController.overlayView;
                if (view8 != null) {
                    view8.setVisibility(0);
                    break;
                }
                break;
        }
    }
}
