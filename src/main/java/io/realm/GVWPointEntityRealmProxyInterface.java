/*
 * Declares the accessor pairs through which Realm's proxy reads and writes each field of a point
 * record: an int id, latitude and longitude as doubles, four strings, a Date and a device entity.
 */
package io.realm;

import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWDeviceEntity;

import java.util.Date;

public interface GVWPointEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public double realmGet$lat();
    public void realmSet$lat(double value);
    public double realmGet$lng();
    public void realmSet$lng(double value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public String realmGet$memo();
    public void realmSet$memo(String value);
    public Date realmGet$datetime();
    public void realmSet$datetime(Date value);
    /**
     * The device pair takes and returns another entity type, linking a point to a device.
     */
    public GVWDeviceEntity realmGet$device();
    public void realmSet$device(GVWDeviceEntity value);
}
