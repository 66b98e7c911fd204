/*
 * Models the swipe-card reply as a text code plus a DataBean whose lists are rows read back
 * through getters only.
 */
package com.renrivik.rerurneeapp.bean;

import java.util.List;

/**
 * Reply of "indexv2/xiehou": one page of members for the swipe cards.
 */
public class ToEncounterBean {

    private String code;
    /**
     * Null when the reply has no data object, and lists may itself be null or empty, so both are
     * checked before taking the last row's sortId.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * userid and sortId are ints here, while RecommendDetailsBean.BasicBean keeps userid as a
         * String, so passing an id between the two needs String.valueOf or parsing.
         */
        public static class ListsBean {
            private int userid;
            private String im_name;
            /**
             * Paging cursor: the last card's sortId asks the server for the next page.
             */
            private int sortId;
            private String username;
            private String face;
            private String age;
            private String height;
            private String income;

            public int getUserid() {
                return userid;
            }

            public String getIm_name() {
                return im_name;
            }

            public int getSortId() {
                return sortId;
            }

            public String getUsername() {
                return username;
            }

            public String getFace() {
                return face;
            }

            public String getAge() {
                return age;
            }

            public String getHeight() {
                return height;
            }

            public String getIncome() {
                return income;
            }
        }
    }
}
