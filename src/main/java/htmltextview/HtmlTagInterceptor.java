/*
 * Splices a custom tag step into SAX parsing for android.text.Html. The first handleTag call makes
 * this object the XMLReader's content handler, keeping the previous handler as delegate and the
 * Editable as output. From then on, start and end element events go first to the container's c
 * method, and reach the delegate only when c returns false. Every other SAX callback goes straight
 * to the delegate.
 */
package htmltextview;

import android.text.Editable;
import android.text.Html;

import org.sufficientlysecure.htmltextview.a_2;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

// Takes over the reader's content handler on the first custom tag and forwards every element it does not handle itself.
public final class HtmlTagInterceptor implements ContentHandler, Html.TagHandler {
    /**
     * Null until the first handleTag call. Every forwarding method dereferences it, so handleTag
     * must run before any SAX callback reaches this object.
     */
    public ContentHandler delegate;
    public Editable output;
    public final HtmlContainer container;

    public HtmlTagInterceptor(a_2 tagHandler) {
        this.container = tagHandler;
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        this.delegate.characters(ch, start, length);
    }

    @Override
    public final void endDocument() throws SAXException {
        this.delegate.endDocument();
    }

    @Override
    public final void endElement(String str, String str2, String str3) throws SAXException {
        // End events pass false and null attributes to c. A true result keeps the event from the
        // delegate.
        if (!((a_2) this.container).c(false, str2, this.output, null)) {
            this.delegate.endElement(str, str2, str3);
        }
    }

    @Override
    public final void endPrefixMapping(String str) throws SAXException {
        this.delegate.endPrefixMapping(str);
    }

    @Override
    public final void handleTag(boolean opening, String str, Editable editable, XMLReader xmlReader) {
        // The null check limits the swap to the first call, so later handleTag calls do nothing.
        // The Editable captured here is the one passed to c for every later element event.
        if (this.delegate == null) {
            this.output = editable;
            this.delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public final void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        this.delegate.ignorableWhitespace(ch, start, length);
    }

    @Override
    public final void processingInstruction(String str, String str2) throws SAXException {
        this.delegate.processingInstruction(str, str2);
    }

    @Override
    public final void setDocumentLocator(Locator locator) {
        this.delegate.setDocumentLocator(locator);
    }

    @Override
    public final void skippedEntity(String str) throws SAXException {
        this.delegate.skippedEntity(str);
    }

    @Override
    public final void startDocument() throws SAXException {
        this.delegate.startDocument();
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) throws SAXException {
        // Start events pass true plus the element's attributes. The delegate sees the element only
        // if c returns false.
        if (!((a_2) this.container).c(true, str2, this.output, attributes)) {
            this.delegate.startElement(str, str2, str3, attributes);
        }
    }

    @Override
    public final void startPrefixMapping(String str, String str2) throws SAXException {
        this.delegate.startPrefixMapping(str, str2);
    }
}
