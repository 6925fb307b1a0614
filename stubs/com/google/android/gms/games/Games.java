// Stand-in for Google Play Games services (com.google.android.gms), which no registry serves:
// the device's signed-in player, scores and achievements are kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The games service's entry points. */
public final class Games {
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

    private Games() {
    }

    /** Signs the player out of the device. */
    public static void signOut(GoogleApiClient client) {
        Players.signedIn = null;
    }

    public static Intent getSettingsIntent(GoogleApiClient client) {
        return GamesScreenActivity.intent(GamesScreenActivity.SETTINGS);
    }

    public static final class Players {
        static Player signedIn;

        /** The player signed in on the device, connected or not. */
        public static Player getSignedInPlayer() {
            return signedIn;
        }

        public static String getCurrentPlayerId(GoogleApiClient client) {
            Player player = getCurrentPlayer(client);
            return player == null ? null : player.getPlayerId();
        }

        /** The signed-in player, or null when the client is not connected. */
        public static Player getCurrentPlayer(GoogleApiClient client) {
            return client != null && client.isConnected() ? signedIn : null;
        }
    }

    public static final class Leaderboards {
        private static final Map<String, Long> bestScores = new HashMap<String, Long>();

        /** Keeps the leaderboard's best score. */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            // The client is ignored even when disconnected, where Play Games throws.
            Long best = bestScores.get(leaderboardId);
            // A higher score always wins; Play Games leaderboards can rank lower scores first.
            if (best == null || score > best) {
                bestScores.put(leaderboardId, score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = GamesScreenActivity.intent(GamesScreenActivity.LEADERBOARD)
                    .putExtra("leaderboard_id", leaderboardId);
            Long best = bestScores.get(leaderboardId);
            return best == null ? intent : intent.putExtra("best_score", best.longValue());
        }
    }

    public static final class Achievements {
        private static final ArrayList<String> unlocked = new ArrayList<String>();

        public static void unlock(GoogleApiClient client, String achievementId) {
            if (!unlocked.contains(achievementId)) {
                unlocked.add(achievementId);
            }
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return GamesScreenActivity.intent(GamesScreenActivity.ACHIEVEMENTS)
                    .putStringArrayListExtra("unlocked", new ArrayList<String>(unlocked));
        }
    }
}
