package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * Stand-in for App Indexing's Thing: a name and a URL.
 */
public class Thing {
    String name;
    Uri url;

    public static class Builder {
        private final Thing mThing = new Thing();

        public Builder setName(String name) {
            mThing.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            mThing.url = url;
            return this;
        }

        /**
         * Returns the same Thing each call, unlike the library.
         */
        public Thing build() {
            return mThing;
        }
    }
}
