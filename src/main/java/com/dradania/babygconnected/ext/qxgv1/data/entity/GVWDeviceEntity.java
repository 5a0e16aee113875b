/*
 * Realm-stored record of one watch, keyed by an integer id and found by its name; points refer to
 * it through their device link.
 */
package com.dradania.babygconnected.ext.qxgv1.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;
import java.util.Date;

/**
 * A watch that saves time-and-place points.
 */
public class GVWDeviceEntity extends RealmObject implements Serializable {

    /**
     * Unique key; the data sources assign one past the current maximum.
     */
    @PrimaryKey
    private int id;
    private String name;
    /**
     * Must not be null when stored; each shown creator sets it on creation.
     */
    @Required
    private Date time;

    public GVWDeviceEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
