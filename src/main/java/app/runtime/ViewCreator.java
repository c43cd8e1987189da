/*
 * Creates views during layout inflation. The create methods return this library's compat widget
 * subclasses, and createViewByName builds any other View from its class name through reflection.
 * The public (Context, AttributeSet) constructor found for a name is cached in a static map shared
 * by all instances, so later requests for the same name skip class loading.
 */
package app.runtime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import collection.ConstructorCacheMap;

import java.lang.reflect.Constructor;

import widget.CompatButton;
import widget.CompatTextView;
import widget.SyncItemContinuation;

public class ViewCreator {
    public static final Class[] CONSTRUCTOR_SIGNATURE =
            new Class[] { Context.class, AttributeSet.class };

    public static final int[] ON_CLICK_ATTRS = new int[] { android.R.attr.onClick };

    public static final int[] ACCESSIBILITY_HEADING_ATTRS = new int[] { android.R.attr.accessibilityHeading };

    public static final int[] ACCESSIBILITY_PANE_TITLE_ATTRS = new int[] { android.R.attr.accessibilityPaneTitle };

    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = new int[] { android.R.attr.screenReaderFocusable };

    public static final String[] CLASS_PREFIXES = {
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    /**
     * Keyed by the bare name without its prefix, so a constructor found once is reused for that
     * name whatever prefix a later call passes.
     */
    public static final ConstructorCacheMap constructorCache = new ConstructorCacheMap();

    /**
     * Two-slot argument array passed to newInstance, matching the two-parameter constructor
     * signature.
     */
    public final Object[] constructorArgs = new Object[2];

    public CompatTextView createTextView(Context context, AttributeSet attrs) {
        return new CompatTextView(context, attrs);
    }

    public CompatButton createButton(Context context, AttributeSet attrs) {
        return new CompatButton(context, attrs, 2130968726);
    }

    public widget.CompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new widget.CompatCheckBox(context, attrs, 2130968753);
    }

    public widget.CompatRadioButton createRadioButton(Context context, AttributeSet attrs) {
        return new widget.CompatRadioButton(context, attrs);
    }

    public SyncItemContinuation createAutoCompleteView(Context context, AttributeSet attrs) {
        return new SyncItemContinuation(context, attrs);
    }

    /**
     * Returns null when the class is missing, is not a View, has no matching public constructor,
     * or its construction throws, because every exception is caught.
     */
    public final View createViewByName(Context context, String name, String prefix) {
        Constructor constructor = (Constructor) constructorCache.getOrDefault(name, null);

        try {
            // A null prefix means name must already be a full class name; otherwise prefix and
            // name are joined, for example "android.widget." and "TextView".
            if (constructor == null) {
                // Class not found in the cache, see if it's real, and try to add it
                Class clazz = Class.forName(
                        prefix != null ? prefix.concat(name) : name,
                        false,
                        context.getClassLoader()
                ).asSubclass(View.class);

                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                // Only a successful lookup is cached, so a failed name is looked up again on every
                // call.
                constructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            return (View) constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }

}
