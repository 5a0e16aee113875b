/*
 * Looks up a country code on a newly started thread and reports it through a GeoDataSourceOutput.
 * CountryCodeDataSource does the lookup, and its listener maps the result to one of the two
 * callbacks.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener;

public class GeoDataSource {
    public static void getGeoData(final GeoDataSourceOutput callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CountryCodeDataSource.getCountryCode(new EXTCountryCodeListener() {
                    @Override
                    public void setCountryCode(String countryCode) {
                        // "99" is passed on as an error. "OTH" and every other code count as
                        // success and are forwarded unchanged. A null code would throw
                        // NullPointerException in this string switch.
                        switch (countryCode) {
                            //EXTCountryCodeListener error
                            case "99":
                                callback.onErrorGetGeoData("99");
                                break;
                            case "OTH":
                                callback.onSuccessGetGeoData("OTH");
                                break;
                            default:
                                callback.onSuccessGetGeoData(countryCode);
                                break;
                        }
                    }
                });
            }
        }).start();
    }
}
