/*
 * ListUpdate carrying a list of sections. Equality and hashing follow the list's own element-wise
 * equals and hashCode.
 */
package app.notifications;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UpdateSections extends ListUpdate {
    public final List sections;

    /**
     * The given list is kept by reference, not copied, so later changes to it show through this
     * update. sections must be non-null for hashCode.
     */
    public UpdateSections(ArrayList sections) {
        this.sections = sections;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof UpdateSections)) {
            return false;
        } else {
            UpdateSections other = (UpdateSections) object;
            if (Intrinsics.areEqual(sections, other.sections)) return true;
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return sections.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateSections(sections=" + sections + ")";
    }
}
