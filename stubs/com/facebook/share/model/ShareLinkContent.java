// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

/** A link to share. */
public final class ShareLinkContent extends ShareContent {

    private ShareLinkContent(Bundle parameters) {
        super(parameters);
    }

    public static class Builder {
        private final Bundle parameters = new Bundle();

        public Builder setContentDescription(String description) {
            parameters.putString("description", description);
            return this;
        }

        public Builder setContentTitle(String title) {
            parameters.putString("name", title);
            return this;
        }

        /**
         * A null URL throws here; the SDK accepts it.
         */
        public Builder setContentUrl(Uri url) {
            parameters.putString("link", url.toString());
            return this;
        }

        public Builder setImageUrl(Uri url) {
            parameters.putString("picture", url.toString());
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(parameters);
        }
    }
}
