/*
 * Realm model of a device: an int key, a name and two timestamps, accessed through plain getters
 * and setters.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;
import java.util.Date;

/**
 * A watch that has sent data: its BLE name and when it last synchronised.
 */
public class DeviceEntity extends RealmObject implements Serializable {

    /**
     * Primary key: copyToRealmOrUpdate with an existing id overwrites that row.
     */
    @PrimaryKey
    private int deviceId;
    private String name;
    @Required
    private Date updated;
    @Required
    private Date created;

    public DeviceEntity() {
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
