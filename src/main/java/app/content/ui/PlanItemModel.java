package app.content.ui;

import app.download.indicator.StandardButtonModel;

/**
 * Common parent of DefaultPlanItem and ChangePlan; it adds nothing to StandardButtonModel.
 */
public abstract class PlanItemModel implements StandardButtonModel {
}
