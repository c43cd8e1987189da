/*
 * Carries a request to set a sleep schedule option, with value-style equals, hashCode and
 * toString.
 */
package app.player;

import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions;

import kotlin.jvm.internal.Intrinsics;

public final class SetSleepSchedule extends PlayerAction {
    public final ScheduleSleepOptions sleepOption;

    public SetSleepSchedule(ScheduleSleepOptions sleepOption) {
        super();
        // A null option is rejected here, so hashCode never sees null.
        Intrinsics.checkNotNullParameter(sleepOption, "sleepOption");
        this.sleepOption = sleepOption;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetSleepSchedule)) {
            return false;
        }
        SetSleepSchedule other = (SetSleepSchedule) o;
        // Compared by identity (==) rather than equals, so only the same option object matches.
        return sleepOption == other.sleepOption;
    }

    @Override
    public final int hashCode() {
        return sleepOption.hashCode();
    }

    @Override
    public final String toString() {
        return "SetSleepSchedule(sleepOption=" + sleepOption + ")";
    }
}
