/*
 * Produces a PlaylistResult either with no input or from a master and media playlist pair.
 */
package app.playlist;

import parser.PlaylistResult;

public interface PlaylistSource {
    PlaylistResult createLoader();

    PlaylistResult resolve(MasterPlaylist master, MediaPlaylist media);
}
