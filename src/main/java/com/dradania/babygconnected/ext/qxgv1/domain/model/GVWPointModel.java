/*
 * Holds one saved point (id, title, time, coordinates, memo, country code, address and a delete
 * flag), with Lombok's @Data generating accessors, equals, hashCode and toString. The entity
 * constructor copies fields across, and the two location getters format lat and lng through the
 * shared MapManager instance. clone is Object's shallow copy, so a clone shares the same Date
 * object.
 */
package com.dradania.babygconnected.ext.qxgv1.domain.model;

import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.util.MapManager;

import java.util.Date;

import lombok.Data;

@Data
public class GVWPointModel  implements   Cloneable {
    private int id;
    private String title;
    private Date datetime;
    private double lat;
    private double lng;
    private String memo;
    private String countryCode;
    private String adress;
    /**
     * Not read from the entity, so every model built from one starts with delete false.
     */
    private boolean delete = false;

    public GVWPointModel() {
    }

    public GVWPointModel(GVWPointEntity gvwPointEntity) {
        this.id = gvwPointEntity.getId();
        this.title = gvwPointEntity.getTitle();
        this.datetime = gvwPointEntity.getDatetime();
        this.lat = gvwPointEntity.getLat();
        this.lng = gvwPointEntity.getLng();
        this.memo = gvwPointEntity.getMemo();
        this.countryCode = gvwPointEntity.getCountryCode();
        // The entity's getAddress value is stored in the field spelled adress, so Lombok's
        // accessors here are getAdress and setAdress.
        this.adress = gvwPointEntity.getAddress();

    }

    public String getLocationText() {
        MapManager mapManager = MapManager.getInstance();
        return mapManager.getDMSStringNoSlash(lat,lng);
    }
    public String getSlashLocationText() {
        MapManager mapManager = MapManager.getInstance();
        return mapManager.getDMSString(lat,lng);
    }
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
