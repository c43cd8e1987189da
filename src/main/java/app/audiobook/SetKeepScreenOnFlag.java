/*
 * An immutable player action carrying one boolean, with equality, hash and text all taken from
 * that value.
 */
package app.audiobook;

public final class SetKeepScreenOnFlag extends PlayerAction {
    public final boolean enabled;
    public SetKeepScreenOnFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetKeepScreenOnFlag)) {
            return false;
        }
        if (this.enabled != ((SetKeepScreenOnFlag) obj).enabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, so two equal flags always share a hash, as equals
        // requires.
        return this.enabled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "SetKeepScreenOnFlag(enabled=" + this.enabled + ")";
    }
}
