/*
 * Holds a list of CountryRegion entries, with the same shape as CountryAreaBean.
 */
package com.renrivik.rerurneeapp.bean.area;

import java.util.List;

public class Location {
    private List<CountryRegion> CountryRegion;

    public List<com.renrivik.rerurneeapp.bean.area.CountryRegion> getCountryRegion() {
        return CountryRegion;
    }
}
