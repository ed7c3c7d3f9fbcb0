package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google's App Indexing: indexes nothing, it logs the start and end of each action.
 */
public class AppIndex {
    public static final Object API = new Object();

    public static class AppIndexApi {
        private static final String TAG = "AppIndex";

        public static void start(GoogleApiClient client, Action action) {
            Log.i(TAG, "start " + action.type + " " + action.object.name);
        }

        public static void end(GoogleApiClient client, Action action) {
            Log.i(TAG, "end " + action.type + " " + action.object.name);
        }
    }
}
