package reader;

import app.preferences2.PreferencesManager;

import org.readium.r2.navigator.epub.EpubNavigatorFactory;
import org.readium.r2.shared.publication.Locator;
import org.readium.r2.shared.publication.Publication;

/**
 * EPUB reader inputs, adding preferences and a navigator factory to the shared ones.
 */
public final class EpubReaderArguments extends ReaderArguments {
    public final PreferencesManager preferencesManager;
    public final EpubNavigatorFactory navigatorFactory;

    public EpubReaderArguments(String str, Publication publication, Locator locator, PreferencesManager preferencesManager2, EpubNavigatorFactory epubNavigatorFactory) {
        super(str, publication, locator);
        // locator and epubNavigatorFactory are not passed through hb.d_2.G like the other three
        // arguments.
        hb.d_2.G(str, "bookId");
        hb.d_2.G(publication, "publication");
        hb.d_2.G(preferencesManager2, "preferencesManager");
        this.preferencesManager = preferencesManager2;
        this.navigatorFactory = epubNavigatorFactory;
    }
}
