/*
 * One region with a name, an area code, a code and a nested StateOnly city list. toString includes
 * the nested cities but leaves Code out.
 */
package com.renrivik.rerurneeapp.bean.area;

/**
 * 省市区
 */

public class CountryRegion {
    private String name;
    private String AreaCode;
    private String Code;

    /**
     * Holds the region's cities; getStateOnly returns it as held, which is null if it was never
     * set.
     */
    private CityStateOnly StateOnly;

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public String getCode() {
        return Code;
    }

    public CityStateOnly getStateOnly() {
        return StateOnly;
    }

    @Override
    public String toString() {
        return "CountryRegion{" +
                "name='" + name + '\'' +
                ", AreaCode='" + AreaCode + '\'' +
                ", StateOnly=" + StateOnly +
                '}';
    }
}
