/*
 * Turns a content item's favorite flag into a library toggle button. A favorited item gets a
 * highlighted button with a remove action; any other item gets a plain button with an add action.
 */
package app.download.indicator;

import app.network.StringResource;
import com.quadevo.voxa.core.mylibrary.LibraryAction;
import com.quadevo.voxa.data.models.ContentItem;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteButtonFactory {
    /**
     Creates a favorite/library toggle button model from a content item.
     Returns null when skipUnknownStatus is set and the favorite status is unknown.
     */
    
    public static IconWithTextButtonModel create(ContentItem contentItem, boolean skipUnknownStatus) {
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");

        // isFavorite() is a nullable Boolean, and null means the status is unknown. Only with
        // skipUnknownStatus set does null produce no button.
        if (skipUnknownStatus && contentItem.isFavorite() == null) {
            return null;
        }

        // Only Boolean.TRUE counts as favorite. Both false and null (when not skipped) take the
        // add-to-library branch.
        boolean sa = Intrinsics.areEqual(contentItem.isFavorite(), Boolean.TRUE);
        int iconDrawableRes;
        StringResource library;
        if (sa) {
            iconDrawableRes = 2131231088;
            library = new StringResource(2132017962, null);
        } else {
            iconDrawableRes = 2131231087;
            library = new StringResource(2132017212, null);
        }
        return new IconWithTextButtonModel(
                iconDrawableRes,
                library,
                sa ? com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type.HIGHLIGHTED : com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type.NOT_HIGHLIGHTED,
                sa ? LibraryAction.REMOVE_FROM_LIBRARY : LibraryAction.ADD_TO_LIBRARY
        );
    }
}
