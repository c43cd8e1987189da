package targets

/**
 * The target of an indexed action: app.core.dispatch.SwitchLambda's case 17 hands one to
 * IndexedAction with index 2. No file holds more of it.
 */
class ActionTarget
