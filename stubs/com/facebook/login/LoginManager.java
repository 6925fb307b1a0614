// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.GraphServer;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Opens the login screen and turns its answer into the current token and profile. */
public class LoginManager {
    static final int REQUEST_CODE = 0xface;
    private static final long TOKEN_LIFETIME_MS = TimeUnit.DAYS.toMillis(60);
    private static LoginManager instance;

    private ArrayList<String> askedPermissions = new ArrayList<String>();

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * An ok makes a current token for the chosen account, with the asked permissions added to
     * those it granted before, then calls onSuccess; a cancel calls onCancel.
     */
    public void registerCallback(CallbackManager callbackManager,
            final FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                String id = data == null ? null : data.getStringExtra("id");
                if (resultCode != Activity.RESULT_OK || id == null) {
                    callback.onCancel();
                    return;
                }
                AccessToken token = new AccessToken(id,
                        GraphServer.logIn(id, data.getStringExtra("name"), askedPermissions),
                        new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
                AccessToken.setCurrentAccessToken(token);
                Profile.fetchProfileForCurrentAccessToken();
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    /**
     * Read and publish permissions are not told apart here; the SDK throws when one kind is passed
     * to the other's method.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        askedPermissions = permissions == null ? new ArrayList<String>() : new ArrayList<String>(permissions);
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class)
                .putStringArrayListExtra("permissions", askedPermissions), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
