// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

import android.net.Uri;

import org.json.JSONObject;

/** The current user's public profile. */
public class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String name;
    private final Uri linkUri;

    public Profile(String id, String firstName, String middleName, String lastName, String name,
            Uri linkUri) {
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.linkUri = linkUri;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = currentProfile;
        currentProfile = profile;
        // Trackers hear of any new instance, even an equal one, and nothing is saved; the SDK
        // compares by equality and also stores the profile.
        if (old != profile) {
            ProfileTracker.notifyChanged(old, profile);
        }
    }

    /** Sets the profile of the current token's user from the graph's "me", or none without a token. */
    public static void fetchProfileForCurrentAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            setCurrentProfile(null);
            return;
        }
        GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject me, GraphResponse response) {
                if (me != null) {
                    String link = me.optString("link", null);
                    setCurrentProfile(new Profile(me.optString("id"), me.optString("first_name", null),
                            me.optString("middle_name", null), me.optString("last_name", null),
                            me.optString("name", null), link == null ? null : Uri.parse(link)));
                }
            }
        }).executeAsync();
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public Uri getLinkUri() {
        return linkUri;
    }
}
