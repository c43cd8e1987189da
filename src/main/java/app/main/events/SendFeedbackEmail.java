/*
 * Navigation event pairing a PlaybackRequest with an optional diagnostic JSON string for a
 * feedback email. Equality requires both fields to match, and areEqual treats a null on both sides
 * as equal.
 */
package app.main.events;

import feedback.PlaybackRequest;

import kotlin.jvm.internal.Intrinsics;

public final class SendFeedbackEmail extends NavigationAction {
    public final PlaybackRequest model;
    public final String diagnosticJson;

    public SendFeedbackEmail(PlaybackRequest viewModel, String str) {

        // Neither argument is checked. A null model is stored here but later makes hashCode throw.
        this.model = viewModel;
        this.diagnosticJson = str;
    }

    @Override
    public final String toString() {
        return "SendFeedbackEmail(model=" + this.model + ", diagnosticJson=" + this.diagnosticJson + ")";
    }

    @Override
    public final int hashCode() {
        PlaybackRequest changePlanViewModel = this.model;
        String str = this.diagnosticJson;
        // model must be non-null because it is hashed. A null diagnosticJson contributes 0, so
        // (model, null) hashes as model.hashCode() * 31.
        return changePlanViewModel.hashCode() * 31 + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendFeedbackEmail)) {
            return false;
        }
        SendFeedbackEmail sendFeedbackEmail = (SendFeedbackEmail) obj;
        // The model is compared first, and its own equals decides whether two requests match.
        if (!Intrinsics.areEqual(this.model, sendFeedbackEmail.model)) {
            return false;
        }
        return Intrinsics.areEqual(this.diagnosticJson, sendFeedbackEmail.diagnosticJson);
    }
}
