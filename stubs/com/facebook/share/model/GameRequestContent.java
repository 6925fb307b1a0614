// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook.share.model;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** A game request to send to friends. */
public final class GameRequestContent implements ShareModel {

    public enum ActionType {
        SEND,
        ASKFOR,
        TURN
    }

    public enum Filters {
        APP_USERS,
        APP_NON_USERS
    }

    private final Bundle parameters;

    private GameRequestContent(Bundle parameters) {
        this.parameters = new Bundle(parameters);
    }

    @Override
    public Bundle getParameters() {
        return new Bundle(parameters);
    }

    public static class Builder {
        private final Bundle parameters = new Bundle();

        public Builder setActionType(ActionType actionType) {
            // A null action type throws NullPointerException in this stub, unlike the SDK's
            // builder, which just stores it.
            parameters.putString("action_type", actionType.name());
            return this;
        }

        public Builder setFilters(Filters filters) {
            parameters.putString("filters", filters.name());
            return this;
        }

        public Builder setData(String data) {
            parameters.putString("data", data);
            return this;
        }

        public Builder setMessage(String message) {
            parameters.putString("message", message);
            return this;
        }

        public Builder setObjectId(String objectId) {
            parameters.putString("object_id", objectId);
            return this;
        }

        public Builder setTitle(String title) {
            parameters.putString("title", title);
            return this;
        }

        public Builder setTo(String to) {
            parameters.putString("to", to);
            return this;
        }

        public Builder setSuggestions(List<String> suggestions) {
            // Null suggestions throw NullPointerException in this stub, while the SDK's builder
            // keeps the list as given.
            parameters.putStringArrayList("suggestions", new ArrayList<String>(suggestions));
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(parameters);
        }
    }
}
