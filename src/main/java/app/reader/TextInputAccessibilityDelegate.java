/*
 * Fills a TextInputLayout's accessibility node from the layout's current state after the base
 * delegate has run. It reads the typed text, hint, error, placeholder, counter limit and overflow
 * description once, then derives the node's text, hint text, error and max length from them. It
 * also orders traversal after the prefix or the start icon and labels the helper view. The end
 * icon's delegate gets the last say for both node info and populated events.
 */
package app.reader;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import nodeinfo.NodeInfoCompat;

import support.SyncItemContinuation;

import viewtraversal.ViewAccessibilityDelegate;

public final class TextInputAccessibilityDelegate extends ViewAccessibilityDelegate {

    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat info) {
        CharSequence charSequence;
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        // The base delegate runs first so the setters below override what it set.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        Editable editable = null;
        // A missing EditText leaves editable null, which counts as no text.
        if (editText != null) {
            editable = editText.getText();
        }
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean hasText = !TextUtils.isEmpty(editable);
        boolean hasHint = !TextUtils.isEmpty(hint);
        // The placeholder is appended to the hint only while this flag is false.
        boolean showPlaceholder = !textInputLayout.b1_3;
        boolean hasError = true ^ TextUtils.isEmpty(error);
        boolean showError = hasError || !TextUtils.isEmpty(counterOverflowDescription);
        if (hasHint) {
            charSequence = hint.toString();
        } else {
            charSequence = "";
        }
        StartCompoundLayout startLayout = textInputLayout.L;
        View prefixView = startLayout.prefixTextView;
        // Visibility 0 is View.VISIBLE: a shown prefix is traversed before the field, otherwise
        // the start icon is.
        if (prefixView.getVisibility() == 0) {
            nodeInfo.setLabelFor(prefixView);
            nodeInfo.setTraversalAfter(prefixView);
        } else {
            nodeInfo.setTraversalAfter(startLayout.startIconView);
        }
        // Text preference is typed text, then hint, then placeholder; e.g. on API 26+ an empty
        // field with hint Email, placeholder name@x and the flag false gets text Email, name@x and
        // hint text Email, marked as showing hint.
        if (hasText) {
            info.setText(editable);
        } else if (!TextUtils.isEmpty(charSequence)) {
            info.setText(charSequence);
            if (showPlaceholder && placeholderText != null) {
                info.setText(charSequence + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            info.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(charSequence)) {
            if (Build.VERSION.SDK_INT >= 26) {
                info.setHintText(charSequence);
            } else {
                // Before API 26 the hint is folded into the text, so typed abc with hint Email
                // gives abc, Email.
                if (hasText) {
                    charSequence = editable + ", " + charSequence;
                }
                info.setText(charSequence);
            }
            boolean showingHintText = !hasText;
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.setShowingHintText(showingHintText);
            } else {
                // Property 4 flags the node as currently showing its hint text.
                info.setBooleanProperty(4, showingHintText);
            }
        }
        // Max length is reported only when the text length equals the counter limit exactly; with
        // limit 10, ten characters report 10 and nine report -1.
        if (editable == null || editable.length() != counterMaxLength) {
            counterMaxLength = -1;
        }
        nodeInfo.setMaxTextLength(counterMaxLength);
        if (showError) {
            // The error text wins; the counter overflow description is used only when no error is
            // set.
            if (!hasError) {
                error = counterOverflowDescription;
            }
            nodeInfo.setError(error);
        }
        SyncItemContinuation helperView = textInputLayout.T.helperTextView;
        if (helperView != null) {
            nodeInfo.setLabelFor(helperView);
        }
        // Runs last so the end icon's delegate can change what was set above.
        textInputLayout.M.getEndIconDelegate().onInitializeAccessibilityNodeInfo(info);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        this.textInputLayout.M.getEndIconDelegate().onPopulateAccessibilityEvent(accessibilityEvent);
    }
}
