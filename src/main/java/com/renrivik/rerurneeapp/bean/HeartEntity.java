package com.renrivik.rerurneeapp.bean;

import java.util.List;

/**
 * Reply of "hi/love-me-list" (who liked me) and "hi/my-love-list" (whom I liked).
 */
public class HeartEntity {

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

        /**
         * 2 when the user is a VIP member and may see who liked them.
         */
        private int is_vip;
        private int total;
        /**
         * How many liked the user; all that a member below VIP is shown.
         */
        private int nums;
        private List<ListsBean> lists;

        public int getIs_vip() {
            return is_vip;
        }

        public int getTotal() {
            return total;
        }

        public int getNums() {
            return nums;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private int userid;
            private String im_name;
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
