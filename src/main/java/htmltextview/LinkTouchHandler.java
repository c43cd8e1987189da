/*
 * Turns touches on ClickableSpans into clicks. A down touch on a span selects its text and an up
 * touch calls its onClick. Any other action, or a touch outside every span, goes to Touch for
 * scrolling.
 */
package htmltextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchHandler extends LinkMovementMethod {
    public static LinkTouchHandler instance;

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; move and cancel events only scroll.
        if (action != 1 && action != 0) {
            return Touch.onTouchEvent(textView, spannable, motionEvent);
        }
        // Maps the touch point to layout coordinates by subtracting padding and adding the current
        // scroll offset.
        int totalPaddingLeft = ((int) motionEvent.getX()) - textView.getTotalPaddingLeft();
        int totalPaddingTop = ((int) motionEvent.getY()) - textView.getTotalPaddingTop();
        int scrollX = textView.getScrollX() + totalPaddingLeft;
        int scrollY = textView.getScrollY() + totalPaddingTop;
        Layout layout = textView.getLayout();
        int lineForVertical = layout.getLineForVertical(scrollY);
        int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, (float) scrollX);
        // Queries spans covering that single offset; when several overlap, only the first in the
        // array is used.
        ClickableSpan[] clickableSpanArr = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
        if (clickableSpanArr.length == 0) {
            Selection.removeSelection(spannable);
            Touch.onTouchEvent(textView, spannable, motionEvent);
            // Returning false reports the touch as not consumed.
            return false;
        }
        if (action == 1) {
            clickableSpanArr[0].onClick(textView);
        } else if (action == 0) {
            Selection.setSelection(spannable, spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]));
        }
        return true;
    }
}
