package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.dialog;

/**
 * インターバル時間選択Fragment Listener
 */
public interface IntervalTimeSelectListener {

    /**
     * 選択中の値が変わった時
     * @param number 項目番号 (1～5)
     * @param type 項目タイプ (IntervalContents.INTERVAL_COLOR の添字)
     * @param time 時間 "MM:SS" ("00:00" はスキップ)
     */
    void onChanged(int number, int type, String time);

    /**
     * 値を確定してダイアログを閉じる時
     * @param number 項目番号 (1～5)
     * @param type 項目タイプ
     * @param time 時間 "MM:SS"
     */
    void onChangeAndClose(int number, int type, String time);
}
