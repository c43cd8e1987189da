/*
 * A clickable text span that runs a stored action on click and sets underlining from a flag.
 */
package app.ui3;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UnderlineClickableSpan extends ClickableSpan {
    public final Function0<Unit> onClickAction;
    public final boolean underlined;

    public UnderlineClickableSpan(Function0<Unit> clickAction, boolean underlined) {
        this.onClickAction = clickAction;
        this.underlined = underlined;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // The clicked view is only checked, not passed on; the action takes no arguments.
        this.onClickAction.invoke();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // super is not called, so ClickableSpan's default link colour is not applied and the text
        // keeps the paint's current colour.
        textPaint.setUnderlineText(this.underlined);
    }
}
