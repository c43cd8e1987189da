/*
 * Builds a table from each ShareItemType ordinal to a switch case number, so a switch can branch
 * on small fixed values: AUDIOBOOK 1, SERIAL 2, EBOOK 3, then CATEGORY through COLLECTION 4 to 10
 * in the listed order.
 */
package app.share;

import com.quadevo.voxa.shared.utils.share.ShareItemType;

public abstract class ShareItemTypeMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$shared$utils$share$ShareItemType;

    static {
        // The array is sized from the enum as loaded at run time. A listed constant missing there
        // throws NoSuchFieldError, the empty catch skips it, and its slot stays 0, the same as any
        // unlisted constant.
        int[] ordinals = new int[ShareItemType.values().length];
        try {
            ordinals[ShareItemType.AUDIOBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareItemType.SERIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareItemType.EBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareItemType.CATEGORY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareItemType.SUBCATEGORY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareItemType.CONTENT_SECTION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareItemType.AUTHOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareItemType.NARRATOR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareItemType.PUBLISHER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareItemType.COLLECTION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$shared$utils$share$ShareItemType = ordinals;
    }
}
