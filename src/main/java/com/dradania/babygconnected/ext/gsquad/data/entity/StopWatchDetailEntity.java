/*
 * Realm model of one stopwatch lap, tied to its run and device by plain int ids.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One lap of a stopwatch run, as H:MM'SS"hh.
 */
public class StopWatchDetailEntity extends RealmObject implements Serializable {

    /**
     * Primary key numbered across all runs and devices; saveStopWatchLog gives each lap the
     * table's highest number plus one.
     */
    @PrimaryKey
    private int stopWatchDetailNo;
    /**
     * Matches StopWatchEntity.stopwatchId by value only, so Realm does not delete laps together
     * with their run.
     */
    private int stopwatchId;
    /**
     * The time since the previous split, or since the start for the first lap.
     */
    private String lapVal;
    private int deviceId;

    public StopWatchDetailEntity() {
    }

    public int getStopWatchDetailNo() {
        return stopWatchDetailNo;
    }

    public void setStopWatchDetailNo(int stopWatchDetailNo) {
        this.stopWatchDetailNo = stopWatchDetailNo;
    }

    public int getStopwatchId() {
        return stopwatchId;
    }

    public void setStopwatchId(int stopwatchId) {
        this.stopwatchId = stopwatchId;
    }

    public String getLapVal() {
        return lapVal;
    }

    public void setLapVal(String lapVal) {
        this.lapVal = lapVal;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
}
