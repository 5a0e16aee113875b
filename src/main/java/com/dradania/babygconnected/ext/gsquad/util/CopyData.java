package com.dradania.babygconnected.ext.gsquad.util;

import java.util.Arrays;
import java.util.Date;

/**
 * コピーコンストラクタ用のコピークラス.
 */
public class CopyData {

    /**
     * StringをDeepCopyする.
     * <p>
     * nullはnullを返す.
     * </p>
     *
     * @param obj 変換対象のString
     * @return 変換後のString
     */
    public static String copy(String obj) {
        if(obj == null) {
            return null;
        }

        // Builds a new String from the characters, so the result is a distinct object with equal
        // content.
        return String.copyValueOf(obj.toCharArray());
    }

    /**
     * IntegerをDeepCopyする.
     * <p>
     * nullはnullを返す.
     * </p>
     *
     * @param obj 変換対象のInteger
     * @return 変換後のInteger
     */
    public static Integer copy(Integer obj) {
        if(obj == null) {
            return null;
        }

        // Integer.hashCode() returns the int value, which is boxed again; values from -128 to 127
        // come from the Integer cache, so the result may be the same object.
        return obj.hashCode();
    }

    /**
     * DateをDeepCopyする.
     * <p>
     * nullはnullを返す.
     * </p>
     *
     * @param obj 変換対象のDate
     * @return 変換後のDate
     */
    public static Date copy(Date obj) {
        if(obj == null) {
            return null;
        }

        return new Date(obj.getTime());
    }

    /**
     * byte配列をDeepCopyする.
     * <p>
     * nullはnullを返す.
     * </p>
     *
     * @param obj 変換対象のbyte配列
     * @return 変換後のbyte配列
     */
    public static byte[] copy(byte[] obj) {
        if(obj == null) {
            return null;
        }

        // Copies the full length; an empty array yields a new empty array.
        return Arrays.copyOf(obj, obj.length);
    }
}
