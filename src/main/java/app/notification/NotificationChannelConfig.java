/*
 * Describes one notification channel: its id, display name, importance level, an optional
 * description and the creation method. Instances are values compared and hashed field by field.
 * NotificationHelper keys them by channel id and turns them into platform channels.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.shared.utils.notification.NotificationChannelCreationMethod;

public final class NotificationChannelConfig {
    public final String channelDescription;
    public final NotificationChannelCreationMethod creationMethod;
    public final String channelId;
    public final String channelName;
    public final int importance;

    /**
     * Only creationMethod is null-checked. channelDescription is always set to null here, so every
     * instance built through this constructor has no description.
     */
    public NotificationChannelConfig(final String channelId2, final String channelName2, final int importance2, final NotificationChannelCreationMethod creationMethod2) {
        Intrinsics.checkNotNullParameter(creationMethod2, "creationMethod");
        this.channelId = channelId2;
        this.channelName = channelName2;
        this.importance = importance2;
        this.channelDescription = null;
        this.creationMethod = creationMethod2;
    }

    @Override
    public boolean equals(Object $other) {
        if (this == $other) {
            return true;
        }
        if (!($other instanceof NotificationChannelConfig)) {
            return false;
        }
        NotificationChannelConfig that = (NotificationChannelConfig) $other;
        if (!Intrinsics.areEqual(this.channelId, that.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelName, that.channelName)) {
            return false;
        }
        if (this.importance != that.importance) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelDescription, that.channelDescription)) {
            return false;
        }
        // creationMethod is compared by identity rather than through equals.
        if (this.creationMethod != that.creationMethod) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.channelId.hashCode();
        // Folds the fields in declaration order with the factor 31. For example, a channelId hash
        // of 1, a channelName hash of 2 and importance 3 give result2 = ((1*31+2)*31+3)*31 =
        // 31806.
        int result2 = ((((result * 31) + this.channelName.hashCode()) * 31) + this.importance) * 31;
        String str = this.channelDescription;
        // A null description adds 0 to the hash, so a missing description causes no
        // NullPointerException.
        if (str == null) {
            result = 0;
        } else {
            result = str.hashCode();
        }
        return ((result2 + result) * 31) + this.creationMethod.hashCode();
    }

    @Override
    public String toString() {
        return "NotificationChannelConfig(channelId=" + this.channelId + ", channelName=" + this.channelName + ", importance=" + this.importance + ", channelDescription=" + this.channelDescription + ", creationMethod=" + this.creationMethod + ")";
    }
}
