/*
 * Suspend lambda that shows the highlight popup for a selection rectangle. It picks a layout above
 * or below the rectangle, shows a focusable PopupWindow there, stores it on the fragment, and
 * wires the color and remove buttons. The fragment's popupWindow field is shared: a showing popup
 * blocks a new one, and HighlightMenuClickListener dismisses it. While the popup is up, the view
 * model's session timer value holds the highlight id; HighlightPopupDismissListener resets it to
 * null.
 */
package reader;

import android.graphics.RectF;
import android.view.View;
import android.widget.PopupWindow;

import com.quadevo.voxa.data.models.Highlight;
import com.quadevo.voxa.data.models.HighlightColor;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ShowHighlightPopupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseReaderFragment this$0;
    public final Long $highlightId;
    public final RectF $rect;

    public ShowHighlightPopupCoroutine(BaseReaderFragment baseReaderFragment, Long l, RectF rectF, Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseReaderFragment;
        this.$highlightId = l;
        this.$rect = rectF;
    }

    /**
     * Looks up the color mapped to the clicked view's id. Views without a mapped color do nothing;
     * otherwise HighlightSelectionAction runs once the view lifecycle is resumed.
     */
    public static void applyHighlightColor(View view, BaseReaderFragment baseReaderFragment, Long highlightId) {
        HighlightColor color = (HighlightColor) baseReaderFragment.highlightColors.get(view.getId());
        if (color != null) {
            androidx.lifecycle.LifecycleOwner viewLifecycleOwner = baseReaderFragment.getViewLifecycleOwner();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenResumed(new HighlightSelectionAction(highlightId, baseReaderFragment, color));
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowHighlightPopupCoroutine(this.this$0, this.$highlightId, this.$rect, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowHighlightPopupCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Returns early while a popup is already showing, so repeated taps do not stack popups.
        PopupWindow currentPopupWindow = this.this$0.popupWindow;
        if (currentPopupWindow != null && currentPopupWindow.isShowing()) {
            return Unit.INSTANCE;
        }
        this.this$0.getViewModel().getSessionTimer().setValue(this.$highlightId);
        // Popup goes above the selection when there is room for it, below otherwise
        boolean z = this.$rect.top > 60.0f;
        View inflate = this.this$0.getLayoutInflater().inflate(z ? 2131558633 : 2131558632, null, false);
        // Measuring with unspecified specs gives the content its natural size before the
        // wrap-content window is built around it.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2);
        popupWindow.setFocusable(true);
        // The dismiss listener runs however the popup closes, so the session timer value is always
        // reset.
        popupWindow.setOnDismissListener(new HighlightPopupDismissListener(this.this$0));
        BaseReaderFragment baseReaderFragment = this.this$0;
        baseReaderFragment.popupWindow = popupWindow;
        float x = this.$rect.left;
        // Above the rectangle, y is rect.top; below it, y is rect.bottom plus the rectangle's
        // height. For example, top 100 and bottom 140 pass the 60 threshold and give y 100, while
        // top 40 and bottom 80 give y 120 (80 + 40).
        float y = z ? this.$rect.top : this.$rect.bottom + this.$rect.height();
        PopupWindow showPopupWindow = this.this$0.popupWindow;
        if (showPopupWindow != null) {
            showPopupWindow.showAtLocation(inflate, 0, (int) x, (int) y);
        }
        Highlight highlight = null;
        // Searches the view model's list for the highlight with this id. A null id, a null list or
        // no match leaves highlight null.
        if (this.$highlightId != null) {
            long longValue = this.$highlightId.longValue();
            List<Highlight> highlights = this.this$0.getViewModel().getHighlights();
            if (highlights != null) {
                Iterator<Highlight> it = highlights.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Highlight next = it.next();
                    if (next.getId() == longValue) {
                        highlight = next;
                        break;
                    }
                }
            }
        }
        // One view's x is set to twice rect.left; for example, a left of 30 gives 60.
        inflate.findViewById(2131362506).setX(this.$rect.left * 2);
        inflate.findViewById(2131362600).setOnClickListener(new HighlightMenuClickListener(this.this$0, this.$highlightId, 0));
        inflate.findViewById(2131362267).setOnClickListener(new HighlightMenuClickListener(this.this$0, this.$highlightId, 1));
        inflate.findViewById(2131361979).setOnClickListener(new HighlightMenuClickListener(this.this$0, this.$highlightId, 2));
        inflate.findViewById(2131362831).setOnClickListener(new HighlightMenuClickListener(this.this$0, this.$highlightId, 3));
        View highlightRemove = inflate.findViewById(2131362109);
        // The remove button is shown only when the id matched an existing highlight, and its
        // listener uses the delete kind.
        highlightRemove.setVisibility(highlight == null ? 8 : 0);
        highlightRemove.setOnClickListener(new HighlightMenuClickListener(this.$highlightId, this.this$0));
        return Unit.INSTANCE;
    }
}
