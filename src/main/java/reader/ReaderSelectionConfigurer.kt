/*
 * Fills an EPUB navigator configuration with the fragment's selection menu and keeps text
 * selection enabled on protected publications.
 */
package reader

import android.view.ActionMode
import com.quadevo.voxa.core.reader.EpubReaderFragment
import org.readium.r2.navigator.epub.EpubNavigatorFragment

class ReaderSelectionConfigurer(private val fragment: EpubReaderFragment) : (EpubNavigatorFragment.Configuration) -> Unit {
    override fun invoke(configuration: EpubNavigatorFragment.Configuration) {
        // The cast throws unless the callback is an ActionMode.Callback.
        configuration.selectionActionModeCallback = fragment.selectionActionModeCallback as ActionMode.Callback
        configuration.disableSelectionWhenProtected = false
    }
}
