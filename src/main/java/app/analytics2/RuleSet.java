/*
 * Holds a list of rules, a map of named macros and a resource id, exposing the list and map as
 * read-only views.
 */
package app.analytics2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RuleSet {

    /**
     * List of rules.
     */
    public final List rules;

    /**
     * Map of named macros data.
     */
    public final Map macros;

    public final String resourceId;

    public RuleSet(List rules, Map macros, String resourceId) {
        // Unmodifiable views, not copies: changes to the caller's list or map still show, and a
        // null argument throws.
        this.rules = Collections.unmodifiableList(rules);
        this.macros = Collections.unmodifiableMap(macros);
        this.resourceId = resourceId;
    }

    @Override
    public final String toString() {
        // The resourceId is left out of this text.
        return "Rules: " + rules + "\n  Macros: " + macros;
    }

}
