/*
 * Parses the profile-completeness reply into a data object with two parts: basic fields about the
 * avatar and self-description, and a percent part telling how far the profile is filled. Each part
 * is read through getters only and is null when the reply omits it.
 */
package com.renrivik.rerurneeapp.bean;

/**
 * Reply of "user/information" without a userid: how complete the user's own profile is.
 */
public class MydetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private BasicBean basic;
        private PercentBean percent;

        public BasicBean getBasic() {
            return basic;
        }

        public PercentBean getPercent() {
            return percent;
        }

        public static class BasicBean {
            /**
             * Avatar review: 0 pending, 1 and 2 accepted, 3 rejected.
             */
            private int is_face;
            private String description;

            public int getIs_face() {
                return is_face;
            }

            public String getDescription() {
                return description;
            }
        }

        public static class PercentBean {
            /**
             * Level and percent arrive as strings, so any arithmetic on them needs parsing first.
             */
            private String finish_level;
            private String finish_percent;

            public String getFinish_level() {
                return finish_level;
            }

            public String getFinish_percent() {
                return finish_percent;
            }
        }
    }
}
