/*
 * Parses the say-hi reply into a data object with two separate lists: profile rows for display and
 * the user ids that the greeting targets, held as Long.
 */
package com.renrivik.rerurneeapp.bean;

import java.util.List;

/**
 * Members offered on the say-hi page: their heads, and the ids the greeting goes to.
 */
public class HeadListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListsBean> lists;
        /**
         * Boxed Long ids, so unboxing a null entry would throw.
         */
        private List<Long> userids;

        public List<ListsBean> getLists() {
            return lists;
        }

        public List<Long> getUserids() {
            return userids;
        }

        public static class ListsBean {
            private String face;
            /**
             * 1 man, 2 woman.
             */
            private int sex;
            /**
             * Age and height stay text, as the server sent them.
             */
            private String age;
            private String height;

            public String getFace() {
                return face;
            }

            public int getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getHeight() {
                return height;
            }
        }
    }
}
