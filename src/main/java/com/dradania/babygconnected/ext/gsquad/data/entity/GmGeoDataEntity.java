/*
 * Holds one geolocation lookup record as eighteen String fields, each with a plain getter and
 * setter. No setter validates, trims or converts its input, so null and empty strings are stored
 * as given. Numeric-looking values such as latitude, longitude and the area codes are kept as
 * text, and callers must parse them.
 */
package com.dradania.babygconnected.ext.gsquad.data.entity;

import io.realm.annotations.PrimaryKey;

public class GmGeoDataEntity {

    @PrimaryKey
    private String geoplugin_request;
    private String geoplugin_status;
    private String geoplugin_credit;
    private String geoplugin_city;
    private String geoplugin_region;
    private String geoplugin_areaCode;
    private String geoplugin_dmaCode;
    private String geoplugin_countryCode;
    private String geoplugin_countryName;
    private String geoplugin_continentCode;
    /**
     * Latitude and longitude are kept as text exactly as received, so a value such as "35.68" is
     * only turned into a number by callers that parse it.
     */
    private String geoplugin_latitude;
    private String geoplugin_longitude;
    private String geoplugin_regionCode;
    private String geoplugin_regionName;
    private String geoplugin_currencyCode;
    /**
     * Two symbol fields sit side by side: geoplugin_currencySymbol and
     * geoplugin_currencySymbol_UTF8 are set and read independently, and nothing keeps them in
     * step.
     */
    private String geoplugin_currencySymbol;
    private String geoplugin_currencySymbol_UTF8;
    /**
     * The converter value is stored as a String like every other field here, so any arithmetic on
     * it needs parsing by the caller.
     */
    private String geoplugin_currencyConverter;

    /**
     * @getter geoplugin_request
     * @setter geoplugin_request
     */
    public String getGeoplugin_request() {
        // Returns the primary key value, which is null until setGeoplugin_request is called.
        return geoplugin_request;
    }

    public void setGeoplugin_request(String geoplugin_request) {
        // The key is overwritten with no null check, so calling this with null leaves the record
        // without a key value.
        this.geoplugin_request = geoplugin_request;
    }

    /**
     * @getter geoplugin_status
     *@setter geoplugin_status
     */
    public String getGeoplugin_status() {
        // Returns the stored status text unchanged, or null if it was never set.
        return geoplugin_status;
    }

    public void setGeoplugin_status(String geoplugin_status) {
        this.geoplugin_status = geoplugin_status;
    }

    /**
     * @getter geoplugin_credit
     *@setter geoplugin_credit
     */
    public String getGeoplugin_credit() {
        return geoplugin_credit;
    }

    public void setGeoplugin_credit(String geoplugin_credit) {
        this.geoplugin_credit = geoplugin_credit;
    }

    /**
     * @getter geoplugin_city
     *@setter geoplugin_city
     */
    public String getGeoplugin_city() {
        return geoplugin_city;
    }

    public void setGeoplugin_city(String geoplugin_city) {
        // Stores the city exactly as passed in; an empty string stays empty rather than becoming
        // null.
        this.geoplugin_city = geoplugin_city;
    }

    /**
     * @getter geoplugin_region
     *@setter geoplugin_region
     */
    public String getGeoplugin_region() {
        return geoplugin_region;
    }

    public void setGeoplugin_region(String geoplugin_region) {
        this.geoplugin_region = geoplugin_region;
    }

    /**
     * @getter geoplugin_areaCode
     *@setter geoplugin_areaCode
     */
    public String getGeoplugin_areaCode() {
        return geoplugin_areaCode;
    }

    public void setGeoplugin_areaCode(String geoplugin_areaCode) {
        this.geoplugin_areaCode = geoplugin_areaCode;
    }

    /**
     * @getter geoplugin_dmaCode
     *@setter geoplugin_dmaCode
     */
    public String getGeoplugin_dmaCode() {
        return geoplugin_dmaCode;
    }

    public void setGeoplugin_dmaCode(String geoplugin_dmaCode) {
        this.geoplugin_dmaCode = geoplugin_dmaCode;
    }

    /**
     * @getter geoplugin_countryCode
     *@setter geoplugin_countryCode
     */
    public String getGeoplugin_countryCode() {
        return geoplugin_countryCode;
    }

    public void setGeoplugin_countryCode(String geoplugin_countryCode) {
        // Country code and country name are set by separate setters, and nothing checks that they
        // match.
        this.geoplugin_countryCode = geoplugin_countryCode;
    }

    /**
     * @getter geoplugin_countryName
     *@setter geoplugin_countryName
     */
    public String getGeoplugin_countryName() {
        return geoplugin_countryName;
    }

    public void setGeoplugin_countryName(String geoplugin_countryName) {
        this.geoplugin_countryName = geoplugin_countryName;
    }

    /**
     * @getter geoplugin_continentCode
     *@setter geoplugin_continentCode
     */
    public String getGeoplugin_continentCode() {
        return geoplugin_continentCode;
    }

    public void setGeoplugin_continentCode(String geoplugin_continentCode) {
        this.geoplugin_continentCode = geoplugin_continentCode;
    }

    /**
     * @getter geoplugin_latitude
     *@setter geoplugin_latitude
     */
    public String getGeoplugin_latitude() {
        // Returns latitude as text; a caller that needs a double must parse it and handle null or
        // a malformed value.
        return geoplugin_latitude;
    }

    public void setGeoplugin_latitude(String geoplugin_latitude) {
        this.geoplugin_latitude = geoplugin_latitude;
    }

    /**
     * @getter geoplugin_longitude
     *@setter geoplugin_longitude
     */
    public String getGeoplugin_longitude() {
        return geoplugin_longitude;
    }

    public void setGeoplugin_longitude(String geoplugin_longitude) {
        // Longitude is stored independently of latitude, so a record may hold one coordinate
        // without the other.
        this.geoplugin_longitude = geoplugin_longitude;
    }

    /**
     * @getter geoplugin_regionCode
     *@setter geoplugin_regionCode
     */
    public String getGeoplugin_regionCode() {
        return geoplugin_regionCode;
    }

    public void setGeoplugin_regionCode(String geoplugin_regionCode) {
        this.geoplugin_regionCode = geoplugin_regionCode;
    }

    /**
     * @getter geoplugin_regionName
     *@setter geoplugin_regionName
     */
    public String getGeoplugin_regionName() {
        return geoplugin_regionName;
    }

    public void setGeoplugin_regionName(String geoplugin_regionName) {
        this.geoplugin_regionName = geoplugin_regionName;
    }

    /**
     * @getter geoplugin_currencyCode
     *@setter geoplugin_currencyCode
     */
    public String getGeoplugin_currencyCode() {
        return geoplugin_currencyCode;
    }

    public void setGeoplugin_currencyCode(String geoplugin_currencyCode) {
        // Stores the currency code as given, with no check on its length or letter case.
        this.geoplugin_currencyCode = geoplugin_currencyCode;
    }

    /**
     * @getter geoplugin_currencySymbol
     *@setter geoplugin_currencySymbol
     */
    public String getGeoplugin_currencySymbol() {
        return geoplugin_currencySymbol;
    }

    public void setGeoplugin_currencySymbol(String geoplugin_currencySymbol) {
        this.geoplugin_currencySymbol = geoplugin_currencySymbol;
    }

    /**
     * @getter geoplugin_currencySymbol_UTF8
     *@setter geoplugin_currencySymbol_UTF8
     */
    public String getGeoplugin_currencySymbol_UTF8() {
        return geoplugin_currencySymbol_UTF8;
    }

    public void setGeoplugin_currencySymbol_UTF8(String geoplugin_currencySymbol_UTF8) {
        // Replaces only the UTF8 symbol field; geoplugin_currencySymbol keeps its earlier value.
        this.geoplugin_currencySymbol_UTF8 = geoplugin_currencySymbol_UTF8;
    }

    /**
     * @getter geoplugin_currencyConverter
     *@setter geoplugin_currencyConverter
     */
    public String getGeoplugin_currencyConverter() {
        return geoplugin_currencyConverter;
    }

    public void setGeoplugin_currencyConverter(String geoplugin_currencyConverter) {
        // Stores the converter value as text; as with the other setters, no validation is done
        // here.
        this.geoplugin_currencyConverter = geoplugin_currencyConverter;
    }
}
