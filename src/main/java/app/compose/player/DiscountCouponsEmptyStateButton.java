/*
 * Button model made of an id and a text, with value equality. The id is compared with ==, so two
 * buttons match only when they hold the very same id instance.
 */
package app.compose.player;

import com.quadevo.voxa.compose.organisms.DiscountCouponsEmptyStateButtonId;
import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;

public final class DiscountCouponsEmptyStateButton {
    public final DiscountCouponsEmptyStateButtonId buttonId;
    public final PriceFormat text;

    public DiscountCouponsEmptyStateButton(DiscountCouponsEmptyStateButtonId id, StringResource text) {
        // The id is required, and hashCode also dereferences text, so callers pass a non-null
        // text.
        Intrinsics.checkNotNullParameter(id, "id");
        this.buttonId = id;
        this.text = text;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean isButton = other instanceof DiscountCouponsEmptyStateButton;
        if (!isButton) {
            return false;
        }
        Object otherId = ((DiscountCouponsEmptyStateButton) other).buttonId;
        if (!(this.buttonId == otherId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, ((DiscountCouponsEmptyStateButton) other).text)) {
            return false;
        }
		return true;
    }

    public int hashCode() {
        // The hash is id hash * 31 + text hash, built from the same two fields that equals
        // compares.
        int i = this.buttonId.hashCode() * 31;
        return this.text.hashCode() + i;
    }

    public String toString() {
        // Printed under the name DiscountCouponsEmptyStateButtonModel, not the class name.
        String string = new StringBuilder().append("DiscountCouponsEmptyStateButtonModel").append("(id=").append(this.buttonId).append(", text=").append(this.text).append(")").toString();
        return string;
    }
}
