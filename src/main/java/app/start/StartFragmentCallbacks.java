/*
 * Routes authentication sheet events back to the start fragment. A message id becomes a toast
 * event posted on the main banner view model, and a social sign-in result starts socialMediaAuth
 * on the start view model through runWithLoading.
 */
package app.start;

import android.content.Context;

import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode;
import com.quadevo.voxa.core.start.StartFragment;
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms;

import app.main.events.BannerViewModel;
import app.main.events.ShowToastEvent;

import kotlin.jvm.internal.Intrinsics;

public final class StartFragmentCallbacks implements AuthSheetCallbacks {
    public final StartFragment fragment;

    public StartFragmentCallbacks(StartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The resource id is resolved to text with the fragment's context; requireContext throws if
     * the fragment is not attached.
     */
    public final void showMessage(int defaultResourceId) {
        StartFragment fragment = this.fragment;
        BannerViewModel bannerViewModel = fragment.getMainViewModel();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        bannerViewModel.getClass();
        String string = context.getString(defaultResourceId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ShowToastEvent event = new ShowToastEvent(string);
        bannerViewModel.events.post(event);
    }

    public final void onSocialLogin(SocialMediaPlatforms platform, StartAuthenticationBottomSheetMode mode, String token, String email) {
        Intrinsics.checkNotNullParameter(platform, "platform");
        // When the token is null the call does nothing: no request is sent and no message is
        // shown.
        if (token != null) {
            StartViewModel viewModel = this.fragment.getViewModel();
            viewModel.getClass();
            // The lambda captures platform, mode, token and email (email may be null) and passes
            // them to socialMediaAuth together with the coroutine continuation.
            viewModel.runWithLoading(false, (scope, continuation) ->
                    SocialMediaAuthCoroutineKt.socialMediaAuth(viewModel, platform, mode, token, email, continuation));
        }
    }
}
