/*
 * Holds one recorded position (id, time, latitude, longitude, altitude) plus a maxMets value. It
 * can be built from a stored LocationEntity, from raw values, or from another model. The entity
 * and raw-value constructors start maxMets at 0, while the copy constructor takes the source's
 * value. set() overwrites every field except locationId, so it refreshes a point in place and
 * keeps its id.
 */
package com.dradania.babygconnected.ext.gsquad.domain.model;

import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.dradania.babygconnected.ext.gsquad.util.CopyData;

import java.io.Serializable;
import java.util.Date;

public class LocationModel implements Serializable {
    private int locationId;
    private Date date;
    private double latitude;
    private double longitude;
    private double altitude;
    /**
     * Set to 0 by the entity and raw-value constructors; only the setter or a copy gives it
     * another value.
     */
    private int maxMets;

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMaxMets(int maxMets) {
        this.maxMets = maxMets;
    }

    public int getLocationId() {
        return locationId;
    }

    public Date getDate() {
        return date;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getMaxMets() {
        return maxMets;
    }

    public LocationModel(LocationEntity locationEntity) {
        this.locationId = locationEntity.getLocationId();
        this.date = CopyData.copy(locationEntity.getDate());
        // The entity keeps coordinates as text; Double.parseDouble throws on null or non-numeric
        // text, so a malformed stored value stops construction.
        this.latitude = Double.parseDouble(locationEntity.getLatitude());
        this.longitude = Double.parseDouble(locationEntity.getLongitude());
        this.altitude = Double.parseDouble(locationEntity.getAltitude());
        this.maxMets = 0;
    }

    public LocationModel(int locationId, Date date, double latitude, double longitude, double altitude) {
        this.locationId = locationId;
        this.date = CopyData.copy(date);
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.maxMets = 0;
    }

    public LocationModel(LocationModel locationModel) {
        // The id is copied here because set() leaves locationId untouched.
        this.locationId = locationModel.locationId;
        this.set(locationModel);
    }

    /**
     * Updates every field but locationId; it reads the source's fields directly, so a null source
     * throws NullPointerException.
     */
    public void set(LocationModel locationModel) {
        this.date = CopyData.copy(locationModel.date);
        this.latitude = locationModel.latitude;
        this.longitude = locationModel.longitude;
        this.altitude = locationModel.altitude;
        this.maxMets = locationModel.maxMets;
    }
}
