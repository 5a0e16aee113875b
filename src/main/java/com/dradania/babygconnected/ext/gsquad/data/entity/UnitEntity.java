/*
 * Stores a watch's unit choices as one Realm row, keyed by unitId and tied to the watch by
 * deviceId. The weight and height strings are codes that the profile code matches against
 * ProfileDataSource.UNIT_LB, UNIT_ST and UNIT_FT. Any other value, null included, is read as kg or
 * cm.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * The measuring units chosen for a watch.
 */
public class UnitEntity extends RealmObject implements Serializable {

    @PrimaryKey
    private int unitId;
    private int deviceId;
    private String measure;
    private String weight;
    private String height;

    public UnitEntity() {
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
