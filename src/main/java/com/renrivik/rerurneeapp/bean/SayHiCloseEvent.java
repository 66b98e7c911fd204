/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package com.renrivik.rerurneeapp.bean;

public class SayHiCloseEvent {

    public SayHiCloseEvent(){

    }
}
