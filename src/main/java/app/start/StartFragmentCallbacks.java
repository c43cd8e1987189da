package app.start;

import android.content.Context;

import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode;
import com.quadevo.voxa.core.start.StartFragment;
import com.quadevo.voxa.core.start.StartViewModel$SocialMediaPlatforms;

import app.main.events.BannerViewModel;
import app.main.events.ShowToastEvent;

public final class StartFragmentCallbacks implements AuthSheetCallbacks {
    public final StartFragment fragment;

    public StartFragmentCallbacks(StartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Resolves the resource with the fragment's context and emits it as a toast event.
     * requireContext throws if the fragment is not attached.
     */
    public final void showMessage(int defaultResourceId) {
        int defaultValue = StartFragment.defaultValue;
        StartFragment fragment = this.fragment;
        BannerViewModel bannerViewModel = fragment.getBannerViewModel();
        Context context = fragment.requireContext();
        hb.d_2.F(context, "requireContext(...)");
        bannerViewModel.getClass();
        String string = context.getString(defaultResourceId);
        hb.d_2.F(string, "getString(...)");
        ShowToastEvent event = new ShowToastEvent(string);
        bannerViewModel.events.emit(event);
    }

    public final void onSocialLogin(StartViewModel$SocialMediaPlatforms platform, StartAuthenticationBottomSheetMode mode, String token, String email) {
        hb.d_2.G(platform, "platform");
        // A null token starts no request and no loading state, so the call just returns.
        if (token != null) {
            StartViewModel viewModel = this.fragment.getViewModel();
            viewModel.getClass();
            viewModel.runWithLoading(false, new SocialMediaAuthCoroutine(platform, mode, token, email, viewModel, null));
        }
    }
}
