/*
 * Wraps a list of City entries and returns it as held; toString prints each City with
 * City.toString, so codes do not appear.
 */
package com.renrivik.rerurneeapp.bean.area;

import java.util.List;

public class CityStateOnly {

    private List<City> City;

    public List<com.renrivik.rerurneeapp.bean.area.City> getCity() {
        return City;
    }

    @Override
    public String toString() {
        return "CityStateOnly{" +
                "City=" + City +
                '}';
    }
}
