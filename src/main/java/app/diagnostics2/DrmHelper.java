/*
 * Static wrappers over MediaDrm: one asks whether a MIME type needs a secure decoder, and the
 * other attaches a holder's log session id to one DRM session's playback component.
 */
package app.diagnostics2;

import android.media.MediaDrm;
import android.media.metrics.LogSessionId;

import metrics.LogSession;
import metrics.LogSessionHolder;

public abstract class DrmHelper {
  public static boolean requiresSecureDecoder(MediaDrm drm, String mimeType) {
    return drm.requiresSecureDecoder(mimeType);
  }

  public static void applyLogSessionId(MediaDrm drm, byte[] sessionId, LogSessionHolder holder) {
    LogSession session = holder.session;
    session.getClass();
    LogSessionId logSessionId = session.logSessionId;
    // A NONE id means there is no metrics session, so the playback component is left untouched.
    if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
      MediaDrm.PlaybackComponent component = drm.getPlaybackComponent(sessionId);
      component.getClass();
      component.setLogSessionId(logSessionId);
    }
  }
}
