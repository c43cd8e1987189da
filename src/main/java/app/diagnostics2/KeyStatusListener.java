package app.diagnostics2;

import player.PlayerRef;

import app.collections.CollectionUtils;
import collections.MapUtils;
import app.contentsection.viewmodel.DispatchLambda;
import util.NullChecks;

import logging.CustomerInfoLoggerHolder;
import logging.DebugLog;

import android.media.MediaDrm;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.k_2;

import media.KeyStatusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import text.Encodings;

import tuples.Pair2;

/**
 * Records each DRM key status change as a diagnostic breadcrumb carrying the session id, the
 * per-key statuses and the session's full key status map.
 */
public final class KeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {
  public final ExoDrmSession session;
  public final PlayerRef owner;

  public KeyStatusListener(ExoDrmSession session, PlayerRef owner) {
    this.session = session;
    this.owner = owner;
  }

  @Override
  public final void onKeyStatusChange(MediaDrm drm, byte[] sessionId, List keyStatuses, boolean hasNewUsableKey) {
    ExoDrmSession drmSession = this.session;
    // Throws NullPointerException right away when no session is attached.
    drmSession.getClass();
    // Copies each key's id and status code in the order the platform reported them.
    ArrayList keyStatusInfos = new ArrayList();
    Iterator iterator = keyStatuses.iterator();
    while (iterator.hasNext()) {
      MediaDrm.KeyStatus status = (MediaDrm.KeyStatus) iterator.next();
      int statusCode = status.getStatusCode();
      byte[] keyId = status.getKeyId();
      keyStatusInfos.add(new KeyStatusInfo(keyId, statusCode));
    }
    DrmProvider drmProvider = (DrmProvider) this.owner.drmProvider;
    NullChecks.checkNotNullParameter(drmProvider, "this$0");
    NullChecks.checkNotNullParameter(sessionId, "sessionId");
    HashMap keyStatusMap = null;
    try {
      keyStatusMap = drmSession.mediaDrm.queryKeyStatus(sessionId);
    } catch (Throwable unused) {
      // the key status map is optional; a failed query leaves it null
    }
    String keyInformation = CollectionUtils.joinToString(keyStatusInfos, null, null, null, new DispatchLambda(17, drmProvider), 31);

    // A failed or null status query is logged as the text "null" rather than dropping the entry.
    Map<String, Object> map = MapUtils.mapOf(new Pair2[] {
      new Pair2("key_status_map", String.valueOf(keyStatusMap)),
      new Pair2("session_id", new String(sessionId, Encodings.UTF_8)),
      new Pair2("exo_key_information", keyInformation),
      new Pair2("has_new_usable_key", hasNewUsableKey)
    });

    DebugLog logger = CustomerInfoLoggerHolder.instance;
    map.toString();
    logger.getClass();
    DebugLog.debug(new Object[0]);
    k_2.b(BreadcrumbType.MANUAL, "exoplayer_on_key_status_change", map);
  }
}
