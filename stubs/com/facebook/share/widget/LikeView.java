// Stand-in for the Facebook Android SDK's LikeView: only the members this project calls.
package com.facebook.share.widget;

public class LikeView {

    public enum ObjectType {
        PAGE("page");

        private final String name;

        ObjectType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
