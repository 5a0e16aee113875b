/*
 * Mirrors the stopwatch target most recently read from the watch as a Realm row: ten item strings,
 * a total and an enable switch, keyed by stopWatchId and tied to a watch by deviceId. Apart from
 * accessors, it defines value equality over the items, the total and the enable flag. That
 * equality accepts either another stored copy or the watch's WatchIFReceptor.StopWatchData, so a
 * caller can tell whether a new report changed anything. Both keys are left out of equals and
 * hashCode.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

/**
 * The stopwatch target time as the watch last reported it, in the watch's form.
 */
public class WatchStopWatchData extends RealmObject implements Serializable {

    /**
     * Realm primary key. It is not part of equality, so rows with different ids but identical
     * contents are equal.
     */
    @PrimaryKey
    private int stopWatchId;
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
     * Compared along with the times, so the same items with the switch flipped count as a change.
     */
    private boolean enable;
    /**
     * A plain int, not a Realm link. It is excluded from equals, so matching rows of two watches
     * compare equal.
     */
    private int deviceId;

    public WatchStopWatchData() {
    }

    public int getStopWatchId() {
        return stopWatchId;
    }

    public void setStopWatchId(int stopWatchId) {
        this.stopWatchId = stopWatchId;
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

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * True when the watch's StopWatchData, or another WatchStopWatchData, holds the same values as
     * this one.
     */
    @Override
    public boolean equals(Object obj) {
        // Item strings are compared with Objects.equals, which counts two nulls as equal and a
        // null against a string as unequal. For example, item10Val null on one side and "0:00:00"
        // on the other fails.
        if (obj instanceof WatchStopWatchData) {
            WatchStopWatchData other = (WatchStopWatchData) obj;
            return Objects.equals(item1Val, other.getItem1Val())
                    && Objects.equals(item2Val, other.getItem2Val())
                    && Objects.equals(item3Val, other.getItem3Val())
                    && Objects.equals(item4Val, other.getItem4Val())
                    && Objects.equals(item5Val, other.getItem5Val())
                    && Objects.equals(item6Val, other.getItem6Val())
                    && Objects.equals(item7Val, other.getItem7Val())
                    && Objects.equals(item8Val, other.getItem8Val())
                    && Objects.equals(item9Val, other.getItem9Val())
                    && Objects.equals(item10Val, other.getItem10Val())
                    && Objects.equals(totalTime, other.getTotalTime())
                    && enable == other.isEnable();
        }
        // Null and every other type fall through to false here, because instanceof already rejects
        // null.
        if (!(obj instanceof WatchIFReceptor.StopWatchData)) {
            return false;
        }
        WatchIFReceptor.StopWatchData data = (WatchIFReceptor.StopWatchData) obj;
        // The watch report exposes public fields, which are read directly. Comparing a report with
        // a stored copy works when equals is called on the stored copy with the report as the
        // argument.
        return Objects.equals(item1Val, data.item1Val)
                && Objects.equals(item2Val, data.item2Val)
                && Objects.equals(item3Val, data.item3Val)
                && Objects.equals(item4Val, data.item4Val)
                && Objects.equals(item5Val, data.item5Val)
                && Objects.equals(item6Val, data.item6Val)
                && Objects.equals(item7Val, data.item7Val)
                && Objects.equals(item8Val, data.item8Val)
                && Objects.equals(item9Val, data.item9Val)
                && Objects.equals(item10Val, data.item10Val)
                && Objects.equals(totalTime, data.totalTime)
                && enable == data.enable;
    }

    @Override
    public int hashCode() {
        // Uses the same twelve values that equals checks between two WatchStopWatchData, so equal
        // rows hash alike. The keys are left out; for example, rows differing only in stopWatchId
        // share a hash.
        return Objects.hash(item1Val, item2Val, item3Val, item4Val, item5Val, item6Val, item7Val, item8Val, item9Val, item10Val, totalTime, enable);
    }
}
