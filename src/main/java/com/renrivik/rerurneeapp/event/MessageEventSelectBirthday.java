package com.renrivik.rerurneeapp.event;

/**
 * Posted by the birthday pages when a part is picked: type 1 year, 2 month, 3 day.
 */
public class MessageEventSelectBirthday {

    public int type;
    public String value;

    public MessageEventSelectBirthday(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
