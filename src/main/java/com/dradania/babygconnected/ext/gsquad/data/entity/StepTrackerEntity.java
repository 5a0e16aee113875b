/*
 * Realm model of one half-hour step record for a device, split into five intensity counts, with
 * its exercise value, an interval id, stopwatch and interval flags, country code and timestamps.
 * It has only fields and plain accessors.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;
import java.util.Date;

/**
 * Steps of one half hour at five intensity levels (step1 to step5) and its exercise value;
 * measureDate is the start of the half hour.
 */
public class StepTrackerEntity extends RealmObject implements Serializable {

    /**
     * The primary key is separate from measureDate, so nothing here stops two rows from sharing a
     * half hour.
     */
    @PrimaryKey
    private int stepTrackerId;
    /**
     * Example: steps taken from 10:00 to 10:29 belong to the row whose measureDate is 10:00.
     */
    private Date measureDate;
    /**
     * Device id as a plain int, not a Realm link.
     */
    private int deviceId;
    private String countryCode;
    /**
     * Any total over the levels has to be summed from the five fields, because this class stores
     * no total.
     */
    private long step1;
    private long step2;
    private long step3;
    private long step4;
    private long step5;
    private long exValue;
    /**
     * A plain int id, not a Realm link; 0 is also the Java default when it is unset.
     */
    private int intervalId;
    /**
     * Two independent flags; nothing here stops both from being true.
     */
    private boolean interval;
    private boolean stopwatch;
    /**
     * Both dates must be non-null when stored.
     */
    @Required
    private Date updated;
    @Required
    private Date created;

    public StepTrackerEntity() {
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

    public long getStep1() {
        return step1;
    }

    public void setStep1(long step1) {
        this.step1 = step1;
    }

    public long getStep2() {
        return step2;
    }

    public void setStep2(long step2) {
        this.step2 = step2;
    }

    public long getStep3() {
        return step3;
    }

    public void setStep3(long step3) {
        this.step3 = step3;
    }

    public long getStep4() {
        return step4;
    }

    public void setStep4(long step4) {
        this.step4 = step4;
    }

    public long getStep5() {
        return step5;
    }

    public void setStep5(long step5) {
        this.step5 = step5;
    }

    public long getExValue() {
        return exValue;
    }

    public void setExValue(long exValue) {
        this.exValue = exValue;
    }

    public int getIntervalId() {
        return intervalId;
    }

    public void setIntervalId(int intervalId) {
        this.intervalId = intervalId;
    }

    public boolean isInterval() {
        return interval;
    }

    public void setInterval(boolean interval) {
        this.interval = interval;
    }

    public boolean isStopwatch() {
        return stopwatch;
    }

    public void setStopwatch(boolean stopwatch) {
        this.stopwatch = stopwatch;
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
