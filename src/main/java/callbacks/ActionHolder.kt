package callbacks

/** Holds an action to run (app.core.dispatch.SwitchLambda's case 20 runs [onAction]). */
class ActionHolder(val onAction: () -> Unit)
