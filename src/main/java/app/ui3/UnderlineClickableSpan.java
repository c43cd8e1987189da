package app.ui3;

import actions.ClickAction;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import functions.Factory0;

import reflect.ClickActionHolder;

import util.CommonUtils;

/**
 * Clickable text span that runs its action on click and shows an underline only when the flag is
 * set.
 */
public final class UnderlineClickableSpan extends ClickableSpan {
    public final ClickActionHolder onClickAction;
    public final boolean underlined;

    public UnderlineClickableSpan(ClickAction clickAction, boolean underlined) {
        this.onClickAction = clickAction;
        this.underlined = underlined;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // The action is cast to Factory0 only here, so a ClickAction that isn't one fails on
        // click, not at construction.
        CommonUtils.checkParameterIsNotNull(view, "widget");
        ((Factory0) this.onClickAction).invoke();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        CommonUtils.checkParameterIsNotNull(textPaint, "ds");
        // super isn't called, so the default link colour isn't applied; only the underline is
        // changed.
        textPaint.setUnderlineText(this.underlined);
    }
}
