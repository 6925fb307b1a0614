// Stand-in for Google Play Games services (com.google.android.gms), which no registry serves:
// the device's signed-in player, scores and achievements are kept in memory.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;

/**
 * The games service's screens: sign-in, leaderboard, achievements and settings. The person's
 * answer arrives as the "answer" extra: "ok <id> <display name>" signs that player in on the
 * sign-in screen, "fail" is a failed sign-in, anything else cancels or closes the screen.
 */
public class GamesScreenActivity extends Activity {
    public static final String SIGN_IN = "sign_in";
    public static final String LEADERBOARD = "leaderboard";
    public static final String ACHIEVEMENTS = "achievements";
    public static final String SETTINGS = "settings";

    public static Intent intent(String screen) {
        return new Intent().setClassName("com.google.android.gms", GamesScreenActivity.class.getName())
                .putExtra("screen", screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] answer = getIntent().getStringArrayExtra("answer");
        if (answer == null || answer.length == 0) {
            return;
        }
        boolean signIn = SIGN_IN.equals(getIntent().getStringExtra("screen"));
        if (signIn && "ok".equals(answer[0]) && answer.length > 1) {
            String name = String.join(" ", Arrays.asList(answer).subList(2, answer.length));
            Games.Players.signedIn = new Player(answer[1], name);
            setResult(RESULT_OK);
        } else if (signIn && "fail".equals(answer[0])) {
            setResult(GamesActivityResultCodes.RESULT_SIGN_IN_FAILED);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
