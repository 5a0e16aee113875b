/*
 * Realm model of one stopwatch run with its start and end times, lap count, flags, device and
 * country code. A copy constructor builds a second, unmanaged instance field by field.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import com.dradania.babygconnected.ext.gsquad.util.CopyData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;
import java.util.Date;

/**
 * One stopwatch run from the watch log: start time, lap count and end time (H:MM'SS"hh).
 */
public class StopWatchEntity extends RealmObject implements Serializable {

    /**
     * Primary key; laps point to it through StopWatchDetailEntity.stopwatchId.
     */
    @PrimaryKey
    private int stopwatchId;
    /**
     * saveStopWatchLog does not set this or the other three flags, so runs from the watch start
     * with all four false.
     */
    private boolean countdownFlag;
    /**
     * Together with deviceId, this is what saveStopWatchLog checks to skip a run it already has.
     */
    private Date startTime;
    /**
     * Equal to the number of split entries in the watch log, or 0 if there were none.
     */
    private int lapCount;
    /**
     * The elapsed time of the last split, in the same H:MM'SS"hh text used for each lap.
     */
    private String endTime;
    private boolean sendDataFlag;
    private boolean cardFlag;
    private int deviceId;
    /**
     * The country code current when the log was saved.
     */
    private String countryCode;
    private boolean delete;
    /**
     * Both dates must be non-null when stored; saveStopWatchLog sets them to the same instant.
     */
    @Required
    private Date updated;
    @Required
    private Date created;

    public StopWatchEntity() {
    }

    /**
     * Copy constructor: a separate object with the same values.
     */
    public StopWatchEntity(StopWatchEntity other) {
        // Primitives are assigned directly, while Date and String fields go through CopyData.copy.
        // The new object is unmanaged, so its setters do not write to the database.
        this.stopwatchId = other.stopwatchId;
        this.countdownFlag = other.countdownFlag;
        this.startTime = CopyData.copy(other.startTime);
        this.lapCount = other.lapCount;
        this.endTime = CopyData.copy(other.endTime);
        this.sendDataFlag = other.sendDataFlag;
        this.cardFlag = other.cardFlag;
        this.deviceId = other.deviceId;
        this.countryCode = CopyData.copy(other.countryCode);
        this.delete = other.delete;
        this.updated = CopyData.copy(other.updated);
        this.created = CopyData.copy(other.created);
    }

    public int getStopwatchId() {
        return stopwatchId;
    }

    public void setStopwatchId(int stopwatchId) {
        this.stopwatchId = stopwatchId;
    }

    public boolean isCountdownFlag() {
        return countdownFlag;
    }

    public void setCountdownFlag(boolean countdownFlag) {
        this.countdownFlag = countdownFlag;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public int getLapCount() {
        return lapCount;
    }

    public void setLapCount(int lapCount) {
        this.lapCount = lapCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isSendDataFlag() {
        return sendDataFlag;
    }

    public void setSendDataFlag(boolean sendDataFlag) {
        this.sendDataFlag = sendDataFlag;
    }

    public boolean isCardFlag() {
        return cardFlag;
    }

    public void setCardFlag(boolean cardFlag) {
        this.cardFlag = cardFlag;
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

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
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
