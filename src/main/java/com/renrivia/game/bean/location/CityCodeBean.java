/*
 * Wraps a single city id number, which reads 0 until set.
 */
package com.renrivia.game.bean.location;

/**
 * City of the client.
 */
public class CityCodeBean {
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

}
