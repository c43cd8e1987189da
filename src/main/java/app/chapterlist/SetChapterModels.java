/*
 * Event carrying a freshly built list of chapter rows, posted by ChapterListViewModel. Equality
 * and hash delegate to the list, so two events whose rows are element-wise equal compare equal.
 */
package app.chapterlist;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SetChapterModels extends KeyStatusCallback {

    /**
     * The list passed in is stored as is, so changes made to it later show through this event.
     */
    public final List models;

    public SetChapterModels(ArrayList models) {
        this.models = models;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetChapterModels)) {
            return false;
        }

        SetChapterModels another = (SetChapterModels) obj;
        return Intrinsics.areEqual(models, another.models);
    }

    @Override
    public final int hashCode() {
        return models.hashCode();
    }

    @Override
    public final String toString() {
        return "SetChapterModels(models=" + models + ")";
    }
}
