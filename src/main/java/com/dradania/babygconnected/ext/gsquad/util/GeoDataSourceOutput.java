/*
 * Callback pair for a country-code lookup: one reports success with a code, the other reports an
 * error code.
 */
package com.dradania.babygconnected.ext.gsquad.util;

public interface GeoDataSourceOutput {
    void onSuccessGetGeoData(String countryCode);
    void onErrorGetGeoData(String code);
}
