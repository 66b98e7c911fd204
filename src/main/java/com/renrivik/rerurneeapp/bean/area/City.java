/*
 * Name and code pair with no setters; toString shows only the name and leaves Code out.
 */
package com.renrivik.rerurneeapp.bean.area;

public class City {

    private String name;
    private String Code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return Code;
    }

    @Override
    public String toString() {
        return "City{" +
                "name='" + name + '\'' +
                '}';
    }
}
