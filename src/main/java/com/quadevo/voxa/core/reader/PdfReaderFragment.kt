package com.quadevo.voxa.core.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commitNow
import app.navigation.findNavControllerOrNull
import com.quadevo.voxa.R
import org.readium.r2.navigator.pdf.PdfNavigatorFragment
import reader.BaseReaderFragment
import reader.PdfReaderArgs

/**
 * The PDF reader that ReaderViewModel opens (`action_open_pdf_reader`, with PdfReaderArgs), as
 * EpubReaderFragment is the EPUB one: the navigator that PdfReaderArgs' factory creates, in the
 * reader's layout. PDFs have no settings (the toolbar's icons stay off: ReaderViewModel.readerInit).
 * Written from its callers; no file of the first commit holds it.
 */
class PdfReaderFragment :
    BaseReaderFragment(),
    PdfNavigatorFragment.Listener {

    override lateinit var navigator: PdfNavigatorFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        val initData = baseViewModel.readerInitData as? PdfReaderArgs
        if (initData == null) {
            // Nothing to open: a dummy factory lets a restored navigator be recreated before leaving the screen.
            childFragmentManager.fragmentFactory = PdfNavigatorFragment.createDummyFactory()
            findNavControllerOrNull()?.popBackStack()
        } else {
            childFragmentManager.fragmentFactory = initData.pdfNavigatorFactory.createFragmentFactory(
                initialLocator = initData.locator,
                initialPreferences = initData.preferencesManager.preferences.value,
                listener = this,
            )
        }
        super.onCreate(savedInstanceState.takeIf { initData != null })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val baseView = super.onCreateView(inflater, container, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.commitNow {
                add(R.id.statusBarSpacer, PdfNavigatorFragment::class.java, Bundle(), NAVIGATOR_TAG)
            }
        }
        navigator = childFragmentManager.findFragmentByTag(NAVIGATOR_TAG) as PdfNavigatorFragment
        return baseView
    }

    companion object {
        private const val NAVIGATOR_TAG = "pdf_navigator"
    }
}
