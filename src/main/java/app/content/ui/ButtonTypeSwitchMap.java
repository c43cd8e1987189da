/*
 * Builds two lookup arrays, indexed by enum ordinal, that map known constants of
 * IconWithTextButtonModel.Type and DownloadIndicatorWithTextModel.Type to case numbers starting at
 * 1. Each entry is filled inside its own try, so a constant missing at run time raises
 * NoSuchFieldError only for that entry. That slot stays 0, which matches no case.
 */
package app.content.ui;

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel;
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel;

// Ordinal-to-case tables used by switch statements over the atom model types.
public abstract class ButtonTypeSwitchMap {

	public static final int[] downloadIndicatorTypeMap;
	public static final int[] buttonTypeMap;

	static {
		// The array length comes from values(), so any constant without an assignment below also
		// keeps 0. For example, HIGHLIGHTED maps to 2.
		int[] buttonTypes = new int[IconWithTextButtonModel.Type.values().length];
		try {
			buttonTypes[IconWithTextButtonModel.Type.NOT_HIGHLIGHTED.ordinal()] = 1;
		} catch (NoSuchFieldError ignore) { /* ignore */ }

		try {
			buttonTypes[IconWithTextButtonModel.Type.HIGHLIGHTED.ordinal()] = 2;
		} catch (NoSuchFieldError ignore) { /* ignore */ }
		buttonTypeMap = buttonTypes;

		int[] downloadIndicatorTypes = new int[DownloadIndicatorWithTextModel.Type.values().length];
		try {
			downloadIndicatorTypes[DownloadIndicatorWithTextModel.Type.NOT_HIGHLIGHTED.ordinal()] = 1;
		} catch (NoSuchFieldError ignore) { /* ignore */ }

		try {
			downloadIndicatorTypes[DownloadIndicatorWithTextModel.Type.HIGHLIGHTED.ordinal()] = 2;
		} catch (NoSuchFieldError ignore) { /* ignore */ }

		try {
			downloadIndicatorTypes[DownloadIndicatorWithTextModel.Type.ERROR.ordinal()] = 3;
		} catch (NoSuchFieldError ignore) { /* ignore */ }
		downloadIndicatorTypeMap = downloadIndicatorTypes;
    }
}
