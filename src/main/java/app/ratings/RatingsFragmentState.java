package app.ratings;

import models.ContentItemModelList;

public final class RatingsFragmentState extends RatingsState {
    /**
     * Each instance owns its own list, which starts empty.
     */
    public final ContentItemModelList lifecycleOwnerState = new ContentItemModelList();
}
