/*
 * Forwards page-change and page-touch events to static handlers in
 * PdfiumDocumentFragment$reloadDocumentAtPage$1, passing along the fragment and page index fixed
 * at construction together with the page number each event reports.
 */
package org.readium.adapters.pdfium.navigator;

import f5.e_2;

public final class PdfiumPageCallback implements e_2 {
    public final PdfiumDocumentFragment fragment;
    public final int pageIndex;

    public PdfiumPageCallback(PdfiumDocumentFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    public final void a(int page) {
        PdfiumDocumentFragment$reloadDocumentAtPage$1.onPageChanged(fragment, pageIndex, page);
    }

    public final void b(float x, float y, int page) {
        PdfiumDocumentFragment$reloadDocumentAtPage$1.onPageTouch(fragment, pageIndex, page, x, y);
    }
}
