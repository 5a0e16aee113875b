package com.dradania.babygconnected.ext.gsquad.presentation.view.activity;

import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

/**
 * カレンダー画面の月を表示するフラグメントへ通知する
 * オブザーバです。
 */
public interface ActivityMonthObserver {
    /**
     * 日付のイベントを処理します。
     * @param sd 選択日のデータ
     */
    boolean onClickCalendarDay(WatchIFReceptor.StepTrackerDailyData sd);
}
