/*
 * Pairs a label with a list of links. Both fields take part in equals, hashCode and toString.
 */
package app.download.indicator;

import app.network.StringResource;
import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class LabelWithLinksModel {
    public final PriceFormat label;
    
    /**
     * A raw List with no element type, so it can hold any objects. equals compares lists through
     * the list's own equals.
     */
    public final List links;
    
    /**
     * The label is accepted only as a StringResource but stored as PriceFormat. Neither argument
     * is null-checked.
     */
    public LabelWithLinksModel(StringResource label, List links) {
        this.label = label;
        this.links = links;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LabelWithLinksModel)) {
            return false;
        }
        LabelWithLinksModel model = (LabelWithLinksModel) other;
        if (!Intrinsics.areEqual(this.label, model.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.links, model.links)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The label is dereferenced directly, so hashing needs a non-null label. A null links list
        // hashes as 0.
        int result = this.label.hashCode();
        result = 31 * result + (this.links == null ? 0 : this.links.hashCode());
        return result;
    }
    
    @Override
    public final String toString() {
        return "LabelWithLinksModel(label=" + this.label + ", links=" + this.links + ")";
    }
    
}
