/*
 * Adds to RatingsState an observable Compose snapshot list of RatingModel entries that starts
 * empty.
 */
package app.ratings;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.content.ui.RatingModel;

public final class RatingsFragmentState extends RatingsState {
    public final SnapshotStateList<RatingModel> lifecycleOwnerState = new SnapshotStateList<>();
}
