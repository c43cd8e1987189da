package widget

/**
 * The callback app.runtime.ParentRef implements to hold the ParentHost it belongs to; its caller
 * calls no member of it. Written from its caller.
 */
interface ParentCallback
