/*
 * A click listener that forwards each click to the shared PageAnimationController's handleClick,
 * passing along the clicked view.
 */
package ui.animation;

import android.view.View;
import app.animation.PageAnimationController;

public final class OwnerClickListener implements View.OnClickListener {
    public final int action;
    public final PageAnimationController controller;

    public OwnerClickListener(PageAnimationController pageAnimationController, int i) {
        this.action = i;
        this.controller = pageAnimationController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        this.controller.handleClick(view);
    }
}
