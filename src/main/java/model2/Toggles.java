/*
 * Three independent flags, fixed at construction, which RemoteSettings carries as its options.
 */
package model2;

public final class Toggles {
    public final boolean enabled;
    public final boolean optional;
    public final boolean persistent;

    public Toggles(boolean enabled, boolean optional, boolean persistent) {
        this.enabled = enabled;
        this.optional = optional;
        this.persistent = persistent;
    }
}
