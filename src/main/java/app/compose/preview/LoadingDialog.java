/*
 * A dialog showing R.layout.dialog_loading over a transparent, lightly dimmed window that the user
 * cannot dismiss.
 */
package app.compose.preview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.quadevo.voxa.R;

public final class LoadingDialog extends Dialog {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        Window window = getWindow();

        View decorView;

        if (window != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }

        if (decorView != null) {
            // Color 0 is fully transparent, so only the layout's own views draw; the null checks
            // simply skip styling when there is no window.
            decorView.setBackgroundColor(0);
        }

        Window window2 = getWindow();

        if (window2 != null) {
            window2.setDimAmount(0.25f);
        }

        // Back presses and outside touches no longer close it, so the caller must dismiss it.
        setCancelable(false);
    }

    public LoadingDialog(Context context) {
        super(context);
    }

}
