package com.dradania.babygconnected.ext.gsquad.util;

/**
 * 国コードの定数.
 * <ul>
 * <li>韓国: KR</li>
 * <li>中国: CN</li>
 * <li>それ以外: OTH</li>
 * <li>不明: 99</li>
 * </ul>
 */
public class CountryCode {
    public static final String KOREAN = "KR";
    public static final String CHINA = "CN";
    public static final String OTHER = "OTH";
    /**
     * UNKNOWN is digits, not letters, so it never equals a letter country code.
     */
    public static final String UNKNOWN = "99";
}
