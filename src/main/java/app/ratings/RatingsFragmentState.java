package app.ratings;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RatingsFragmentState extends RatingsState {
    /**
     * Each instance owns its own list, which starts empty.
     */
    public final SnapshotStateList lifecycleOwnerState = new SnapshotStateList();
}
