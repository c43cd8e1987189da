package app.preferences2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.readium.adapters.pdfium.navigator.PdfiumPreferences
import org.readium.r2.navigator.epub.EpubNavigatorFactory
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.navigator.pdf.PdfNavigatorFactory

/**
 * The reader's navigator settings of the open book: its preferences and, in preferences, the
 * editor that the navigator factory builds for the current ones (EPUB or PDF).
 */
class NavigatorState(
    val bookId: String,
    coroutineScope: CoroutineScope,
    val preferencesManager: PreferencesManager<*>,
    val navigatorFactory: () -> Any,
) {
    val preferences: StateFlow<Any?>? =
        preferencesManager.preferences.map { editorFor(it) }.stateIn(coroutineScope, SharingStarted.Eagerly, editorFor(preferencesManager.preferences.value))

    private fun editorFor(preferences: Any?): Any? = when (val factory = navigatorFactory()) {
        is EpubNavigatorFactory -> factory.createPreferencesEditor(preferences as EpubPreferences)
        is PdfNavigatorFactory -> factory.createPreferencesEditor(preferences as PdfiumPreferences)
        else -> null
    }
}
