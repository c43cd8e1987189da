/*
 * Immutable pair of a tab identifier and its display text, and the constructor requires both to be
 * non-null. Equality compares both fields, and hashCode is the id hash times 31 plus the text
 * hash, so equal tabs always hash alike.
 */
package app.download.indicator;

import app.network.PriceFormat;

public final class TabModel {
    public final UiModel tabId;
    public final PriceFormat text;

    /**
     * The parameter is named id but stored as tabId, and toString prints it under the label id.
     */
    public TabModel(UiModel id, PriceFormat text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        this.tabId = id;
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabModel)) {
            return false;
        }
        TabModel other = (TabModel) o;
        UiModel otherTabId = other.tabId;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tabId, otherTabId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.tabId.hashCode() * 31;
        return this.text.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "TabModel(id=" + this.tabId + ", text=" + this.text + ")";
    }
}
