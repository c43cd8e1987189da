/*
 * Routes a WebView value result to one of two static handlers by an integer kind fixed at
 * construction, casting the result to String.
 */
package org.readium.r2.navigator;

import android.webkit.ValueCallback;

import callbacks.Function1Action;

import org.readium.r2.navigator.pager.R2EpubPageFragment;
import org.readium.r2.navigator.pager.R2EpubPageFragment$onCreateView$3;

// Passes a WebView script result on to one of two handlers, chosen by kind.
public final class ValueCallbackHandler implements ValueCallback {
    public final int kind;
    /**
     * Must be a Function1Action when kind is zero and an R2EpubPageFragment for any other kind, or
     * onReceiveValue throws ClassCastException.
     */
    public final Object target;

    public ValueCallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceiveValue(Object result) {
        switch (kind) {
            case 0:
                Function1Action handler = (Function1Action) target;
                R2BasicWebView.onJavaScriptResult((String) result, handler);
                break;
            default:
                R2EpubPageFragment$onCreateView$3.onValueReceived((R2EpubPageFragment) target, (String) result);
                break;
        }
    }
}
