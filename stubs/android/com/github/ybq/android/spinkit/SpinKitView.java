/*
 * Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit), a library no
 * registry here serves. The loading layouts (fr_reader_loading, loading_dialog) show it and their
 * binding classes cast it; here it is a plain indeterminate ProgressBar, without SpinKit's
 * animated sprite styles.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
