package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog;

import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;

/**
 * 目標タイムFragment Listener
 */
public interface TargetTimeSelectListener {

    /**
     * 目標タイム変更時
     * @param type タイプ
     * @param time 目標タイム
     * @return 目標タイムEntity
     */
    TargetTimeEntity onChanged(int type, String time);

    /**
     * ページ変更
     * @param index インデックス
     */
    void onPageChanged(int index);
}
