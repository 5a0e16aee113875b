/*
 * Passes a first-guide-dialog flag to and from StwPreferenceManager, where it is stored; this
 * class holds no state of its own.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

/**
 * 腕時計接続関連データソースクラス.
 */
public class WatchConnectedDataSource {

    /**
     * 初回起動後最初の画面でのガイドダイアログ表示フラグを登録.
     */
    public static void setFirstGuideDialogThrough(boolean isThrough) {
        StwPreferenceManager.setFirstGuideDialogThrough(isThrough);
    }

    public static boolean isFirstGuideDialogThrough() {
        return StwPreferenceManager.isFirstGuideDialogThrough();
    }
}
