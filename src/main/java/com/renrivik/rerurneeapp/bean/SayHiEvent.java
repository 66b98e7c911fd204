/*
 * Holds a list of Long ids that is set once and returned by getIds.
 */
package com.renrivik.rerurneeapp.bean;

import java.util.List;

public class SayHiEvent {

    public SayHiEvent(List<Long> ids){
        this.ids=ids;

    }

    public List<Long> getIds() {
        return ids;
    }

    private List<Long> ids;

}
