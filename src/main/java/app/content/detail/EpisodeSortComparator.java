/*
 * Orders episodes by position according to the view model's current sort option, either as
 * ContentItemHolder wrappers (kind 0) or as bare ContentItem values. Each element is mapped to a
 * key before comparing: FIRST_EPISODES uses the position as it is, and LATEST_EPISODES negates it
 * so that higher positions come first.
 */
package app.content.detail;

import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.SerialEpisodeListSortOption;

import java.util.Comparator;

import app.content.ui.ContentItemHolder;
import kotlin.NoWhenBranchMatchedException;

public final class EpisodeSortComparator implements Comparator {
    // 0 compares ContentItemHolder entries, any other value compares ContentItem entries
    public final int kind;
    /**
     * getSortOption is read here for each element on every compare, so the order always follows
     * the view model's setting at that moment.
     */
    public final ContentDetailViewModel source;

    public EpisodeSortComparator(ContentDetailViewModel source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int compare(Object first, Object second) {
        Integer v1;
        Integer v2;
        switch (this.kind) {
            case 0:
                ContentItemHolder thisRef = (ContentItemHolder) first;
                ContentDetailViewModel viewModel = this.source;
                switch ((viewModel.getSortOption())) {
                    // The ascending key keeps a null position as null, and compareValues puts null
                    // before any number.
                    case FIRST_EPISODES -> v1 = thisRef.getContentItem().getPosition();
                    case LATEST_EPISODES -> {
                        Integer integer = thisRef.getContentItem().getPosition();
                        // Under LATEST_EPISODES a null position counts as 0. Positions 3, 1 and
                        // null give keys -3, -1 and 0, which sorts them as 3, 1, null.
                        v1 = (integer != null ? integer : 0);
                        v1 = -v1;
                    }
                    // Any sort option other than these two throws NoWhenBranchMatchedException.
                    default -> throw new NoWhenBranchMatchedException();
                }
                thisRef = (ContentItemHolder) second;
                viewModel = this.source;
                switch ((viewModel.getSortOption())) {
                    case FIRST_EPISODES -> v2 = thisRef.getContentItem().getPosition();
                    case LATEST_EPISODES -> {
                        Integer integer = thisRef.getContentItem().getPosition();
                        v2 = (integer != null ? integer : 0);
                        v2 = -v2;
                    }
                    default -> throw new NoWhenBranchMatchedException();
                }
                // Nulls come first, then the keys in natural Integer order.
                return kotlin.comparisons.ComparisonsKt.compareValues(v1, v2);
            default:
                // Uses the same key rules as the holder branch, but reads the position from the
                // item itself.
                ContentItem thisRef1 = (ContentItem) first;
                ContentDetailViewModel viewModel1 = this.source;
                switch ((viewModel1.getSortOption())) {
                    case FIRST_EPISODES -> v1 = thisRef1.getPosition();
                    case LATEST_EPISODES -> {
                        Integer integer = thisRef1.getPosition();
                        v1 = (integer != null ? integer : 0);
                        v1 = -v1;
                    }
                    default -> throw new NoWhenBranchMatchedException();
                }
                thisRef1 = (ContentItem) second;
                viewModel1 = this.source;
                switch ((viewModel1.getSortOption())) {
                    case FIRST_EPISODES -> v2 = thisRef1.getPosition();
                    case LATEST_EPISODES -> {
                        Integer integer = thisRef1.getPosition();
                        v2 = (integer != null ? integer : 0);
                        v2 = -v2;
                    }
                    default -> throw new NoWhenBranchMatchedException();
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(v1, v2);
        }
    }
}
