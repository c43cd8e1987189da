/*
 * Holds the PDF view, the included toolbar binding, the web view and the PageViewerViewModel for
 * PdfWebBinding. The 2 passed up reserves two observed-field slots. PdfWebBinding uses slot 0 for
 * the toolbar and slot 1 for the pageType LiveData.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import pageviewer.PageViewerViewModel;

public abstract class PdfWebBindingBase extends ViewDataBinding {

    public final PDFView pdfView;

    public final ToolbarBindingBase toolbarBinding;

    public final WebView webView;

    public PageViewerViewModel webViewModel;

    public PdfWebBindingBase(Object component, View rootView, PDFView pdf,
            ToolbarBindingBase toolbar, WebView web) {
        super(component, rootView, 2);
        this.pdfView = pdf;
        this.toolbarBinding = toolbar;
        this.webView = web;
    }

}
