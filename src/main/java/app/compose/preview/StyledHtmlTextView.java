/*
 * Turns an HTML string into styled text. Newlines become <br>, and list and link tags are renamed
 * so the html-textview tag handler receives them. Html.fromHtml then builds the spans, and each
 * QuoteSpan it produced is swapped for a CustomQuoteSpan built from the four quote fields. The
 * result is set as the text, with one shared LinkTouchHandler as the movement method.
 */
package app.compose.preview;

import app.util.Intrinsics;
import htmltextview.CustomQuoteSpan;
import htmltextview.HtmlTagInterceptor;
import htmltextview.HtmlTextView;
import htmltextview.LinkTouchHandler;
import text.StringUtils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.QuoteSpan;
import android.util.AttributeSet;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.Stack;

public final class StyledHtmlTextView extends HtmlTextView {

    // The quote style renderHtml gives each quote. html-textview read it from the view's
    // attributes; nothing sets it here (no layout uses this view), so it stays 0.
    public int quoteBackgroundColor;
    public int quoteStripeColor;
    public float quoteStripeWidth;
    public float quoteGap;

    @Override
    public final void renderHtml(String str) {
        Intrinsics.checkNotNullParameter(str, "html");
        String withLineBreaks = StringUtils.replace(str, "\n", "<br>");
        i2_2 tagListener = new i2_2(29, this);
        int i = 0;
        float indent = this.listIndentPx;
        boolean removeTrailing = this.removeTrailingWhiteSpace;
        org.sufficientlysecure.htmltextview.a_2 tagHandler = new org.sufficientlysecure.htmltextview.a_2();
        tagHandler.a = new Stack<>();
        tagHandler.b = new Stack<>();
        tagHandler.c = new StringBuilder();
        tagHandler.d = 0;
        tagHandler.e = tagListener;
        // The indent goes into a static field of the handler class, so every handler shares it and
        // the last render sets it; for example, 12.6 px rounds to 13.
        org.sufficientlysecure.htmltextview.a_2.f = Math.round(indent);
        String prefixed = "<HTML_TEXTVIEW_ESCAPED_PLACEHOLDER></HTML_TEXTVIEW_ESCAPED_PLACEHOLDER>" + withLineBreaks;
        // Matching is by prefix, so any tag starting with these letters, such as <abbr> or <link>,
        // is renamed too; closing tags must match whole.
        String escapedHtml = prefixed.replace("<ul", "<HTML_TEXTVIEW_ESCAPED_UL_TAG").replace("</ul>", "</HTML_TEXTVIEW_ESCAPED_UL_TAG>").replace("<ol", "<HTML_TEXTVIEW_ESCAPED_OL_TAG").replace("</ol>", "</HTML_TEXTVIEW_ESCAPED_OL_TAG>").replace("<li", "<HTML_TEXTVIEW_ESCAPED_LI_TAG").replace("</li>", "</HTML_TEXTVIEW_ESCAPED_LI_TAG>").replace("<a", "<HTML_TEXTVIEW_ESCAPED_A_TAG").replace("</a>", "</HTML_TEXTVIEW_ESCAPED_A_TAG>");

        Spanned fromHtml;

        if (removeTrailing) {
            fromHtml = Html.fromHtml(escapedHtml, null, new HtmlTagInterceptor(tagHandler));
            if (fromHtml != null) {
                // Strips every trailing newline, one per pass, so text ending "Hi\n\n" becomes
                // "Hi".
                while (fromHtml.length() > 0 && fromHtml.charAt(fromHtml.length() - 1) == '\n') {
                    fromHtml = (Spanned) fromHtml.subSequence(i, fromHtml.length() - 1);
                }
            }
        } else {
            fromHtml = Html.fromHtml(escapedHtml, null, new HtmlTagInterceptor(tagHandler));
        }

        // The cast relies on fromHtml and its subSequence returning Spannable text, as Android's
        // SpannableStringBuilder does.
        Spannable spannable = (Spannable) fromHtml;
        QuoteSpan[] quoteSpanArr = spannable.getSpans(i, spannable.length(), QuoteSpan.class);

        int length = quoteSpanArr.length;

        // Replace each plain quote span with one styled from this view's quote settings.
        while (i < length) {
            QuoteSpan quoteSpan = quoteSpanArr[i];
            int spanStart = spannable.getSpanStart(quoteSpan);
            int spanEnd = spannable.getSpanEnd(quoteSpan);
            // Range and flags are read before removal so that the new span covers exactly the same
            // text with the same flags.
            int spanFlags = spannable.getSpanFlags(quoteSpan);
            spannable.removeSpan(quoteSpan);
            CustomQuoteSpan customQuoteSpan = new CustomQuoteSpan();
            customQuoteSpan.backgroundColor = this.quoteBackgroundColor;
            customQuoteSpan.stripeColor = this.quoteStripeColor;
            customQuoteSpan.stripeWidth = this.quoteStripeWidth;
            customQuoteSpan.gap = this.quoteGap;

            spannable.setSpan(customQuoteSpan, spanStart, spanEnd, spanFlags);
            i++;
        }
        setText(fromHtml);

        // Created on first use and reused by every view that renders.
        if (LinkTouchHandler.instance == null) {
            LinkTouchHandler.instance = new LinkTouchHandler();
        }
        setMovementMethod(LinkTouchHandler.instance);
    }

    public StyledHtmlTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

}
