package com.google.android.gms.appindexing;

/**
 * Stand-in for App Indexing's Action: the action's type, object and status.
 */
public class Action {
    public static final String TYPE_VIEW = "ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "CompletedActionStatus";

    String type;
    Thing object;
    String status;

    public static class Builder {
        private final Action mAction = new Action();

        public Builder(String type) {
            mAction.type = type;
        }

        public Builder setObject(Thing object) {
            mAction.object = object;
            return this;
        }

        public Builder setActionStatus(String status) {
            mAction.status = status;
            return this;
        }

        /**
         * Each call returns this same Action rather than a new one.
         */
        public Action build() {
            return mAction;
        }
    }
}
