package com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.custom.SelectPageVerticalRollView;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * インターバル項目のタイプと時間の選択ダイアログのプレゼンター.
 * The item's type (1 to 4) and its time "MM:SS" (00:00 to 59:59, 00:00 = skip) are picked on
 * three rollers; every change and the OK button hand the shown values to the listener.
 */
public class IntervalSelectTimeSingleDialogPresenter {
    /** ローラーの表示件数 */
    private static final int MAX_DISPLAY_ITEMS = 3;
    /** 選択できる最大の分・秒 */
    private static final int MAX_MINUTE_SECOND = 59;
    /** 選択できるタイプ (1～4, 0 = なし は選べない) */
    private static final int MIN_TYPE = 1;
    private static final int MAX_TYPE = 4;

    private final int mNumber;
    private final Listener mListener;
    private final List<SettingSelectData> mTypeList = new ArrayList<>();
    private final List<SettingSelectData> mMinuteList = new ArrayList<>();
    private final List<SettingSelectData> mSecondList = new ArrayList<>();
    private int mType;
    private int mMinute;
    private int mSecond;

    /**
     * コンストラクタ
     *
     * @param view ダイアログのView
     * @param number 項目番号 (1～5)
     * @param entity インターバルEntity (the item's current type and time are shown first)
     * @param listener 選択値を受け取るリスナー
     * @param onClickListener View.OnClickListener
     */
    public IntervalSelectTimeSingleDialogPresenter(View view, int number, IntervalEntity entity, Listener listener,
            View.OnClickListener onClickListener) {
        mNumber = number;
        mListener = listener;

        TextView title = (TextView) view.findViewById(R.id.stw_fragment_interval_select_number);
        FontUtil.setFont(title, 1);
        title.setText(String.valueOf(number));

        String[] typeNames = view.getContext().getResources().getStringArray(R.array.stw_interval_type_names);
        for (int type = MIN_TYPE; type <= MAX_TYPE; type++) {
            mTypeList.add(new SettingSelectData(typeNames[type], ProfileSettingUseCase.formattedData(type)));
        }
        for (int i = 0; i <= MAX_MINUTE_SECOND; i++) {
            mMinuteList.add(new SettingSelectData(String.format(Locale.US, "%02d", i), ProfileSettingUseCase.formattedData(i)));
            mSecondList.add(new SettingSelectData(String.format(Locale.US, "%02d", i), ProfileSettingUseCase.formattedData(i)));
        }

        mType = clamp(getItemId(entity, number), MIN_TYPE, MAX_TYPE);
        int seconds = DataConverter.getTime(getItemVal(entity, number));
        mMinute = clamp(seconds / 60, 0, MAX_MINUTE_SECOND);
        mSecond = seconds % 60;

        // The rollers are positioned before their listeners are set, so showing the current values
        // sends nothing.
        final SelectPageVerticalRollView typeView = initRoller(view, R.id.stw_fragment_interval_select_type, mTypeList, mType - MIN_TYPE);
        typeView.setOnChangedPageListener(new SelectPageVerticalRollView.OnChangedPageListener() {
            @Override
            public void onChangedPage(int page) {
                mType = MIN_TYPE + clamp(page, 0, mTypeList.size() - 1);
                send();
            }
        });
        initRoller(view, R.id.stw_fragment_interval_select_minute, mMinuteList, mMinute).setOnChangedPageListener(
                new SelectPageVerticalRollView.OnChangedPageListener() {
                    @Override
                    public void onChangedPage(int page) {
                        mMinute = clamp(page, 0, MAX_MINUTE_SECOND);
                        send();
                    }
                });
        initRoller(view, R.id.stw_fragment_interval_select_second, mSecondList, mSecond).setOnChangedPageListener(
                new SelectPageVerticalRollView.OnChangedPageListener() {
                    @Override
                    public void onChangedPage(int page) {
                        mSecond = clamp(page, 0, MAX_MINUTE_SECOND);
                        send();
                    }
                });

        view.findViewById(R.id.stw_fragment_interval_select_action_ok).setOnClickListener(onClickListener);

        // Consuming every touch on the root keeps it from reaching the screen beneath the dialog.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * OKボタンの処理です。表示中の値をリスナーへ送信します。
     *
     * @param viewID Viewのリソースフィールド
     */
    public void selectView(int viewID) {
        if (viewID == R.id.stw_fragment_interval_select_action_ok) {
            send();
        }
    }

    private void send() {
        mListener.sendData(mNumber, mType, mMinuteList.get(mMinute).getDisplay(), mSecondList.get(mSecond).getDisplay());
    }

    private static SelectPageVerticalRollView initRoller(View view, int id, List<SettingSelectData> list, int position) {
        SelectPageVerticalRollView roller = (SelectPageVerticalRollView) view.findViewById(id);
        roller.setDataList(list, MAX_DISPLAY_ITEMS);
        roller.setFirstScrollPosition(position);
        return roller;
    }

    /**
     * Values past either end select the nearest end; for example minute 75 shows 59.
     */
    static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Items 1 to 5; any other number gives type 0.
     */
    private static int getItemId(IntervalEntity entity, int number) {
        switch (number) {
            case 1:
                return entity.getItem1Id();
            case 2:
                return entity.getItem2Id();
            case 3:
                return entity.getItem3Id();
            case 4:
                return entity.getItem4Id();
            case 5:
                return entity.getItem5Id();
            default:
                return 0;
        }
    }

    /**
     * Items 1 to 5; any other number gives null (skip).
     */
    private static String getItemVal(IntervalEntity entity, int number) {
        switch (number) {
            case 1:
                return entity.getItem1Val();
            case 2:
                return entity.getItem2Val();
            case 3:
                return entity.getItem3Val();
            case 4:
                return entity.getItem4Val();
            case 5:
                return entity.getItem5Val();
            default:
                return null;
        }
    }

    /**
     * 選択された値を表示側へ通知します。
     */
    public interface Listener {
        /**
         * @param number 項目番号 (1～5)
         * @param type 項目タイプ (1～4)
         * @param minute 分 "00"～"59"
         * @param second 秒 "00"～"59"
         */
        void sendData(int number, int type, String minute, String second);
    }
}
