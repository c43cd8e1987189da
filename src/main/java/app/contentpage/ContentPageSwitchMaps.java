/*
 * Builds, once at class load, three lookup tables that turn enum constants into small case
 * numbers: button actions, content types and tag types. Each table is indexed by ordinal and sized
 * to the enum's values() length, so every constant has a slot; constants not listed keep 0.
 */
package app.contentpage;

import com.quadevo.voxa.core.contentPage.ContentPageViewModel;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.data.models.TagType;

public abstract class ContentPageSwitchMaps {
    public static final int[] $SwitchMap$com$quadevo$voxa$core$contentPage$ContentPageViewModel$StandardContentItemPageButtonAction;
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$ContentType;
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$TagType;

    static {
        int[] buttonActions = new int[ContentPageViewModel.StandardContentItemPageButtonAction.values().length];
        // Each store is guarded on its own. If a named constant is missing at run time, the
        // NoSuchFieldError is swallowed and only that slot stays 0, while the others still fill.
        try {
            // Example: if CONSUME has ordinal 2, slot 2 holds 1, so CONSUME maps to case 1.
            buttonActions[ContentPageViewModel.StandardContentItemPageButtonAction.CONSUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            buttonActions[ContentPageViewModel.StandardContentItemPageButtonAction.RESET_PROGRESS_AND_CONSUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            buttonActions[ContentPageViewModel.StandardContentItemPageButtonAction.TOGGLE_SAMPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            buttonActions[ContentPageViewModel.StandardContentItemPageButtonAction.LEAVE_RATING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$quadevo$voxa$core$contentPage$ContentPageViewModel$StandardContentItemPageButtonAction = buttonActions;
        // Content types follow the same pattern: AUDIOBOOK maps to 1, EBOOK to 2 and SERIAL to 3.
        int[] contentTypes = new int[ContentType.values().length];
        try {
            contentTypes[ContentType.AUDIOBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            contentTypes[ContentType.EBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            contentTypes[ContentType.SERIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$quadevo$voxa$data$models$ContentType = contentTypes;
        // Tag types map SUBCATEGORY to 1, CATEGORY to 2 and TAG to 3; any other constant stays 0.
        int[] tagTypes = new int[TagType.values().length];
        try {
            tagTypes[TagType.SUBCATEGORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            tagTypes[TagType.CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            tagTypes[TagType.TAG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$quadevo$voxa$data$models$TagType = tagTypes;
    }
}
