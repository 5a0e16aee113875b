/*
 * Models one stopwatch session: an id, a countdown flag, start and end times, two further flags, a
 * device id, a country code and an ordered list of lap values. It can be built with defaults, from
 * a stored StopWatchEntity and its detail rows, or from another model. The copy path gives the new
 * model its own lap list. The other setters store the objects they are given as they are.
 */
package com.dradania.babygconnected.ext.gsquad.domain.model;

import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.util.CopyData;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StopwatchModel implements Serializable {
    private int stopwatchId;
    private boolean countdownFlag;
    private Date startTime;
    /**
     * The end time is held as display text rather than as a Date, unlike startTime.
     */
    private String endTime;
    private boolean sendDataFlag;
    private boolean cardFlag;
    private int deviceId;
    private String countryCode;
    /**
     * Laps keep the order of the detail rows they were built from.
     */
    private List<Integer> lapList;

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

    public List<Integer> getLapList() {
        return lapList;
    }

    public void setLapList(List<Integer> lapList) {
        // Stores the given list itself, so later changes by the caller show through; copy() is the
        // path that makes a separate list.
        this.lapList = lapList;
    }

    public StopwatchModel() {
        // The default id is -1; models built from an entity take the entity's id instead.
        this.stopwatchId = -1;
        this.countdownFlag = false;
        this.startTime = null;
        // The default is this literal, not null, so endTime is never null after default
        // construction.
        this.endTime = "0:00'00\"00";
        this.sendDataFlag = false;
        this.cardFlag = false;
        this.deviceId = 0;
        this.countryCode = "";
        // An empty list rather than null, so copy() can read it without a null check.
        this.lapList = new ArrayList<>();
    }

    /**
     * Scalar fields come from the entity; each detail row becomes one lap, so an empty detail list
     * gives an empty lap list rather than null.
     */
    public StopwatchModel(StopWatchEntity stopWatchEntity, List<StopWatchDetailEntity> stopWatchDetailEntityList) {

        this.stopwatchId = stopWatchEntity.getStopwatchId();
        this.countdownFlag = stopWatchEntity.isCountdownFlag();
        this.startTime = CopyData.copy(stopWatchEntity.getStartTime());
        this.endTime = CopyData.copy(stopWatchEntity.getEndTime());
        this.sendDataFlag = stopWatchEntity.isSendDataFlag();
        this.cardFlag = stopWatchEntity.isCardFlag();
        this.deviceId = stopWatchEntity.getDeviceId();
        this.countryCode = CopyData.copy(stopWatchEntity.getCountryCode());

        this.lapList = new ArrayList<>();

        for (int i = 0; i < stopWatchDetailEntityList.size(); i++) {
            StopWatchDetailEntity entity = stopWatchDetailEntityList.get(i);
            // Each row's lap value goes through DataConverter.getStopwatchTime and is then boxed
            // by Integer.valueOf before it is appended.
            Integer stopwatchTime = Integer.valueOf(DataConverter.getStopwatchTime(entity.getLapVal()));
            lapList.add(stopwatchTime);
        }
    }

    public StopwatchModel(StopwatchModel model) {
        // Every field is filled through copy(); the source's lapList must be non-null, which holds
        // for models made by any constructor here.
        copy(model);
    }

    public void copy(StopwatchModel model) {
        this.stopwatchId = model.stopwatchId;
        this.countdownFlag = model.countdownFlag;
        this.startTime = CopyData.copy(model.startTime);
        this.endTime = CopyData.copy(model.endTime);
        this.sendDataFlag = model.sendDataFlag;
        this.cardFlag = model.cardFlag;
        this.deviceId = model.deviceId;
        this.countryCode = CopyData.copy(model.countryCode);

        this.lapList = new ArrayList<>();
        // A new list holding the same Integer objects; Integer values are immutable, so the two
        // models' laps can be changed independently.
        this.lapList.addAll(model.lapList);
    }
}
