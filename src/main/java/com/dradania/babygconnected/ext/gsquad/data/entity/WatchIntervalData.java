/*
 * Mirrors one interval timer setting read from the watch as a Realm row, so later reports can be
 * checked against it. Besides plain accessors, it defines value equality over the setting's own
 * fields. That equality accepts either another stored copy or the watch's
 * WatchIFReceptor.IntervalData, letting a caller tell whether a fresh report differs from what is
 * saved. The keys intervalId and deviceId take no part in that comparison or in hashCode.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

/**
 * The interval timer setting as the watch last reported it, in the watch's form.
 */
public class WatchIntervalData extends RealmObject implements Serializable {

    /**
     * Realm primary key. It is left out of equals, so two rows with different ids but the same
     * setting compare equal.
     */
    @PrimaryKey
    private int intervalId;
    private String title;
    private int setCount;
    /**
     * The five ids and five values are separate columns. equals compares each id with == and each
     * value string with Objects.equals.
     */
    private int item1Id;
    private int item2Id;
    private int item3Id;
    private int item4Id;
    private int item5Id;
    private String item1Val;
    private String item2Val;
    private String item3Val;
    private String item4Val;
    private String item5Val;
    private String totalTime;
    private String grossTime;
    /**
     * A plain int naming the watch. It is not compared in equals, so the same setting from two
     * watches counts as equal.
     */
    private int deviceId;

    public WatchIntervalData() {
    }

    public int getIntervalId() {
        return intervalId;
    }

    public void setIntervalId(int intervalId) {
        this.intervalId = intervalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSetCount() {
        return setCount;
    }

    public void setSetCount(int setCount) {
        this.setCount = setCount;
    }

    public int getItem1Id() {
        return item1Id;
    }

    public void setItem1Id(int item1Id) {
        this.item1Id = item1Id;
    }

    public int getItem2Id() {
        return item2Id;
    }

    public void setItem2Id(int item2Id) {
        this.item2Id = item2Id;
    }

    public int getItem3Id() {
        return item3Id;
    }

    public void setItem3Id(int item3Id) {
        this.item3Id = item3Id;
    }

    public int getItem4Id() {
        return item4Id;
    }

    public void setItem4Id(int item4Id) {
        this.item4Id = item4Id;
    }

    public int getItem5Id() {
        return item5Id;
    }

    public void setItem5Id(int item5Id) {
        this.item5Id = item5Id;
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

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getGrossTime() {
        return grossTime;
    }

    public void setGrossTime(String grossTime) {
        this.grossTime = grossTime;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * True when the watch's IntervalData, or another WatchIntervalData, holds the same values as
     * this one.
     */
    @Override
    public boolean equals(Object obj) {
        // A stored copy on the other side is read through its getters. Objects.equals treats two
        // null strings as equal, so an item left unset on both sides does not break the match.
        if (obj instanceof WatchIntervalData) {
            WatchIntervalData other = (WatchIntervalData) obj;
            return Objects.equals(title, other.getTitle())
                    && setCount == other.getSetCount()
                    && item1Id == other.getItem1Id()
                    && item2Id == other.getItem2Id()
                    && item3Id == other.getItem3Id()
                    && item4Id == other.getItem4Id()
                    && item5Id == other.getItem5Id()
                    && Objects.equals(item1Val, other.getItem1Val())
                    && Objects.equals(item2Val, other.getItem2Val())
                    && Objects.equals(item3Val, other.getItem3Val())
                    && Objects.equals(item4Val, other.getItem4Val())
                    && Objects.equals(item5Val, other.getItem5Val())
                    && Objects.equals(totalTime, other.getTotalTime())
                    && Objects.equals(grossTime, other.getGrossTime());
        }
        // Any other type, and null, is unequal. instanceof is false for null, so no separate null
        // check is needed.
        if (!(obj instanceof WatchIFReceptor.IntervalData)) {
            return false;
        }
        WatchIFReceptor.IntervalData data = (WatchIFReceptor.IntervalData) obj;
        // Here the watch report's public fields are read directly. To compare a report with a
        // stored copy, call equals on the stored copy with the report as the argument, which is
        // the direction this branch handles.
        return Objects.equals(title, data.title)
                && setCount == data.setCount
                && item1Id == data.item1Id
                && item2Id == data.item2Id
                && item3Id == data.item3Id
                && item4Id == data.item4Id
                && item5Id == data.item5Id
                && Objects.equals(item1Val, data.item1Val)
                && Objects.equals(item2Val, data.item2Val)
                && Objects.equals(item3Val, data.item3Val)
                && Objects.equals(item4Val, data.item4Val)
                && Objects.equals(item5Val, data.item5Val)
                && Objects.equals(totalTime, data.totalTime)
                && Objects.equals(grossTime, data.grossTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares for two WatchIntervalData, so equal rows
        // give equal hashes. For example, two rows that differ only in intervalId or deviceId
        // share a hash. The order of the fields here is part of the hash value.
        return Objects.hash(title, setCount, item1Id, item2Id, item3Id, item4Id, item5Id, item1Val, item2Val, item3Val, item4Val, item5Val, totalTime, grossTime);
    }
}
