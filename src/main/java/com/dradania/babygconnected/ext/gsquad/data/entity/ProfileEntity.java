/*
 * Realm model of one profile row, tied to a device by a plain int id, with body data kept as text
 * and two optional numbers.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * The user profile of a watch: height, weight, birthday, gender and target steps.
 */
public class ProfileEntity extends RealmObject implements Serializable {

    /**
     * The primary key is separate from deviceId, so nothing here stops two profiles from sharing a
     * device.
     */
    @PrimaryKey
    private int profileId;
    private int deviceId;
    /**
     * Height, weight and birthday are strings; any units or date format are set by the code that
     * writes them.
     */
    private String height;
    private String weight;
    private String birthday;
    /**
     * A boxed Integer, so a missing value stays null instead of 0; unboxing null into an int
     * throws NullPointerException.
     */
    private Integer gender;
    private Integer targetSteps;

    public ProfileEntity() {
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(Integer targetSteps) {
        this.targetSteps = targetSteps;
    }
}
