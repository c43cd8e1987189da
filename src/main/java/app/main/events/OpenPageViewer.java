/*
 * Navigation event carrying the parameters for a page viewer screen. Equality and hashing delegate
 * entirely to those parameters, so two events with equal params compare equal.
 */
package app.main.events;

import com.quadevo.voxa.data.models.PageViewerParams;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPageViewer extends NavigationAction {
    public final PageViewerParams params;

    public OpenPageViewer(PageViewerParams pageViewerParams) {

        // Rejects a null params up front, which hashCode relies on because it dereferences params
        // without a check.
        Intrinsics.checkNotNullParameter(pageViewerParams, "params");
        this.params = pageViewerParams;
    }

    @Override
    public final String toString() {
        return "OpenPageViewer(params=" + this.params + ")";
    }

    @Override
    public final int hashCode() {
        return this.params.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenPageViewer)) {
            return false;
        }
        OpenPageViewer openPageViewer = (OpenPageViewer) obj;
        return Intrinsics.areEqual(this.params, openPageViewer.params);
    }
}
