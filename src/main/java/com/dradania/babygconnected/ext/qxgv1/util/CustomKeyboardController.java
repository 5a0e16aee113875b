package com.dradania.babygconnected.ext.qxgv1.util;

/**
 * Keyboard for text in the watch's character set; the host implements its listener.
 */
public class CustomKeyboardController {

    /**
     * Keyboard events told to the host.
     */
    public interface OnTextChangedListener {

        void onKeyboardClose();

        void onKeyboardOpen();

        /**
         * @param isEnabled whether the text can be sent to the watch
         * @param text      the text typed so far
         */
        void onTextChanged(boolean isEnabled, String text);
    }
}
