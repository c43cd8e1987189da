/*
 * Shows the page named by the navigation arguments, either as a web page in a WebView or as a PDF
 * that the ViewModel loads. The arguments object has two jobs: it is the ViewModel's Koin
 * parameter, and its type decides what setupViews builds. Content is observed for every type, but
 * PDF data only for PDF pages. Both exit and onPageResult leave the page by navigating up and then
 * set navigatedBack.
 */
package com.quadevo.voxa.core.pageViewer

import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.PageTypes
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.fragment.BaseFragment
import app.ui.binding.PdfWebBinding
import app.ui.fragment.BaseViewModel
import pageviewer.PageViewerFragmentArgs
import pageviewer.PageViewerViewModel
import app.navigation.findNavControllerOrNull
import app.pageviewer2.PageViewerLambda
import app.pageviewer2.WindowInsetsConfigurator.Companion.INSETTER_CONFIG as PdfBindingHandler
import dev.chrisbanes.insetter.applyInsetter as cornerRadiusFromView

class PageViewerFragment : BaseFragment(R.layout.fr_page_viewer) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val args: PageViewerFragmentArgs by navArgs()

    /**
     * Koin passes args.args to the ViewModel as its construction parameter, so the navigation
     * arguments are first read when this property is first accessed.
     */
    val baseViewModel: PageViewerViewModel by viewModel { parametersOf(args.args) }

    override fun getViewModel(): BaseViewModel = baseViewModel

    private var navigatedBack = false

    /**
     * Hides the toolbar menu and applies the INSETTER_CONFIG rules to the root through
     * applyInsetter, which is imported here as cornerRadiusFromView. The cast yields null only
     * when binding is null, and then nothing happens.
     */
    override fun setupObservers() {
        (binding as PdfWebBinding?)
            ?.toolbarBinding?.setShowMenu(false)
        (binding as PdfWebBinding?)?.root?.cornerRadiusFromView(PdfBindingHandler)
    }

    override fun setupViews() {
        baseViewModel.contentLiveData.observe(viewLifecycleOwner) { PageViewerLambda(this, 0)(it) }

        // Only PDF pages observe pdfLiveData, so web pages never react to PDF updates.
        if (args.args.type == PageTypes.PDF) {
            baseViewModel.pdfLiveData.observe(viewLifecycleOwner) { PageViewerLambda(this, 1)(it) }
        }

        when (args.args.type) {
            PageTypes.WEB -> {
                (binding as PdfWebBinding?)?.webView.apply {
                    this?.webChromeClient = WebChromeClient()
                    this?.webViewClient = WebViewClient()
                }?.settings?.run {
                    // JavaScript, DOM storage, wide viewport and overview mode are needed for
                    // pages built for desktop-width layouts and scripts.
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    domStorageEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                }
                (binding as PdfWebBinding?)?.webView?.webViewClient = object : WebViewClient() {
                    // The link is loaded in this same view and true is returned, so every
                    // navigation stays inside the WebView.
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        view.loadUrl(request.url.toString()!!)
                        return true
                    }
                }
                (binding as PdfWebBinding?)?.webView?.loadUrl(args.args.url)
            }
            // If pdfLiveData already holds a value, for example when the view is recreated while
            // the ViewModel lives on, the load is skipped and the observer above shows the kept
            // PDF. The return leaves setupViews, which has nothing after this when.
            PageTypes.PDF -> if (baseViewModel.pdfLiveData.value != null) return else baseViewModel.runWithLoading(
                false
            ) { baseViewModel.loadPdf() }
            else -> {}
        }
    }

    /**
     * Leaves the page once it is done (PageViewerLambda: the user's profile was fetched again). No
     * result URL is handed on here ([url] is null); onPageResult below hands one on.
     */
    fun exit(url: String?) {
        findNavControllerOrNull()?.navigateUp()
        navigatedBack = true
    }

    fun onPageResult(url: String) {
        // The coroutine runs in mainViewModel's scope, not this fragment's, so the navigateUp
        // below does not cancel it.
        mainViewModel.viewModelScope.launch { mainViewModel.handlePageResult(url) }
        findNavControllerOrNull()?.navigateUp()
        navigatedBack = true
    }
}
