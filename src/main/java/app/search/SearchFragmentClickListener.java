/*
 * Handles clicks for a SearchFragment in one of two modes chosen at construction. Mode 0 only
 * clears the search input field. Any other mode clears the field and then hides the soft keyboard.
 * Each click reads the fragment's binding afresh and leaves the field untouched when the binding
 * is null.
 */
package app.search;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quadevo.voxa.core.search.SearchFragment;

import app.ui.binding2.OnboardingBinding;

public final class SearchFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchFragment fragment;

    /**
     * mode selects the branch in onClick. Only 0 is handled specially; every other value takes the
     * default branch.
     */
    public SearchFragmentClickListener(SearchFragment searchFragment, int mode) {
        this.mode = mode;
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SearchFragment searchFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = SearchFragment.defaultValue;
                hb.d_2.G(searchFragment, "this$0");
                // The binding is read at click time and may be null; the cast assumes it is an
                // OnboardingBinding.
                OnboardingBinding onboardingBinding = (OnboardingBinding) searchFragment.getBinding();
                TextView textView = onboardingBinding == null ? null : onboardingBinding.inputField;
                if (textView != null) {
                    // Setting null text empties the field.
                    textView.setText((CharSequence) null);
                    return;
                }
                return;
            default:
                int i3 = SearchFragment.defaultValue;
                hb.d_2.G(searchFragment, "this$0");
                OnboardingBinding onboardingBinding2 = (OnboardingBinding) searchFragment.getBinding();
                TextView textView2 = onboardingBinding2 == null ? null : onboardingBinding2.inputField;
                if (textView2 != null) {
                    textView2.setText((CharSequence) null);
                }
                // Hiding the keyboard needs a Context, which is null when the fragment is not
                // attached. In that case only the text is cleared.
                Context context = searchFragment.getContext();
                if (context != null) {
                    Object serviceKeys = b1.h_2.a;
                    InputMethodManager inputMethodManager = b1.d_2.b(context, InputMethodManager.class);
                    if (inputMethodManager != null) {
                        OnboardingBinding onboardingBinding3 = (OnboardingBinding) searchFragment.getBinding();
                        // The token stays null when the binding or its input field is missing.
                        IBinder iBinder = null;
                        if (onboardingBinding3 != null) {
                            View inputView = onboardingBinding3.inputField;
                            if (inputView != null) {
                                iBinder = inputView.getWindowToken();
                            }
                        }
                        inputMethodManager.hideSoftInputFromWindow(iBinder, 0);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
