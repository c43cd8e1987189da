/*
 * Preset sheet for login mode: a login title plus four buttons in order, with the shared Google,
 * Apple and Facebook models first and an email button built here last.
 */
package app.start;

import app.download.indicator.AuthPlatformButtonModel;
import app.network.StringResource;
import ui.state.ColorPalette;
import app.ui.theme.ThemeColors;
import com.quadevo.voxa.compose.atoms.AuthPlatform;
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode;

import java.util.List;

public final class LoginSheetState extends AuthSheetState {
    public static final LoginSheetState LOGIN;
    static {
        // Calling getValue on the three lazy labels during class initialization builds them now if
        // they have not been built yet. The email entry passes ThemeColors.surface,
        // ColorPalette.text and an icon resource, along with its own label.
        LOGIN = new LoginSheetState(StartAuthenticationBottomSheetMode.LOGIN, new StringResource(2132018094, null), kotlin.collections.CollectionsKt.listOf(new AuthPlatformButtonModel[]{(AuthPlatformButtonModel) AuthPlatformLabels.googleLabel.getValue(), (AuthPlatformButtonModel) AuthPlatformLabels.appleLabel.getValue(), (AuthPlatformButtonModel) AuthPlatformLabels.facebookLabel.getValue(), new AuthPlatformButtonModel(AuthPlatform.EMAIL, new StringResource(2132018086, null), ThemeColors.surface, ColorPalette.text, 2131231082)}));
    }
    public LoginSheetState(StartAuthenticationBottomSheetMode mode, StringResource title, List platforms) {
        super(mode, title, platforms);
    }
}
