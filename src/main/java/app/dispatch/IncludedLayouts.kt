package app.dispatch

/**
 * The value model.ResultCallback.onResult receives with its result (its one caller, which calls no
 * member of it; data binding's ViewDataBinding.IncludedLayouts of the same name is protected, so
 * not this one). Written from its caller.
 */
class IncludedLayouts
