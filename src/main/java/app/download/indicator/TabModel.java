package app.download.indicator;

import app.network.PriceFormat;

/**
 * Value object pairing a tab id with its display text; equals and hashCode both use exactly these
 * two fields.
 */
public final class TabModel {
    public final UiModel tabId;
    public final PriceFormat text;

    public TabModel(UiModel id, PriceFormat text) {
        hb.d_2.G(id, "id");
        hb.d_2.G(text, "text");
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
        if (!hb.d_2.u(this.tabId, otherTabId)) {
            return false;
        }
        if (!hb.d_2.u(this.text, other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 * tabId hash + text hash, so both fields must be non-null by the time this
        // runs.
        int hash = this.tabId.hashCode() * 31;
        return this.text.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "TabModel(id=" + this.tabId + ", text=" + this.text + ")";
    }
}
