/*
 * Notified with the new MediaPlaylist when the primary playlist is refreshed.
 */
package app.playlist;

public interface PlaylistRefreshListener {
    void onPrimaryPlaylistRefreshed(MediaPlaylist mediaPlaylist);
}
