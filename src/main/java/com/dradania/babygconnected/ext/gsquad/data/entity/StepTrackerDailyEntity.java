/*
 * Realm model of one day's step total for a device, with its exercise value, country code and
 * timestamps.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;
import java.util.Date;

/**
 * Steps and exercise value of one day; measureDate is the local date at UTC midnight.
 */
public class StepTrackerDailyEntity extends RealmObject implements Serializable {

    /**
     * The primary key is distinct from measureDate, so nothing here prevents two rows for the same
     * day and device.
     */
    @PrimaryKey
    private int stepTrackerId;
    /**
     * Example: a local calendar day is stored as 00:00 UTC of that same calendar day, whatever the
     * phone's time zone.
     */
    private Date measureDate;
    /**
     * Device id as a plain int, not a Realm link.
     */
    private int deviceId;
    private String countryCode;
    /**
     * long counts, so large totals do not overflow an int.
     */
    private long steps;
    private long exValue;
    /**
     * Both dates must be non-null when stored.
     */
    @Required
    private Date updated;
    @Required
    private Date created;

    public StepTrackerDailyEntity() {
    }

    public int getStepTrackerId() {
        return stepTrackerId;
    }

    public void setStepTrackerId(int stepTrackerId) {
        this.stepTrackerId = stepTrackerId;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    public long getExValue() {
        return exValue;
    }

    public void setExValue(long exValue) {
        this.exValue = exValue;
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
