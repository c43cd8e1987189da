/*
 * Stand in for html-textview's tag handler (HtmlTagHandler; org.sufficientlysecure:html-textview is
 * not served) under the shortened name app.compose.preview.StyledHtmlTextView and
 * htmltextview.HtmlTagInterceptor use, with the members they use: the open lists (a), the next
 * number of each open ordered list (b), the table fields (c, d), the link-click listener provider
 * (e), the list indent in pixels (f, static), and c(opening, tag, output, attributes), which
 * HtmlTagInterceptor asks first about every element and which answers true for what it rendered.
 * Own code: StyledHtmlTextView renames <ul>, <ol>, <li> and <a> so that Html.fromHtml leaves them
 * here; list items become paragraphs with a leading margin per open list, ordered ones numbered,
 * unordered ones with a BulletSpan; a link becomes a URLSpan on its href. The table fields are set
 * by the caller but no table tag is renamed to reach this handler, and no listener is ever
 * provided (see i2_2), so they are kept only.
 */
package org.sufficientlysecure.htmltextview;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.URLSpan;

import com.google.android.gms.internal.measurement.i2_2;

import htmltextview.HtmlContainer;

import java.util.Stack;

import org.xml.sax.Attributes;

public final class a_2 implements HtmlContainer {
    private static final String UL = "HTML_TEXTVIEW_ESCAPED_UL_TAG";
    private static final String OL = "HTML_TEXTVIEW_ESCAPED_OL_TAG";
    private static final String LI = "HTML_TEXTVIEW_ESCAPED_LI_TAG";
    private static final String A = "HTML_TEXTVIEW_ESCAPED_A_TAG";

    public static int f;

    public Stack<String> a;
    public Stack<Integer> b;
    public StringBuilder c;
    public int d;
    public i2_2 e;

    /** Marks where an open list item starts in the output. */
    private static final class Item {
        final boolean ordered;

        Item(boolean ordered) {
            this.ordered = ordered;
        }
    }

    /** Marks where an open link starts in the output. */
    private static final class Link {
        final String href;

        Link(String href) {
            this.href = href;
        }
    }

    public boolean c(boolean opening, String tag, Editable output, Attributes attributes) {
        if (tag.equalsIgnoreCase(UL) || tag.equalsIgnoreCase(OL)) {
            boolean ordered = tag.equalsIgnoreCase(OL);
            startLine(output);
            if (opening) {
                a.push(ordered ? "ol" : "ul");
                if (ordered) {
                    b.push(1);
                }
            } else if (!a.isEmpty() && "ol".equals(a.pop())) {
                b.pop();
            }
            return true;
        }
        if (tag.equalsIgnoreCase(LI)) {
            startLine(output);
            if (opening) {
                boolean ordered = !a.isEmpty() && "ol".equals(a.peek());
                output.setSpan(new Item(ordered), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
                if (ordered) {
                    int number = b.pop();
                    output.append(Integer.toString(number)).append(". ");
                    b.push(number + 1);
                }
            } else {
                Item item = last(output, Item.class);
                if (item != null) {
                    int start = output.getSpanStart(item);
                    output.removeSpan(item);
                    int end = output.length();
                    if (start < end) {
                        int depth = Math.max(a.size(), 1);
                        output.setSpan(new LeadingMarginSpan.Standard(f * depth), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!item.ordered) {
                            output.setSpan(new BulletSpan(f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            return true;
        }
        if (tag.equalsIgnoreCase(A)) {
            if (opening) {
                String href = attributes == null ? null : attributes.getValue("href");
                output.setSpan(new Link(href), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            } else {
                Link link = last(output, Link.class);
                if (link != null) {
                    int start = output.getSpanStart(link);
                    output.removeSpan(link);
                    if (link.href != null && start < output.length()) {
                        output.setSpan(new URLSpan(link.href), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            return true;
        }
        return false;
    }

    // A list or item begins and ends on its own line.
    private static void startLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    private static <T> T last(Editable output, Class<T> kind) {
        T[] marks = output.getSpans(0, output.length(), kind);
        return marks.length == 0 ? null : marks[marks.length - 1];
    }
}
