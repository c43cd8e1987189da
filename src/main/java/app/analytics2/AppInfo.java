/*
 * Holds four app identity strings and merges them into another instance: copyTo casts its argument
 * and delegates to copyFieldsTo, and toString puts all four values into a map for formatting.
 */
package app.analytics2;

import android.text.TextUtils;

import java.util.HashMap;

public final class AppInfo extends model.DataModel {
    public String appName;
    public String appVersion;
    public String appId;
    public String appInstallerId;

    /**
     * Throws ClassCastException when other is not an AppInfo.
     */
    @Override
    public final void copyTo(model.DataModel other) {
        copyFieldsTo((AppInfo) other);
    }

    /**
     * Merges rather than replaces, because null or empty fields are skipped; copying an instance
     * with only appId set changes only the target's appId and keeps its other values.
     */
    public final void copyFieldsTo(AppInfo target) {
        if (!TextUtils.isEmpty(appName)) {
            target.appName = this.appName;
        }
        if (!TextUtils.isEmpty(appVersion)) {
            target.appVersion = this.appVersion;
        }
        if (!TextUtils.isEmpty(appId)) {
            target.appId = this.appId;
        }
        if (!TextUtils.isEmpty(appInstallerId)) {
            target.appInstallerId = this.appInstallerId;
        }
    }

    @Override
    public final String toString() {
        HashMap hashMap = new HashMap();
        hashMap.put("appName", this.appName);
        hashMap.put("appVersion", this.appVersion);
        hashMap.put("appId", this.appId);
        hashMap.put("appInstallerId", this.appInstallerId);
        return model.DataModel.format(0, hashMap);
    }
}
