package app.download.indicator;

import app.composition.StateHolder;

/**
 * Selection is exposed as a StateHolder rather than as a plain boolean.
 */
public interface NamedSelectable {
    public String getDisplayName();
    
    public StateHolder getSelected();
    
}
