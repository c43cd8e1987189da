/*
 * Exposes one shared Lazy, built by BindingAdapters.lazyOf from DefaultValue.INSTANCE.
 */
package app.factory;

import app.dispatch.BindingAdapters;

import kotlin.Lazy;

public abstract class LazyDefaultValue {
    public static final Lazy LAZY_INSTANCE = BindingAdapters.lazyOf(DefaultValue.INSTANCE);
}
