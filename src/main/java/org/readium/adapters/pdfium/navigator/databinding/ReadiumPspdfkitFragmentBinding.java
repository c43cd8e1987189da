/*
 * Inflates the readium_pspdfkit_fragment layout and wraps its root view, which must itself be a
 * FragmentContainerView, so callers get typed access to it. Both inflate overloads end in bind,
 * which casts that one root view and stores it as both rootView and readiumPspdfkitContainer.
 */
package org.readium.adapters.pdfium.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import org.readium.adapters.pdfium.navigator.R;

public final class ReadiumPspdfkitFragmentBinding {
    private final FragmentContainerView rootView;

    public final FragmentContainerView readiumPspdfkitContainer;

    private ReadiumPspdfkitFragmentBinding(FragmentContainerView rootView, FragmentContainerView readiumPspdfkitContainer) {
        this.rootView = rootView; 
        this.readiumPspdfkitContainer = readiumPspdfkitContainer;
    }

    public FragmentContainerView getRootView() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand when attached is true,
     * so parent must be non-null in that case or addView throws.
     */
    public static ReadiumPspdfkitFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attached) {
        View root = inflater.inflate(R.layout.readium_pspdfkit_fragment, parent, false);
        if (attached) parent.addView(root);
        return bind(root);
    }

    /**
     * Passes a null parent and false, so the addView branch is never reached.
     */
    public static ReadiumPspdfkitFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * A null view fails with a NullPointerException carrying the message rootView; a view of any
     * other type fails the cast below with a ClassCastException.
     */
    public static ReadiumPspdfkitFragmentBinding bind(View source) {
        if (source == null) {
            throw new NullPointerException("rootView");
        }
        FragmentContainerView fragmentContainerView = (FragmentContainerView) source;
        return new ReadiumPspdfkitFragmentBinding((FragmentContainerView) source, fragmentContainerView);
    }
}
