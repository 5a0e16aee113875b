package com.dradania.babygconnected.ext.qxgv1.util;

import java.util.Arrays;

/**
 * Text in the watch's character set: the printable ASCII characters, one byte each, ended by a
 * 0 byte or by the end of the field.
 */
public class WatchStringUtil {

    private static final int FIRST_CHAR = 0x20;
    private static final int LAST_CHAR = 0x7E;

    /**
     * The text of a watch field, without characters the watch cannot show and without trailing
     * blanks.
     */
    public static String getTexts(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (b == 0) {
                break;
            }
            if (b >= FIRST_CHAR && b <= LAST_CHAR) {
                sb.append((char) b);
            }
        }
        int end = sb.length();
        while (end > 0 && sb.charAt(end - 1) == ' ') {
            end--;
        }
        return sb.substring(0, end);
    }

    /**
     * The watch field for a text: the characters the watch can show, cut or padded with 0 to the
     * field length (0: as long as the text).
     */
    public static byte[] getBytes(String text, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= FIRST_CHAR && c <= LAST_CHAR) {
                sb.append(c);
            }
        }
        byte[] bytes = new byte[sb.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) sb.charAt(i);
        }
        return (length > 0) ? Arrays.copyOf(bytes, length) : bytes;
    }
}
