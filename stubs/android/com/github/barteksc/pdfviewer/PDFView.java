/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, which the
 * registry does not serve): a plain view that takes a PDF's bytes, with the members the app calls.
 * It keeps the bytes and draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PDFView extends FrameLayout {
    private byte[] document;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The bytes of the document last loaded, or null. */
    public byte[] getDocument() {
        return document;
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    /** What fromBytes returns: load() shows the document. */
    public final class Configurator {
        private final byte[] bytes;

        Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public void load() {
            document = bytes;
        }
    }
}
