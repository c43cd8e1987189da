package handlers

import targets.ActionTarget

/** An action picked by [index] on its [target] (app.core.dispatch.SwitchLambda's case 17 builds index 2). */
class IndexedAction(val index: Int, val target: ActionTarget)
