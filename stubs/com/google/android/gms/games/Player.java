// Stand-in for Google Play Games services (com.google.android.gms), which no registry serves:
// the device's signed-in player, scores and achievements are kept in memory.
package com.google.android.gms.games;

/** A games player. */
public class Player {
    private final String playerId;
    private final String displayName;

    /**
     * A class here; in Play Games, Player is an interface.
     */
    public Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
