/*
 * Realm model of one location fix with its time, coordinates as text, country code and two flags.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One collected location fix; latitude, longitude and altitude are kept as text.
 */
public class LocationEntity extends RealmObject implements Serializable {

    /**
     * Primary key; storing another fix with the same id overwrites it.
     */
    @PrimaryKey
    private int locationId;
    private Date date;
    /**
     * Kept as text, so Realm sorts and compares these as strings: "10.5" sorts before "9.1".
     */
    private String latitude;
    private String longitude;
    private String altitude;
    /**
     * Country code text stored with each fix.
     */
    private String countryCode;
    /**
     * endPoint and demo are plain stored flags with no logic in this class.
     */
    private boolean endPoint;
    private boolean demo;

    public LocationEntity() {
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isEndPoint() {
        return endPoint;
    }

    public void setEndPoint(boolean endPoint) {
        this.endPoint = endPoint;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }
}
