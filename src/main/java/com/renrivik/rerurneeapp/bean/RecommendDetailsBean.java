/*
 * Holds one member's profile reply as a tree of plain holders: a reply code and a DataBean that
 * groups the basic, selection, photo, auth and academic parts with the is_love, hot and video_url
 * values. Callers read everything through getters, and is_love is the only value with a setter, so
 * it alone can be changed on a held instance. Every class in the tree implements Serializable with
 * its own fixed serialVersionUID. Java serialization writes the whole reachable graph, so a single
 * non-serializable member would make writing the bean fail with NotSerializableException.
 */
package com.renrivik.rerurneeapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A member's profile ("user/touser_index", "user/information" with a userid). Serializable because
 * the detail pages hand it on to DataMoreDelegate and BiaoZhunMroeDelegate in their arguments.
 */
public class RecommendDetailsBean implements Serializable {

    /**
     * Fixed at 1L so the stream check stays stable; without it Java derives the id from the class
     * shape, and after a field change an older serialized copy would fail to read with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String, so a status check on it must compare text, not numbers.
     */
    private String code;
    /**
     * Null when the reply carried no data object; getData() does not guard against that, so
     * callers check it before reaching basic or photo.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serialized together with the outer bean, so it and each nested holder below must stay
     * Serializable.
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private BasicBean basic;
        /**
         * The member's wishes for a partner.
         */
        private SelectionBean selection;
        /**
         * May be null or empty; when the bean is serialized the list object itself is written too,
         * so it has to be a serializable List.
         */
        private List<PhotoBean> photo;
        private AuthBean auth;
        private AcademicBean academic;
        /**
         * 1 when the current user likes this member.
         */
        private int is_love;
        private int hot;
        private String video_url;

        public BasicBean getBasic() {
            return basic;
        }

        public SelectionBean getSelection() {
            return selection;
        }

        public List<PhotoBean> getPhoto() {
            return photo;
        }

        public AuthBean getAuth() {
            return auth;
        }

        public AcademicBean getAcademic() {
            return academic;
        }

        public int getIs_love() {
            return is_love;
        }

        /**
         * Changes only this in-memory instance; nothing in this class sends the new value
         * anywhere.
         */
        public void setIs_love(int is_love) {
            this.is_love = is_love;
        }

        public int getHot() {
            return hot;
        }

        public String getVideo_url() {
            return video_url;
        }

        /**
         * Every field is a String, including number-like ones such as userid, age and height and
         * the is_ flags. RecommendEntity.ListsBean and ToEncounterBean.ListsBean hold userid as an
         * int, so moving an id between them needs a conversion, and a flag here has to be compared
         * as text.
         */
        public static class BasicBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String userid;
            private String username;
            private String age;
            private String face;
            private String is_member;
            private String height;
            private String weight;
            private String income;
            private String constell;
            private String marry_time;
            private String description;
            private String address;
            private String country;
            private String job;
            private String household;
            private String birthday;
            /**
             * Separate from AcademicBean.education; the two are filled and read independently.
             */
            private String education;
            private String marital;
            private String faith;
            private String is_smoke;
            private String is_drink;
            private String is_child;
            private String is_video;
            private String is_academic;
            private String is_auth;

            public String getUserid() {
                return userid;
            }

            public String getUsername() {
                return username;
            }

            public String getAge() {
                return age;
            }

            public String getFace() {
                return face;
            }

            public String getIs_member() {
                return is_member;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }

            public String getIncome() {
                return income;
            }

            public String getConstell() {
                return constell;
            }

            public String getMarry_time() {
                return marry_time;
            }

            public String getDescription() {
                return description;
            }

            public String getAddress() {
                return address;
            }

            public String getCountry() {
                return country;
            }

            public String getJob() {
                return job;
            }

            public String getHousehold() {
                return household;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getEducation() {
                return education;
            }

            public String getMarital() {
                return marital;
            }

            public String getFaith() {
                return faith;
            }

            public String getIs_smoke() {
                return is_smoke;
            }

            public String getIs_drink() {
                return is_drink;
            }

            public String getIs_child() {
                return is_child;
            }

            public String getIs_video() {
                return is_video;
            }

            public String getIs_academic() {
                return is_academic;
            }

            public String getIs_auth() {
                return is_auth;
            }
        }

        /**
         * Shares many field names with BasicBean, such as age, income, marital and marry_time, yet
         * is a separate object: a getter here and the same-named getter on basic return different
         * values from different parts of the reply.
         */
        public static class SelectionBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String age;
            private String hight;
            private String weight;
            private String income;
            private String education;
            private String household;
            private String marital;
            private String faith;
            private String is_smoke;
            private String is_drink;
            private String is_child;
            private String marry_time;

            public String getAge() {
                return age;
            }

            public String getHight() {
                return hight;
            }

            public String getWeight() {
                return weight;
            }

            public String getIncome() {
                return income;
            }

            public String getEducation() {
                return education;
            }

            public String getHousehold() {
                return household;
            }

            public String getMarital() {
                return marital;
            }

            public String getFaith() {
                return faith;
            }

            public String getIs_smoke() {
                return is_smoke;
            }

            public String getIs_drink() {
                return is_drink;
            }

            public String getIs_child() {
                return is_child;
            }

            public String getMarry_time() {
                return marry_time;
            }
        }

        /**
         * Each entry carries a single string, thumb, which reads as null when the reply leaves it
         * out.
         */
        public static class PhotoBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * Holds two strings, name and auth_num, each null when absent; getAuth() itself is null
         * when the reply has no auth object.
         */
        public static class AuthBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String name;
            private String auth_num;

            public String getName() {
                return name;
            }

            public String getAuth_num() {
                return auth_num;
            }
        }

        /**
         * getAcademic() returns null when the reply omits this part, so check it before reading
         * school or education.
         */
        public static class AcademicBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String school;
            private String education;

            public String getSchool() {
                return school;
            }

            public String getEducation() {
                return education;
            }
        }
    }
}
