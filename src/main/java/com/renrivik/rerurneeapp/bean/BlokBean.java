/*
 * Parses the blocked-members reply into a code and message, a data object and a list with one row
 * per block. Each row pairs the block's own id with the blocked member's profile fields, which can
 * only be read here since no setters exist.
 */
package com.renrivik.rerurneeapp.bean;

import java.util.List;

/**
 * Reply of "blocks/blocks-lists": the members the user has blocked.
 */
public class BlokBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            /**
             * Id of the block itself, sent to "blocks/blocks-del" to lift it.
             */
            private int blackid;
            /**
             * The blocked member's own id, kept apart from blackid, which names the block itself.
             */
            private int userid;
            private String im_name;
            private String username;
            private String face;
            /**
             * Age and income are kept as text rather than numbers, so code that compares or sums
             * them has to parse them first.
             */
            private String age;
            private String constell;
            private String income;
            private String addtime;

            public int getBlackid() {
                return blackid;
            }

            public int getUserid() {
                return userid;
            }

            public String getIm_name() {
                return im_name;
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

            public String getConstell() {
                return constell;
            }

            public String getIncome() {
                return income;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
