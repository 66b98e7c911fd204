package com.renrivik.rerurneeapp.bean;

/**
 * Which profile item a prompt card in the recommend list asks for ("means[].type").
 */
public enum InfoType {
    MARITAL_BASIC,
    MARITAL_SELECTION,
    COUNTRY,
    JOB,
    EDUCATION,
    WEIGHT,
    AGE,
    HEIGHT,
    DESCRIPTION,
    PHOTO,
    VIDEO_AUTH,
    UNKNOWN
}
