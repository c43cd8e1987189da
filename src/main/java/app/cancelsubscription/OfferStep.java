/*
 * UI state for the cancel flow's offer step, wrapping one CancelFlowOfferingBase screen model.
 * Equality and hash follow that model, so steps with equal models count as the same state.
 */
package app.cancelsubscription;

import app.compose.player.CancelFlowOfferingBase;
import kotlin.jvm.internal.Intrinsics;

public final class OfferStep extends OfferUiState {
    public final CancelFlowOfferingBase offerScreenModel;

    public OfferStep(CancelFlowOfferingBase cancelFlowOfferingBase) {
        this.offerScreenModel = cancelFlowOfferingBase;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfferStep)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offerScreenModel, ((OfferStep) obj).offerScreenModel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.offerScreenModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OfferStep(offerScreenModel=" + this.offerScreenModel + ")";
    }
}
