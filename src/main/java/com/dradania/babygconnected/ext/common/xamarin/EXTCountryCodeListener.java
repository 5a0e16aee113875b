package com.dradania.babygconnected.ext.common.xamarin;

/**
 * Callback that receives a country code result, such as one of the EXTRequestCountryCodeObserver
 * codes.
 */
public interface EXTCountryCodeListener {

    /**
     * Sets the country Code.
     *
     * @param code The country Code.
     */
    void setCountryCode(String code);

}
