/*
 * Base for the authentication bottom sheet configurations. It fixes a mode, a title and the
 * ordered list of platform buttons when it is constructed.
 */
package app.start;

import app.network.StringResource;
import app.network.PriceFormat;
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode;

import java.util.List;

public abstract class AuthSheetState {
    public final StartAuthenticationBottomSheetMode mode;
    public final PriceFormat title;
    public final List platforms;

    public AuthSheetState(StartAuthenticationBottomSheetMode mode, StringResource title, List platforms) {
        this.mode = mode;
        this.title = title;
        this.platforms = platforms;
    }
}
