/*
 * Preset sheet for register mode: a register title plus four buttons in order, with the shared
 * Google, Apple and Facebook models first and an email button built here last.
 */
package app.start;

import app.download.indicator.AuthPlatformButtonModel;
import app.network.StringResource;
import ui.state.ColorPalette;
import app.ui.theme.ThemeColors;
import com.quadevo.voxa.compose.atoms.AuthPlatform;
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode;

import java.util.List;

public final class RegisterSheetState extends AuthSheetState {

    public static final RegisterSheetState REGISTER;
    static {
        // Matches the login preset except for the mode, the title and the email button's label
        // resource. Calling getValue on the lazy labels reuses the same button models whenever
        // they have already been built.
        REGISTER = new RegisterSheetState(StartAuthenticationBottomSheetMode.REGISTER, new StringResource(2132018095, null),kotlin.collections.CollectionsKt.listOf(new AuthPlatformButtonModel[]{(AuthPlatformButtonModel) AuthPlatformLabels.googleLabel.getValue(), (AuthPlatformButtonModel) AuthPlatformLabels.appleLabel.getValue(), (AuthPlatformButtonModel) AuthPlatformLabels.facebookLabel.getValue(), new AuthPlatformButtonModel(AuthPlatform.EMAIL, new StringResource(2132018089, null), ThemeColors.surface, ColorPalette.text, 2131231082)}));
    }
    public RegisterSheetState(StartAuthenticationBottomSheetMode mode, StringResource title, List platforms) {
        super(mode, title, platforms);
    }

}
