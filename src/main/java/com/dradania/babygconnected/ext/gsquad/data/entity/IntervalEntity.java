/*
 * Realm model of one interval timer setting, with its five item ids and MM:SS item times, set
 * count, totals, ordering, send and card flags, and timestamps. It has only fields and plain
 * accessors. WatchDataSource builds unmanaged instances of it from the watch's setting and leaves
 * the totals to IntervalSettingUseCase.adjustTotal.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * An interval timer setting kept in the app: up to five items (1 work A, 2 work B, 3 rush, 4 rest,
 * 0 none) with "MM:SS" times, repeated setCount times. sendDataFlag marks the one on the watch.
 */
public class IntervalEntity extends RealmObject implements Serializable {

    /**
     * Primary key. WatchDataSource leaves it at 0 in converted entities, so storing one as it is
     * with copyToRealmOrUpdate would overwrite any row whose id is 0.
     */
    @PrimaryKey
    private int intervalId;
    private String title;
    /**
     * Number of times the item sequence runs; WatchDataSource copies it as the watch sent it.
     */
    private int setCount;
    /**
     * A stored flag with no logic here; converted watch settings leave it false.
     */
    private boolean countdownFlag;
    /**
     * Item codes as listed above. Values from the watch are one lower and are shifted by 1 on
     * conversion, so 0 becomes 1.
     */
    private int item1Id;
    private int item2Id;
    private int item3Id;
    private int item4Id;
    private int item5Id;
    /**
     * Each item's duration as MM:SS text, copied from the watch unchanged.
     */
    private String item1Val;
    private String item2Val;
    private String item3Val;
    private String item4Val;
    private String item5Val;
    /**
     * Both totals are strings; converted watch settings get them from adjustTotal, not from the
     * watch.
     */
    private String totalTime;
    private String grossTime;
    /**
     * Sort position among settings; converted entities leave it at 0.
     */
    private int sortId;
    private boolean sendDataFlag;
    /**
     * Nullable; converted entities leave it null.
     */
    private Date sendDataDate;
    private boolean cardFlag;
    /**
     * The icon kind is kept as text rather than as a number.
     */
    private String iconType;
    /**
     * Device id as a plain int, not a Realm link to DeviceEntity.
     */
    private int deviceId;
    private boolean editDataFlag;
    /**
     * Setting this flag changes only the stored value; the row stays in Realm.
     */
    private boolean delete;
    private Date updated;
    private Date created;

    public IntervalEntity() {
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

    public boolean isCountdownFlag() {
        return countdownFlag;
    }

    public void setCountdownFlag(boolean countdownFlag) {
        this.countdownFlag = countdownFlag;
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

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public boolean isSendDataFlag() {
        return sendDataFlag;
    }

    public void setSendDataFlag(boolean sendDataFlag) {
        this.sendDataFlag = sendDataFlag;
    }

    public Date getSendDataDate() {
        return sendDataDate;
    }

    public void setSendDataDate(Date sendDataDate) {
        this.sendDataDate = sendDataDate;
    }

    public boolean isCardFlag() {
        return cardFlag;
    }

    public void setCardFlag(boolean cardFlag) {
        this.cardFlag = cardFlag;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isEditDataFlag() {
        return editDataFlag;
    }

    public void setEditDataFlag(boolean editDataFlag) {
        this.editDataFlag = editDataFlag;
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
