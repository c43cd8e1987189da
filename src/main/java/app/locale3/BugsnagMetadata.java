/*
 * Value holder that pairs a Bugsnag metadata section name with its map. The constructor fixes the
 * section to "user", so only the map varies between instances. equals and hashCode cover both
 * fields, so two instances built from equal maps are equal.
 */
package app.locale3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class BugsnagMetadata {
    public final String section;
    /**
     * Raw map of metadata values. hashCode calls map.hashCode(), so the map must be non-null
     * there, while equals accepts null.
     */
    public final Map map;

    public BugsnagMetadata(Map map) {
        this.section = "user";
        this.map = map;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof BugsnagMetadata)) {
            return false;
        } else {
            BugsnagMetadata other = (BugsnagMetadata) object;
            String otherSection = other.section;

            if (!Intrinsics.areEqual(section, otherSection)) {
                return false;
            }

            if (Intrinsics.areEqual(map, other.map)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        int sectionHash = section.hashCode();
        int result = sectionHash * 31;
        int mapHash = map.hashCode();

        result = result + mapHash;
        return result;
    }

    @Override
    public final String toString() {
        return "BugsnagMetadata(section=" + section + ", map=" + map + ")";
    }
}
