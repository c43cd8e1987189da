package app.content.ui;

import com.quadevo.voxa.compose.atoms.StandardButtonAction;

/**
 * Common parent of DefaultPlanItem and ChangePlan; the action of a plan button (a StandardButtonAction).
 */
public abstract class PlanItemModel implements StandardButtonAction {
}
