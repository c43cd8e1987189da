/*
 * Runnable that applies a deferred view change chosen by kind. Kind 0 treats target as a
 * TextActionBinding and turns off fitsSystemWindows on its container.
 */
package reader;

import app.ui.binding2.TextActionBinding;

public final class DeferredViewAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredViewAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The cast comes before the null check, so a wrong target type fails with
                // ClassCastException when the runnable runs.
                TextActionBinding binding = (TextActionBinding) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "$it");
                binding.container.setFitsSystemWindows(false);
                return;
            default:
                // Kind 1 (Readium's R2WebView) moved out: DeferredViewActionUnbuiltParts.java.
                return;
        }
    }
}
