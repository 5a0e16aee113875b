/*
 * Dialog fragment for choosing one interval item's type and time. The item number and entity
 * arrive as arguments, and a presenter built in onCreateView shows and edits them. Each value the
 * presenter reports through sendData goes on as an "MM:SS" string, but only when the host activity
 * implements IntervalTimeSelectListener. A report made while the OK button is handled becomes
 * onChangeAndClose; any other report becomes onChanged.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.dialog.IntervalSelectTimeSingleDialogPresenter;

/**
 * インターバル項目のタイプと時間の選択DialogFragment(単数選択)
 */
public class IntervalSelectTimeSingleDialogFragment extends Fragment implements View.OnClickListener, IntervalSelectTimeSingleDialogPresenter.Listener {

    /** 引数キー：項目番号 */
    private final static String ARGS_KEY_NUMBER = "number";

    /** 引数キー：インターバルEntity */
    private final static String ARGS_KEY_ENTITY = "entity";

    private IntervalSelectTimeSingleDialogPresenter mPresenter = null;

    /**
     * Set only when the host activity implements IntervalTimeSelectListener.
     */
    private IntervalTimeSelectListener mListener = null;

    /**
     * True while the OK button hands on the shown values; they then close the dialog.
     */
    private boolean mClosing = false;

    /**
     * インスタンス生成
     * @param number 項目番号 (1～5)
     * @param data インターバルEntity
     * @return IntervalSelectTimeSingleDialogFragment
     */
    public static IntervalSelectTimeSingleDialogFragment newInstance(int number, IntervalEntity data) {
        IntervalSelectTimeSingleDialogFragment fragment = new IntervalSelectTimeSingleDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_KEY_NUMBER, number);
        // putSerializable needs IntervalEntity to be Serializable; onCreateView reads it back with
        // getSerializable.
        args.putSerializable(ARGS_KEY_ENTITY, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stw_fragment_interval_select_time_dialog_single, null);

        Bundle args = getArguments();
        // The fragment serves as the click listener and as the presenter's Listener, whose
        // sendData is below.
        this.mPresenter = new IntervalSelectTimeSingleDialogPresenter(view, args.getInt(ARGS_KEY_NUMBER),
                (IntervalEntity) args.getSerializable(ARGS_KEY_ENTITY), this, this);
        return view;
    }

    /**
     * 接続時
     * @see Fragment#onAttach(Context)
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host gets no callbacks, because sendData returns early while mListener is
        // null.
        if (context instanceof IntervalTimeSelectListener) {
            this.mListener = (IntervalTimeSelectListener) context;
        }
    }

    /**
     * 切断時
     * @see Fragment#onDetach()
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a value reported after detach is dropped instead of reaching the old
        // activity.
        this.mListener = null;
    }

    /**
     * クリック時
     * @see View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View v) {
        // The flag is set only around the presenter call. For the OK button, a sendData made
        // inside selectView becomes onChangeAndClose, for example onChangeAndClose(number, type,
        // "01:30"). Every later report goes to onChanged.
        mClosing = v.getId() == R.id.stw_fragment_interval_select_action_ok;
        this.mPresenter.selectView(v.getId());
        mClosing = false;
    }

    /**
     * 選択された値の通知(Listenerによるコールバック)
     */
    @Override
    public void sendData(int number, int type, String minute, String second) {
        if (this.mListener == null) {
            return;
        }
        // Joined as given, with no padding, so "05" and "00" give "05:00".
        String time = minute + ":" + second;
        if (mClosing) {
            this.mListener.onChangeAndClose(number, type, time);
        } else {
            this.mListener.onChanged(number, type, time);
        }
    }
}
