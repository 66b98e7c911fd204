/*
 * Holds the parsed reply in three levels: a code and message, a data object, and its list of
 * banned-member rows. Each level has getters only, so every field keeps what the parse put in it,
 * or its default when the reply left it out.
 */
package com.renrivik.rerurneeapp.bean;

import java.util.List;

/**
 * Reply of "blocks/system-list": members the platform has banned, with the reason.
 */
public class BlacklistBean {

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

    /**
     * When the reply has no data, this object is never made and getData returns null, so callers
     * must check before reading lists.
     */
    public static class DataBean {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private int userid;
            private String username;
            private String face;
            private String content;
            private String addtime;

            public int getUserid() {
                return userid;
            }

            public String getUsername() {
                return username;
            }

            public String getFace() {
                return face;
            }

            public String getContent() {
                return content;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
