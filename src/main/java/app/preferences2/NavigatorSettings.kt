package app.preferences2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.R
import kotlinx.coroutines.launch
import org.readium.r2.navigator.epub.EpubPreferencesEditor
import org.readium.r2.navigator.preferences.ColumnCount
import org.readium.r2.navigator.preferences.EnumPreference
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.navigator.preferences.ImageFilter
import org.readium.r2.navigator.preferences.Preference
import org.readium.r2.navigator.preferences.RangePreference
import org.readium.r2.navigator.preferences.TextAlign
import org.readium.r2.navigator.preferences.Theme

/**
 * The reader settings sheet's content (SettingsBottomSheet): the EPUB preferences editor of the
 * open book drawn by PreferencesPanel; each change is stored through the book's preferences in
 * the navigator-preferences DataStore, which the navigator then takes. A PDF's editor has none of
 * them, so the sheet is empty for it. Written from its caller.
 */
@Composable
fun NavigatorState.Settings() {
    @Suppress("UNCHECKED_CAST")
    val manager = preferencesManager as PreferencesManager<Any?>
    val editor = (preferences ?: return).collectAsState().value as? EpubPreferencesEditor ?: return
    val scope = rememberCoroutineScope()
    val commit: () -> Unit = { scope.launch { manager.setPreferences(editor.preferences) } }
    Column(Modifier.padding(16.dp)) {
        // The panel's types leave out that the original font family and no image filter are null.
        @Suppress("UNCHECKED_CAST")
        PreferencesPanel(
            this, commit, editor.fontFamily as Preference<FontFamily>, editor.columnCount,
            editor.publisherStyles, editor.fontSize, editor.theme, editor.lineHeight,
            editor.letterSpacing, editor.wordSpacing, editor.paragraphSpacing, editor.paragraphIndent,
            editor.scroll, editor.imageFilter as EnumPreference<ImageFilter>, editor.verticalText,
            editor.textAlign, editor.pageMargins,
        )()
    }
}

/**
 * PreferencesPanel's content, in its argument order; [onDone] runs after each change (it stores
 * the preferences). [margins] is the paragraph indent. Written from its caller, on the first
 * commit's setters, labels and mappers of this package.
 */
@Composable
internal fun PreferencesPanelContent(
    scope: ColumnScope,
    onDone: () -> Unit,
    fontFamily: Preference<FontFamily>,
    columnCount: EnumPreference<ColumnCount>,
    publisherStyles: Preference<Boolean>,
    fontSize: RangePreference<Double>,
    theme: EnumPreference<Theme>,
    lineHeight: RangePreference<Double>,
    letterSpacing: RangePreference<Double>,
    wordSpacing: RangePreference<Double>,
    paragraphSpacing: RangePreference<Double>,
    margins: RangePreference<Double>,
    scroll: Preference<Boolean>,
    imageFilter: EnumPreference<ImageFilter>?,
    verticalText: Preference<Boolean>,
    textAlign: EnumPreference<TextAlign>?,
    pageMargins: RangePreference<Double>?,
) = with(scope) {
    ButtonGroupItem(stringResource(R.string.reader_settings_theme), theme, onDone) { Text(stringResource(PreferenceValueMapper.THEME_MAPPER(it) as Int)) }
    StepperItem(stringResource(R.string.reader_settings_font_size), fontSize, onDone)
    MenuItem("Typeface", fontFamily, listOf(null, FontFamily.SERIF, FontFamily.SANS_SERIF, FontFamily.MONOSPACE), onDone)
    if (imageFilter != null) {
        // No filter is one of its values, null.
        @Suppress("UNCHECKED_CAST")
        ButtonGroupItem("Image filter", imageFilter as EnumPreference<ImageFilter?>, onDone) { Text(stringResource(PreferenceValueMapper.IMAGE_FILTER_MAPPER(it) as Int)) }
    }
    Divider()
    SwitchItem("Scroll", scroll, onDone)
    ButtonGroupItem("Columns", columnCount, onDone) { Text(stringResource(PreferenceValueMapper.COLUMN_COUNT_MAPPER(it) as Int)) }
    if (pageMargins != null) StepperItem("Page margins", pageMargins, onDone)
    SwitchItem("Vertical text", verticalText, onDone)
    Divider()
    SwitchItem("Publisher styles", publisherStyles, onDone)
    if (!publisherStyles.effectiveValue) {
        if (textAlign != null) {
            @Suppress("UNCHECKED_CAST")
            val aligns = PreferenceValueMapper.SUPPORTED_TEXT_ALIGNS(textAlign.supportedValues) as List<TextAlign>
            ButtonGroupItem("Text align", textAlign, onDone, aligns) { Icon(PreferenceValueMapper.TEXT_ALIGN_MAPPER(it) as ImageVector, it.name) }
        }
        StepperItem("Line height", lineHeight, onDone)
        StepperItem("Paragraph spacing", paragraphSpacing, onDone)
        StepperItem("Paragraph indent", margins, onDone)
        StepperItem("Word spacing", wordSpacing, onDone)
        StepperItem("Letter spacing", letterSpacing, onDone)
    }
}

/** A title and one button a value; picking the current one again clears it (EnumPreferenceSetter). */
@Composable
private fun <T> ButtonGroupItem(title: String, preference: EnumPreference<T>, onDone: () -> Unit, values: List<T> = preference.supportedValues, label: @Composable (T) -> Unit) {
    Text(title)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        val select = EnumPreferenceSetter(preference, onDone, 0)
        values.forEach { value ->
            if (value == preference.effectiveValue) OutlinedButton(onClick = { select(value) }) { label(value) }
            else TextButton(onClick = { select(value) }) { label(value) }
        }
        if (preference.value != null) TextButton(onClick = ClearPreferenceAction(preference, onDone)) { Text("Reset") }
    }
}

/** A title with the value between a step down and a step up. */
@Composable
private fun StepperItem(title: String, preference: RangePreference<Double>, onDone: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        TextButton(onClick = { preference.decrement(); onDone() }, Modifier.semantics { contentDescription = "Decrease $title" }) { Text("−") }
        Text(preference.formatValue(preference.effectiveValue), Modifier.clickable(onClick = PreferenceClickAction(preference, onDone, 0)))
        TextButton(onClick = { preference.increment(); onDone() }, Modifier.semantics { contentDescription = "Increase $title" }) { Text("+") }
    }
}

/** A title whose tap toggles the switch beside it. */
@Composable
private fun SwitchItem(title: String, preference: Preference<Boolean>, onDone: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = PreferenceClickAction(preference, onDone, 1)), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        Switch(checked = preference.effectiveValue, onCheckedChange = PreferenceSetter(preference, onDone, 1))
    }
}

/** A title and a button that opens the menu of [values]. */
@Composable
private fun MenuItem(title: String, preference: Preference<FontFamily>, values: List<FontFamily?>, onDone: () -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    val name: (Any?) -> String = { FontFamilyName.FONT_FAMILY_NAME(it as FontFamily?)!! }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        TextButton(onClick = { expanded = true }) { DropdownLabel(0, preference.value, name)(this) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The first commit's menu items (HighlightMenuItems kind 0): a tap closes the menu, then sets the value.
            HighlightMenuItems(0, { value: Any? -> preference.set(value as FontFamily?); onDone() }, name, values)(this, { expanded = false })
        }
    }
}
