// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;

/**
 * The login and dialog screen; its intent carries what it shows. The person's answer arrives as
 * the "answer" extra: "ok <id> <name>" logs in with that account (a dialog takes a plain "ok"),
 * anything else cancels.
 */
public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] answer = getIntent().getStringArrayExtra("answer");
        if (answer == null || answer.length == 0) {
            return;
        }
        if ("ok".equals(answer[0])) {
            Intent data = new Intent();
            if (answer.length > 1) {
                data.putExtra("id", answer[1]);
                data.putExtra("name", String.join(" ", Arrays.asList(answer).subList(2, answer.length)));
            }
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
