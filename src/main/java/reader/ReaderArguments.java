package reader;

import org.readium.r2.shared.publication.Locator;
import org.readium.r2.shared.publication.Publication;

/**
 * Shared reader inputs. Nothing is checked here, so each subclass checks what it needs.
 */
public abstract class ReaderArguments extends W7.b_2 {
    public final String bookId;
    public final Publication publication;
    public final Locator locator;

    public ReaderArguments(String str, Publication publication2, Locator locator2) {
        this.bookId = str;
        this.publication = publication2;
        this.locator = locator2;
    }
}
