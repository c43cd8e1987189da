/*
 * Supplies one shared stateless PlanItemModel, compared by identity through INSTANCE.
 */
package app.content.ui;

public final class DefaultPlanItem extends PlanItemModel {

    public static final DefaultPlanItem INSTANCE = new DefaultPlanItem();

}
