/*
 * Wraps a visitor row in two nested holder classes that carry no fields of their own. Only the
 * innermost row holds data, and it exposes profile text for reading only.
 */
package com.renrivik.rerurneeapp.bean;

/**
 * Recent visitors of the user's profile; FangKeAdapter shows one row per visitor.
 */
public class FanKeBean {

    public static class DataBean {

        public static class ListsBean {
            private String username;
            private String face;
            private String age;
            private String income;
            /**
             * The visitor's place as free text; it stays null when the reply leaves it out.
             */
            private String address;

            public String getUsername() {
                return username;
            }

            public String getFace() {
                return face;
            }

            public String getAge() {
                return age;
            }

            public String getIncome() {
                return income;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
