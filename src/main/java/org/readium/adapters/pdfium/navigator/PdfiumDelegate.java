package org.readium.adapters.pdfium.navigator;

import android.content.Context;
import android.view.MotionEvent;

import com.shockwave.pdfium.PdfiumCore;

import f5.f_2;

import i9.c_2;

import org.readium.adapters.pdfium.document.PdfiumDocument;

// One callback object for several listeners: the target is the document or the fragment,
// depending on which listener method is called.
public final class PdfiumDelegate implements f5.b_2, f_2, i5.a_2 {
    public final Object target;

    public PdfiumDelegate(Object target) {
        this.target = target;
    }

    @Override
    public final c_2 F(Context context, PdfiumCore core, String password) {
        // Valid only when target is a PdfiumDocument; a delegate built around a fragment fails
        // this cast with ClassCastException.
        return PdfiumDocumentFragment$reloadDocumentAtPage$1.openDocument((PdfiumDocument) target, context, core, password);
    }

    public final void a(int first, int second) {
        // Requires target to be a PdfiumDocumentFragment, like b below; a delegate built around a
        // document fails this cast.
        PdfiumDocumentFragment$reloadDocumentAtPage$1.onPageSizeChanged((PdfiumDocumentFragment) target, first, second);
    }

    public final boolean b(MotionEvent event) {
        return PdfiumDocumentFragment$reloadDocumentAtPage$1.handleTouch((PdfiumDocumentFragment) target, event);
    }
}
