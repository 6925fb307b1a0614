// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Graph API server, in memory. "me" is the token's user. A POST stores its parameters as a
 * new object under its path, newest first, and answers the new id; a GET answers a user node, or
 * {"data":[...]} of the objects under the path, with the "fields" and "limit" parameters applied.
 */
public final class GraphServer {
    private static final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
    private static final Map<String, Set<String>> grantedPermissions = new HashMap<String, Set<String>>();
    private static final Map<String, List<JSONObject>> edges = new HashMap<String, List<JSONObject>>();
    private static int lastId;

    private GraphServer() {
    }

    /**
     * Signs the account in, as the person at the login screen chose it, and grants it the asked
     * permissions on top of those granted before.
     * @return every permission the account has granted
     */
    public static Set<String> logIn(String id, String name, Collection<String> permissions) {
        JSONObject user = new JSONObject();
        List<String> names = name == null ? new ArrayList<String>() : Arrays.asList(name.trim().split("\\s+"));
        try {
            user.put("id", id);
            user.put("name", name);
            if (!names.isEmpty()) {
                user.put("first_name", names.get(0));
            }
            if (names.size() > 1) {
                user.put("last_name", names.get(names.size() - 1));
            }
            if (names.size() > 2) {
                user.put("middle_name", String.join(" ", names.subList(1, names.size() - 1)));
            }
            user.put("link", "https://www.facebook.com/" + id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        users.put(id, user);
        Set<String> granted = grantedPermissions.get(id);
        if (granted == null) {
            granted = new HashSet<String>();
            grantedPermissions.put(id, granted);
        }
        granted.addAll(permissions);
        return new HashSet<String>(granted);
    }

    static GraphResponse handle(AccessToken token, String path, Bundle parameters, HttpMethod method) {
        if (token == null || token.isExpired()) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used"));
        }
        String key = path.equals("me") || path.startsWith("me/") ? token.getUserId() + path.substring(2) : path;
        try {
            if (method == HttpMethod.POST) {
                JSONObject object = new JSONObject();
                String id = String.valueOf(++lastId);
                object.put("id", id);
                for (String name : parameters.keySet()) {
                    object.put(name, JSONObject.wrap(parameters.get(name)));
                }
                List<JSONObject> objects = edges.get(key);
                if (objects == null) {
                    objects = new LinkedList<JSONObject>();
                    edges.put(key, objects);
                }
                objects.add(0, object);
                return new GraphResponse(new JSONObject().put("id", id), null);
            }
            String fields = parameters.getString("fields");
            if (users.containsKey(key)) {
                return new GraphResponse(select(users.get(key), fields), null);
            }
            String limit = parameters.getString("limit");
            // With no limit every object is returned and no paging is given, unlike the Graph
            // API's paged lists.
            int count = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
            JSONArray data = new JSONArray();
            List<JSONObject> objects = edges.get(key);
            for (int i = 0; objects != null && i < objects.size() && i < count; i++) {
                data.put(select(objects.get(i), fields));
            }
            return new GraphResponse(new JSONObject().put("data", data), null);
        } catch (NumberFormatException e) {
            return new GraphResponse(null, new FacebookRequestError("Invalid limit: " + e.getMessage()));
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
    }

    /** The object with only the comma-separated fields, or whole where none are asked for. */
    private static JSONObject select(JSONObject object, String fields) throws JSONException {
        if (fields == null) {
            return object;
        }
        JSONObject selected = new JSONObject();
        for (String field : fields.split(",")) {
            // Unknown fields are dropped silently here, while the Graph API answers an error for
            // them.
            if (object.has(field)) {
                selected.put(field, object.get(field));
            }
        }
        return selected;
    }
}
