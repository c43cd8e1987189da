/*
 * Back stack listener for the reader fragment. After every back stack change it requests fresh
 * insets, shows or hides the overlay by fullscreen state, and refreshes the system UI.
 */
package reader;

import android.view.View;

import app.ui.binding2.TextActionBinding;

public final class InsetsApplyingCallback implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
    public final BaseReaderFragment this$0;

    public InsetsApplyingCallback(BaseReaderFragment baseReaderFragment) {
        this.this$0 = baseReaderFragment;
    }

    @Override
    public final void onBackStackChanged() {
        BaseReaderFragment baseReaderFragment = this.this$0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseReaderFragment, "this$0");
        // requireView throws if the fragment has no view when the back stack changes.
        baseReaderFragment.requireView().requestApplyInsets();
        TextActionBinding binding = baseReaderFragment.getBinding();
        if (binding != null) {
            View overlay = binding.overlay;
            if (overlay != null) {
                // In fullscreen the overlay is GONE (8), otherwise VISIBLE (0). A missing binding
                // or overlay skips this step, but updateSystemUi still runs.
                if (baseReaderFragment.isFullscreen()) {
                    overlay.setVisibility(8);
                } else {
                    overlay.setVisibility(0);
                }
            }
        }
        baseReaderFragment.updateSystemUi();
    }
}
