package reader;

import org.readium.r2.navigator.pdf.PdfNavigatorFactory;
import org.readium.r2.shared.publication.Locator;
import org.readium.r2.shared.publication.Publication;

import preferences.PreferencesManager;
import util.KotlinHelpers;

/**
 * Reader arguments for a PDF publication. Adds the preferences manager and navigator factory to
 * the book id, publication and locator passed to the base class.
 */
public final class PdfReaderArgs extends ReaderArguments {
    public final PdfNavigatorFactory pdfNavigatorFactory;
    public final PreferencesManager preferencesManager;

    public PdfReaderArgs(String bookId, Publication publication, Locator locator, PreferencesManager preferencesManager, PdfNavigatorFactory pdfNavigatorFactory) {
        super(bookId, publication, locator);
        // These checks run only after super has received the values. locator and
        // pdfNavigatorFactory are not checked here.
        KotlinHelpers.checkNotNullParameter(bookId, "bookId");
        KotlinHelpers.checkNotNullParameter(publication, "publication");
        KotlinHelpers.checkNotNullParameter(preferencesManager, "preferencesManager");
        this.preferencesManager = preferencesManager;
        this.pdfNavigatorFactory = pdfNavigatorFactory;
    }
}
