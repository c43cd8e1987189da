/*
 * Stand in for html-textview's CustomQuoteSpan (org.sufficientlysecure:html-textview is not
 * served), under the package the recovered htmltextview classes name, with what
 * app.compose.preview.StyledHtmlTextView uses: a quote's background, its stripe's colour and
 * width, and the gap after the stripe, set as fields. Own code: a leading margin of stripe and gap,
 * the stripe drawn in that margin and the background behind the quote's lines.
 */
package htmltextview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

public final class CustomQuoteSpan implements LeadingMarginSpan, LineBackgroundSpan {
    public int backgroundColor;
    public int stripeColor;
    public float stripeWidth;
    public float gap;

    @Override
    public int getLeadingMargin(boolean first) {
        return (int) (stripeWidth + gap);
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(stripeColor);
        canvas.drawRect(x, top, x + dir * stripeWidth, bottom, paint);
        paint.setStyle(style);
        paint.setColor(color);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(color);
    }
}
