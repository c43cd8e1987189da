/*
 * Hosts a Readium EPUB navigator as a child fragment of the reader screen. onCreate installs a
 * child fragment factory built from the reader arguments held by the base view model, or leaves
 * the screen when there are none. onCreateView adds the navigator on first creation and looks it
 * up by tag, and onViewCreated binds the preferences view model to it. The factory has to be in
 * place before super.onCreate, because child fragments restored there are created through it.
 */
package com.quadevo.voxa.core.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commitNow
import app.navigation.findNavControllerOrNull
import com.quadevo.voxa.R
import app.ui.binding2.TextActionBinding
import app.preferences2.SettingsBottomSheet
import com.quadevo.voxa.core.reader.preferences.UserPreferencesViewModel
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.navigator.epub.EpubSettings
import reader.BaseReaderFragment
import reader.EpubReaderArguments
import reader.ReaderSelectionConfigurer

class EpubReaderFragment :
    BaseReaderFragment(),
    EpubNavigatorFragment.Listener {

    override lateinit var navigator: EpubNavigatorFragment

    override fun onPreferencesDismissed() {
        // The toolbar's menu, back and search actions come back only if no overlay is still
        // showing once the settings close.
        val isVisible = !isOverlayShowing()
        (binding as TextActionBinding?)?.actionView?.showMenu = isVisible
        (binding as TextActionBinding?)?.actionView?.showBack = isVisible
        (binding as TextActionBinding?)?.actionView?.showSearch = isVisible
    }

    override fun openSettings() {
        SettingsBottomSheet().show(childFragmentManager, "Settings")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val currentViewModel = baseViewModel
        val initData = currentViewModel.readerInitData as? EpubReaderArguments
        if (initData == null) {
            // Nothing to open: a dummy factory lets a restored navigator be recreated before leaving the screen.
            childFragmentManager.fragmentFactory = EpubNavigatorFragment.createDummyFactory()
            findNavControllerOrNull()?.popBackStack()
        } else {
            childFragmentManager.fragmentFactory = initData.navigatorFactory.createFragmentFactory(
                initialLocator = initData.locator,
                initialPreferences = initData.preferencesManager.preferences.value,
                listener = this,
                configuration = EpubNavigatorFragment.Configuration {
                    ReaderSelectionConfigurer(this@EpubReaderFragment)(this)
                },
            )
        }
        // With no arguments, the saved state is dropped here, so child fragment state is restored
        // only when a real navigator factory was installed.
        super.onCreate(savedInstanceState.takeIf { initData != null })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val baseView = super.onCreateView(inflater, container, savedInstanceState)
        // After recreation the child fragment manager has already restored the navigator, so it is
        // added only on first creation. commitNow makes it findable by tag on the next line.
        if (savedInstanceState == null) {
            childFragmentManager.commitNow {
                add(R.id.statusBarSpacer, EpubNavigatorFragment::class.java, Bundle(), NAVIGATOR_TAG)
            }
        }
        // The cast fails if no fragment is registered under the tag.
        navigator = childFragmentManager.findFragmentByTag(NAVIGATOR_TAG) as EpubNavigatorFragment
        return baseView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (baseViewModel.preferencesViewModel as UserPreferencesViewModel<EpubSettings, EpubPreferences>).bind(
            navigator,
            viewLifecycleOwner,
        )
    }

    companion object {
        private const val NAVIGATOR_TAG = "epub_navigator"
    }
}
