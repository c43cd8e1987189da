/*
 * A caption made of an ordered list of text pieces and line breaks. The constructor enforces the
 * element types, and equality follows the list.
 */
package app.compose.player;

import java.util.Collection;
import java.util.List;
import app.network.PriceFormat;
import app.util.Intrinsics;

public final class LibraryEmptyStateCaption {
    public final List elements;

    public LibraryEmptyStateCaption(final List elements) {
        this.elements = elements;
        // Every element must be a text or a line break.
        if (!(elements instanceof Collection) || !((Collection) elements).isEmpty()) {
            for (final Object next : elements) {
                if (!(next instanceof PriceFormat) && !(next instanceof EmptyStateLineBreak)) {
                    // The first element that is neither a PriceFormat nor an EmptyStateLineBreak,
                    // a plain String for example, throws IllegalArgumentException, so the caller
                    // never gets an instance.
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LibraryEmptyStateCaption)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.elements, ((LibraryEmptyStateCaption)o).elements)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryEmptyStateCaptionModel(elements=" + this.elements + ')';
    }
}
