/*
 * Holds one watch's stopwatch target as a Realm row: ten item strings, their total, a countdown
 * switch, two status flags and created and updated dates. The row is found by targetId and tied to
 * a watch by deviceId. Every member is a plain getter or setter with no checks, so values are
 * stored and returned exactly as callers set them, nulls included. Keeping the total in step with
 * the items is left to callers.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * The stopwatch target time of a watch: up to ten "H:MM:SS" items and their total.
 * editDataFlag is set once the target came from, or went to, the watch.
 */
public class TargetTimeEntity extends RealmObject implements Serializable {

    /**
     * Realm keeps targetId unique across rows. Nothing in this class assigns it, so the caller
     * must set it before the row is saved; otherwise it stays 0.
     */
    @PrimaryKey
    private int targetId;
    private boolean countdownFlag;
    /**
     * The ten items are separate columns, not a list, so code that walks them has to call each
     * getter in turn.
     */
    private String item1Val;
    private String item2Val;
    private String item3Val;
    private String item4Val;
    private String item5Val;
    private String item6Val;
    private String item7Val;
    private String item8Val;
    private String item9Val;
    private String item10Val;
    private String totalTime;
    /**
     * A plain int naming the watch, not a Realm link, so finding a watch's target means querying
     * on this value.
     */
    private int deviceId;
    private boolean targetNothing;
    private boolean editDataFlag;
    /**
     * Both dates stay null until a caller sets them; the class never stamps them itself.
     */
    private Date updated;
    private Date created;

    /**
     * Realm needs this public no-argument constructor to build instances when it reads rows.
     */
    public TargetTimeEntity() {
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public boolean isCountdownFlag() {
        return countdownFlag;
    }

    public void setCountdownFlag(boolean countdownFlag) {
        this.countdownFlag = countdownFlag;
    }

    public String getItem1Val() {
        return item1Val;
    }

    public void setItem1Val(String item1Val) {
        this.item1Val = item1Val;
    }

    public String getItem2Val() {
        return item2Val;
    }

    public void setItem2Val(String item2Val) {
        this.item2Val = item2Val;
    }

    public String getItem3Val() {
        return item3Val;
    }

    public void setItem3Val(String item3Val) {
        this.item3Val = item3Val;
    }

    public String getItem4Val() {
        return item4Val;
    }

    public void setItem4Val(String item4Val) {
        this.item4Val = item4Val;
    }

    public String getItem5Val() {
        return item5Val;
    }

    public void setItem5Val(String item5Val) {
        this.item5Val = item5Val;
    }

    public String getItem6Val() {
        return item6Val;
    }

    public void setItem6Val(String item6Val) {
        this.item6Val = item6Val;
    }

    public String getItem7Val() {
        return item7Val;
    }

    public void setItem7Val(String item7Val) {
        this.item7Val = item7Val;
    }

    public String getItem8Val() {
        return item8Val;
    }

    public void setItem8Val(String item8Val) {
        this.item8Val = item8Val;
    }

    public String getItem9Val() {
        return item9Val;
    }

    public void setItem9Val(String item9Val) {
        this.item9Val = item9Val;
    }

    public String getItem10Val() {
        return item10Val;
    }

    public void setItem10Val(String item10Val) {
        this.item10Val = item10Val;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isTargetNothing() {
        return targetNothing;
    }

    public void setTargetNothing(boolean targetNothing) {
        this.targetNothing = targetNothing;
    }

    public boolean isEditDataFlag() {
        return editDataFlag;
    }

    public void setEditDataFlag(boolean editDataFlag) {
        this.editDataFlag = editDataFlag;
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
