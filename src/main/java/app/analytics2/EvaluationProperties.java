package app.analytics2;

import java.util.Collections;
import java.util.Map;

/**
 * Container class to hold property values and push after evaluate metadata.
 */
public final class EvaluationProperties {

    /**
     * Map of property values.
     */
    public final Map properties;

    /**
     * The push after evaluate metadata.
     */
    public final RemoveContentItemMetadataFromLocalUseCase pushAfterEvaluate;

    public EvaluationProperties(Map properties,
        RemoveContentItemMetadataFromLocalUseCase pushAfterEvaluate) {
        // Read-only view, not a copy, of the given map; pushAfterEvaluate is stored as passed, and
        // a null prints as "null" in toString.
        this.properties = Collections.unmodifiableMap(properties);
        this.pushAfterEvaluate = pushAfterEvaluate;
    }

    @Override
    public final String toString() {
        return "Properties: " + properties + " pushAfterEvaluate: " + pushAfterEvaluate;
    }
}
