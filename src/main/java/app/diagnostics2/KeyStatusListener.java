/*
 * Reports DRM key status changes from ExoPlayer to Bugsnag as a manual breadcrumb. On each
 * callback it tries to query the session's key status map. It renders the reported statuses
 * through a lambda bound to the owning DrmProvider. It then packs these, the UTF-8-decoded session
 * id and the new-usable-key flag into the breadcrumb metadata.
 */
package app.diagnostics2;

import app.contentsection.viewmodel.DispatchLambda;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import logging.DebugLog;

public final class KeyStatusListener implements ExoMediaDrm.OnKeyStatusChangeListener {
  public final DrmProvider owner;

  public KeyStatusListener(DrmProvider owner) {
    this.owner = owner;
  }

  @Override
  public final void onKeyStatusChange(ExoMediaDrm drm, byte[] sessionId, List<ExoMediaDrm.KeyStatus> keyStatuses, boolean hasNewUsableKey) {
    // The key statuses come in the order the platform reported them.
    DrmProvider drmProvider = this.owner;
    Intrinsics.checkNotNullParameter(drmProvider, "this$0");
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    Map keyStatusMap = null;
    // A failed query is swallowed so the breadcrumb is still left, and the map is then logged as
    // the string "null".
    try {
      keyStatusMap = drm.queryKeyStatus(sessionId);
    } catch (Throwable unused) {
      // the key status map is optional; a failed query leaves it null
    }
    // A limit of -1 joins every status with ", ", so the "..." truncation marker is never applied.
    String keyInformation = CollectionsKt.joinToString(keyStatuses, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) new DispatchLambda(17, drmProvider));

    Map<String, Object> map = MapsKt.mapOf(new Pair[] {
      new Pair("key_status_map", String.valueOf(keyStatusMap)),
      new Pair("session_id", new String(sessionId, StandardCharsets.UTF_8)),
      new Pair("exo_key_information", keyInformation),
      new Pair("has_new_usable_key", hasNewUsableKey)
    });

    DebugLog.debug();
    Bugsnag.leaveBreadcrumb("exoplayer_on_key_status_change", map, BreadcrumbType.MANUAL);
  }
}
