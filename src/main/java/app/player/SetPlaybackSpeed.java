/*
 * Carries a request to change playback speed to one option, with value-style equals, hashCode and
 * toString.
 */
package app.player;

import com.quadevo.voxa.core.player.optionsDialog.speedDialog.PlaybackSpeedOptions;

import kotlin.jvm.internal.Intrinsics;

public final class SetPlaybackSpeed extends PlayerAction {
    public final PlaybackSpeedOptions playbackSpeedOption;

    public SetPlaybackSpeed(PlaybackSpeedOptions playbackSpeedOption) {
        super();
        // A null option is rejected at construction, so hashCode never sees null.
        Intrinsics.checkNotNullParameter(playbackSpeedOption, "playbackSpeedOption");
        this.playbackSpeedOption = playbackSpeedOption;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetPlaybackSpeed)) {
            return false;
        }
        SetPlaybackSpeed other = (SetPlaybackSpeed) o;
        // Options are compared by identity (==), not equals, so only the same option object
        // matches.
        return playbackSpeedOption == other.playbackSpeedOption;
    }

    @Override
    public final int hashCode() {
        return playbackSpeedOption.hashCode();
    }

    @Override
    public final String toString() {
        return "SetPlaybackSpeed(playbackSpeedOption=" + playbackSpeedOption + ")";
    }
}
