/*
 * Realm model of a card row holding its type, its image as a path and as bytes, the device id and
 * two timestamps.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;
import java.util.Date;

/**
 * A card made from a shared step-tracker image (type 1) with the image file path.
 */
public class GCardEntity extends RealmObject implements Serializable {

    /**
     * Primary key; storing another card with the same id overwrites it.
     */
    @PrimaryKey
    private int cardId;
    private int cardType;
    private String imagePath;
    /**
     * The image bytes sit in the row itself next to imagePath; this class does not keep the two in
     * step.
     */
    private byte[] imageData;
    /**
     * A plain int id, not a Realm link to DeviceEntity.
     */
    private int deviceId;
    /**
     * Must be non-null when stored, as must created below.
     */
    @Required
    private Date updated;
    @Required
    private Date created;

    public GCardEntity() {
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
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
