package com.renrivik.rerurneeapp.bean;

import java.util.List;

/**
 * Reply of the member lists ("indexv2/index", "indexv2/member", "search/search").
 */
public class RecommendEntity {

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
        /**
         * Prompts asking the user to fill in part of the profile; one is shown on every fourth card.
         */
        private List<Mean> means;

        public List<ListsBean> getLists() {
            return lists;
        }

        public List<Mean> getMeans() {
            return means;
        }

        public static class ListsBean {
            private int userid;
            private String im_name;
            private String username;
            private String age;
            private String height;
            private String income;
            private int is_member;
            private int is_video;
            private int is_auth;
            private int hot;
            private int like;
            private String face;
            private String imageUrl;
            /**
             * Paging cursor: the last row's sortId asks the server for the rows after it.
             */
            private int sortId;
            /**
             * Set here once the prompt shown on this card has been answered; not sent by the server.
             */
            private boolean finish;

            public int getUserid() {
                return userid;
            }

            public String getIm_name() {
                return im_name;
            }

            public String getUsername() {
                return username;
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

            public int getIs_member() {
                return is_member;
            }

            public int getIs_video() {
                return is_video;
            }

            public int getIs_auth() {
                return is_auth;
            }

            public int getHot() {
                return hot;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public String getFace() {
                return face;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getSortId() {
                return sortId;
            }

            public boolean isFinish() {
                return finish;
            }

            public void setFinish(boolean finish) {
                this.finish = finish;
            }
        }

        public static class Mean {
            private InfoType type;
            private String title;
            private String desc;

            /**
             * A type this app does not know comes back from Gson as null and reads as UNKNOWN.
             */
            public InfoType getType() {
                return type == null ? InfoType.UNKNOWN : type;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
