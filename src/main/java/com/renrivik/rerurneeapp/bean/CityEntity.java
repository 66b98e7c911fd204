package com.renrivik.rerurneeapp.bean;

import java.util.List;

/**
 * A province with its cities (or a city, whose cities stay unset), read from the area file.
 */
public class CityEntity {

    private String name;
    private String code;
    private List<CityEntity> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityEntity> getCities() {
        return cities;
    }

    public void setCities(List<CityEntity> cities) {
        this.cities = cities;
    }
}
