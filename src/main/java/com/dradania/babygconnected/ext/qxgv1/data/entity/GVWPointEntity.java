/*
 * Realm-stored time-and-place point, owned by a device through its device link and identified by
 * an integer id that the data sources assign as one past the current maximum.
 */
package com.dradania.babygconnected.ext.qxgv1.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * A time-and-place point saved by a watch, with its location and memo.
 */
public class GVWPointEntity extends RealmObject implements Serializable {

    @PrimaryKey
    private int id;
    private String title;
    /**
     * The moment the point stands for; lists are sorted by it newest first and searches filter on
     * it.
     */
    private Date datetime;
    /**
     * Link to the owning device; queries on device.name select the points of the watch in use.
     */
    private GVWDeviceEntity device;
    /**
     * 999 (GVWPointSource.UNKNOWN_LOCATION) when the phone had no place; for points in China, the
     * converted map coordinate rather than raw GPS.
     */
    private double lat;
    private double lng;
    private String memo;
    /**
     * Null or empty while the country is unknown; such a point, or one holding the unknown code,
     * counts as unknown until unknownDatafix fills in the code.
     */
    private String countryCode;
    private String address;

    public GVWPointEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public GVWDeviceEntity getDevice() {
        return device;
    }

    public void setDevice(GVWDeviceEntity device) {
        this.device = device;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
