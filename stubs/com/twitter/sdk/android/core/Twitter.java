// Plain stand-in for the Twitter Kit (com.twitter.sdk.android), a discontinued sign-in and share
// service no registry serves: not a rebuild, only what lets the calling code run, with no network.
package com.twitter.sdk.android.core;

import android.content.Context;

public final class Twitter {

    private Twitter() {
    }

    /** Nothing to set up: no account, session or network is used. */
    public static void initialize(Context context) {
    }
}
