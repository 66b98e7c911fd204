package com.renrivik.rerurneeapp.bean;

/**
 * Posted when a member is liked (1) or un-liked (0), so every list showing that member updates.
 */
public class LikeEvent {

    private int userId;
    private int like;

    public LikeEvent(int userId, int like) {
        this.userId = userId;
        this.like = like;
    }

    public int getUserId() {
        return userId;
    }

    public int getLike() {
        return like;
    }
}
