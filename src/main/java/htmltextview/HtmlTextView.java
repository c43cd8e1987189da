/*
 * A TextView base that renders HTML through the subclass's renderHtml and recovers when measuring
 * throws IndexOutOfBoundsException. On that exception, measureSafely pads spans with spaces, one
 * more span per retry, until a measure succeeds. It then tries to remove each added space again,
 * keeping only the spaces without which measuring throws. If no padding works, or the text has no
 * spans, it measures the text as a plain string. Both setHtml overloads end in renderHtml.
 */
package htmltextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

public abstract class HtmlTextView extends TextView {
    public static final int DEFAULT_VALUE = 0;
    public float leftMargin = 0.0f;
    public float listIndentPx = 0.0f;
    public float rightMargin = 0.0f;
    public boolean removeTrailingWhiteSpace;
    public int spanCount;
    public int spanIndex;

    public abstract void renderHtml(String str);

    // When measuring throws, pads spans with spaces until measuring works, then removes the padding that is not needed.
    public final void measureSafely(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // When this first attempt succeeds, nothing else runs.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            CharSequence text = getText();
            if (text instanceof Spanned) {
                // A mutable copy, so spaces can be inserted and removed; each try pushes it to the
                // view with setText.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                System.currentTimeMillis();
                Object[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), Object.class);
                // Collects the spans that got a space inserted before their start; the next list
                // collects those that got one after their end. Only these spaces are candidates
                // for removal later.
                ArrayList arrayList = new ArrayList(spans.length);
                ArrayList arrayList2 = new ArrayList(spans.length);
                int length = spans.length;
                int index = 0;
                // Every exit from the loop assigns this, so it is not null at the check below.
                FixingResult contextReceiverHolder = null;
                while (true) {
                    if (index >= length) {
                        // Every span has been padded and measuring still throws, so the result is
                        // marked not fixed.
                        contextReceiverHolder = new FixingResult(false, (List) null, (List) null);
                        break;
                    }
                    Object obj = spans[index];
                    int spanStart = spannableStringBuilder.getSpanStart(obj);
                    // A span starting at offset 0 always gets a space, since it has no character
                    // before it. Otherwise a space is added only if the preceding character is not
                    // already one.
                    if (spanStart - 1 < 0 || spanStart - 1 >= spannableStringBuilder.length() || spannableStringBuilder.charAt(spanStart - 1) != ' ') {
                        spannableStringBuilder.insert(spanStart, " ");
                        arrayList.add(obj);
                    }
                    // Read after the start insertion, which may have shifted the end. A span
                    // ending at the text's end always gets a space.
                    int spanEnd = spannableStringBuilder.getSpanEnd(obj);
                    if (spanEnd < 0 || spanEnd >= spannableStringBuilder.length() || spannableStringBuilder.charAt(spanEnd) != ' ') {
                        spannableStringBuilder.insert(spanEnd, " ");
                        arrayList2.add(obj);
                    }
                    try {
                        // Padding accumulates, so each retry measures with the spaces of every
                        // span handled so far, not only this one.
                        setText(spannableStringBuilder);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        contextReceiverHolder = new FixingResult(true, (List) arrayList, (List) arrayList2);
                        break;
                    } catch (IndexOutOfBoundsException ignored) {
                        index++;
                    }
                }
                if (contextReceiverHolder.fixed) {
                    // Each padded space is deleted in turn and stays out only if measuring still
                    // succeeds. If measuring throws, the space is put back at the same offset.
                    for (Object span : (List) contextReceiverHolder.spansWithSpaceAfter) {
                        int spanEnd = spannableStringBuilder.getSpanEnd(span);
                        spannableStringBuilder.delete(spanEnd, spanEnd + 1);
                        try {
                            setText(spannableStringBuilder);
                            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        } catch (IndexOutOfBoundsException ignored) {
                            spannableStringBuilder.insert(spanEnd, " ");
                        }
                    }
                    Iterator it = ((List) contextReceiverHolder.spansWithSpaceBefore).iterator();
                    // Starts true: with no leading spaces to try, the text left by the
                    // trailing-space loop is set and measured once more, because its last try may
                    // have thrown.
                    boolean needsRemeasure = true;
                    while (true) {
                        if (it.hasNext()) {
                            int spanStart = spannableStringBuilder.getSpanStart(it.next());
                            // The padded space sits just before the span's start, at spanStart -
                            // 1.
                            spannableStringBuilder.delete(spanStart - 1, spanStart);
                            try {
                                setText(spannableStringBuilder);
                                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                                needsRemeasure = false;
                            } catch (IndexOutOfBoundsException ignored) {
                                spannableStringBuilder.insert(spanStart - 1, " ");
                                // The view still holds the failing text, so a final setText and
                                // measure are needed once the loop ends.
                                needsRemeasure = true;
                            }
                        } else if (needsRemeasure) {
                            setText(spannableStringBuilder);
                            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                            return;
                        } else {
                            return;
                        }
                    }
                } else {
                    // getText() now holds the last padded attempt, so this plain string keeps
                    // every space inserted in the loop, but loses all spans.
                    setText(getText().toString());
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                // Text without spans cannot be padded, so it is measured again as a plain string.
                setText(getText().toString());
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Final, so every measure pass goes through the recovery path.
        measureSafely(widthMeasureSpec, heightMeasureSpec);
    }

    public void setClickableTableSpan(ClickableTableSpan clickableTableSpan) {
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan drawTableLinkSpan) {
    }

    public void setHtml(String str) {
        renderHtml(str);
    }

    public void setListIndentPx(float px) {
        this.listIndentPx = px;
    }

    public void setOnClickATagListener(OnClickATagListener onClickATagListener) {
    }

    public void setRemoveTrailingWhiteSpace(boolean removeTrailingWhiteSpace) {
        this.removeTrailingWhiteSpace = removeTrailingWhiteSpace;
    }

    public void setHtml(int resId) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. An empty resource has no token and gives the empty string.
        Scanner scanner = new Scanner(getContext().getResources().openRawResource(resId)).useDelimiter("\\A");
        String html;
        try {
            html = scanner.hasNext() ? scanner.next() : "";
        } finally {
            // Closing the scanner also closes the raw resource stream, even when reading throws.
            scanner.close();
        }
        renderHtml(html);
    }

    public HtmlTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
