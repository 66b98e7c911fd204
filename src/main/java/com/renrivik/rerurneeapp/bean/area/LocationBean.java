/*
 * Outermost wrapper in the chain LocationBean, Location, CountryRegion, CityStateOnly, City.
 */
package com.renrivik.rerurneeapp.bean.area;

public class LocationBean {


    private Location Location;


    public Location getLocation() {
        return Location;
    }
}
