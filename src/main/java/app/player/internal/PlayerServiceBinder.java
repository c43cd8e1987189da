package app.player.internal;

import android.os.Binder;

import com.quadevo.voxa.core.player.playerservice.PlayerService;

/**
 * Binder that exposes the PlayerService instance to whoever holds it.
 */
public final class PlayerServiceBinder extends Binder {

    public final PlayerService service;

    public PlayerServiceBinder(PlayerService service) {
        this.service = service;
    }

    /** Told when a screen's connection to the player service is made (connection.connectPlayer). */
    public interface PlayerInitializedCallback {
        void onPlayerInitialized(PlayerServiceBinder binder);
    }
}
