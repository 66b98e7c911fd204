package com.renrivik.rerurneeapp.bean;

import java.util.List;

/**
 * Reply of "photo/photo-lists": the user's album photos.
 */
public class AlbumBean {

    private String code;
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

        public static class ListsBean {
            /**
             * 0 pending review, 1 approved, 2 picked here but not saved yet, 3 empty slot.
             * A bean made in code starts as an empty slot; the server's value replaces it.
             */
            private int status = 3;
            private String thumb;
            private int photoid;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public int getPhotoid() {
                return photoid;
            }
        }
    }
}
