package app.factory;

import app.dispatch.BindingAdapters;

import Zb.LazyValue;

public abstract class LazyDefaultValue {
    /**
     * One shared lazy wrapper around DefaultValue.INSTANCE, created when this class loads.
     */
    public static final LazyValue LAZY_INSTANCE = BindingAdapters.lazyOf(DefaultValue.INSTANCE);
}
