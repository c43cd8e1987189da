/*
 * Stands for the class of lambdas that R8 merged under this shortened name; of its kinds the built
 * code makes only 29: html-textview's link-click listener provider (HtmlFormatter's
 * TagClickListenerProvider in html-textview, not served), which
 * app.compose.preview.StyledHtmlTextView makes over itself and hands to its tag handler
 * (org.sufficientlysecure.htmltextview.a_2.e). Only the constructor is called; the view keeps no
 * link-click listener (htmltextview.HtmlTextView.setOnClickATagListener keeps none), so nothing
 * asks it for one and the tag handler's links open as URLSpans do.
 */
package com.google.android.gms.internal.measurement;

public final class i2_2 {
    public final int kind;
    public final Object target;

    public i2_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
