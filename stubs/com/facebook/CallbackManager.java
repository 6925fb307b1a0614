// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Routes the result of a login or dialog screen to the party that registered its request code. */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** What a login or a dialog does with its screen's result. */
    public interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<Integer, ResultHandler>();

    public void register(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /** @return false when nothing registered that request code */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onResult(resultCode, data);
        return true;
    }
}
