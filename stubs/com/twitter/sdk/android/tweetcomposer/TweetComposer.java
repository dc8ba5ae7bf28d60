// Plain stand-in for the Twitter Kit (com.twitter.sdk.android), a discontinued sign-in and share
// service no registry serves: not a rebuild, only what lets the calling code run, with no network.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.net.URL;

public final class TweetComposer {

    private TweetComposer() {
    }

    /**
     * Builds a plain-text share of a link and hands it to the apps that take ACTION_SEND.
     */
    public static class Builder {

        private final Context context;
        private URL url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        private Intent createIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url.toString());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }

        public void show() {
            context.startActivity(createIntent());
        }
    }
}
