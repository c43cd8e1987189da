/*
 * A Runnable that performs one fixed PageAnimationController step, chosen by the action number
 * given at construction: reset, fade out, fade in, auto-hide, a page visibility change, hide all,
 * or update. Each run reads the controller's fields at that moment, so the animator sets and mode
 * used are those present when the runnable executes, not when it was built. Cases that branch on
 * mode do the same thing in both branches.
 */
package ui.animation;

import android.animation.AnimatorSet;
import app.animation.PageAnimationController;

public final class AnimatorRunnable implements Runnable {
    public final int action;
    public final PageAnimationController controller;

    public AnimatorRunnable(PageAnimationController pageAnimationController, int i) {
        this.action = i;
        this.controller = pageAnimationController;
    }

    @Override
    public final void run() {
        int i = this.action;
        PageAnimationController pageAnimationController = this.controller;
        switch (i) {
            case 0:
                // Action 0 hands off entirely to reset and touches no animator here.
                pageAnimationController.reset();
                return;
            case 1: {
                int mode = pageAnimationController.mode;
                AnimatorSet fadeOutSet = pageAnimationController.fadeOutSet;
                switch (mode) {
                    case 0:
                        fadeOutSet.start();
                        break;
                    default:
                        fadeOutSet.start();
                        break;
                }
                return;
            }
            case 2: {
                int mode = pageAnimationController.mode;
                AnimatorSet fadeInSet = pageAnimationController.fadeInSet;
                switch (mode) {
                    case 0:
                        fadeInSet.start();
                        break;
                    default:
                        fadeInSet.start();
                        break;
                }
                return;
            }
            case 3: {
                int mode = pageAnimationController.mode;
                Runnable hideRunnable = pageAnimationController.hideRunnable;
                // The auto-hide set and the delayed hide runnable both come from the controller.
                // The hide is scheduled right after start returns, so the 2000 ms delay counts
                // from the post, not from the end of the animation.
                AnimatorSet autoHideSet = pageAnimationController.autoHideSet;
                // Start the animation, then hide again after two seconds
                switch (mode) {
                    case 0:
                        autoHideSet.start();
                        pageAnimationController.postDelayed(hideRunnable, 2000L);
                        break;
                    default:
                        autoHideSet.start();
                        pageAnimationController.postDelayed(hideRunnable, 2000L);
                        break;
                }
                return;
            }
            case 4:
                switch (pageAnimationController.mode) {
                    case 0:
                        pageAnimationController.setPageVisibility(2);
                        break;
                    default:
                        pageAnimationController.setPageVisibility(2);
                        break;
                }
                return;
            case 5:
                pageAnimationController.hideAll();
                return;
            default:
                // Any action number other than 0 to 5 ends here.
                pageAnimationController.update();
                return;
        }
    }
}
