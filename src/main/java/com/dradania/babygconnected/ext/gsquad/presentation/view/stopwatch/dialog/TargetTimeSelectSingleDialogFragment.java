/*
 * Single-choice target-time screen that hands its view, type and entity to a presenter and relays
 * the presenter's results to the hosting activity. The type and entity travel in the argument
 * bundle set by newInstance and are read back in onCreateView to build the presenter. The activity
 * becomes the listener in onAttach only if it implements TargetTimeSelectListener, and it is
 * dropped in onDetach; while no listener is set, sendData returns null and changePage does
 * nothing. Clicks go to the presenter, which calls back into sendData and changePage.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.dialog.TargetTimeSelectSingleDialogPresenter;

/**
 * 目標タイム選択DialogFragment(単数選択)
 */
public class TargetTimeSelectSingleDialogFragment extends Fragment implements View.OnClickListener, TargetTimeSelectSingleDialogPresenter.Listener {

    /*
    * 引数キー：目標タイム種別
    */
    private final static String ARGS_KEY_TYPE = "type";

    /*
    * 引数キー：目標タイムEntity
    */
    private final static String ARGS_KEY_ENTITY = "entity";

    /**
     * Created in onCreateView; onClick and changeData use it, so they must not run before the view
     * exists.
     */
    private TargetTimeSelectSingleDialogPresenter mPresenter = null;
    /**
     * Stays null unless the attached context implements TargetTimeSelectListener.
     */
    private TargetTimeSelectListener mListener = null;

    /**
     * インスタンス生成
     * @param type 目標タイム種別
     * @param entity 目標タイムEntity
     * @return TargetTimeSelectSingleDialogFragment
     */
    public static TargetTimeSelectSingleDialogFragment newInstance(int type, TargetTimeEntity entity) {
        TargetTimeSelectSingleDialogFragment fragment = new TargetTimeSelectSingleDialogFragment();
        Bundle args = new Bundle();
        args.putInt(TargetTimeSelectSingleDialogFragment.ARGS_KEY_TYPE, type);
        args.putSerializable(TargetTimeSelectSingleDialogFragment.ARGS_KEY_ENTITY, entity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * (非 Javadoc)
     * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;

        // 画面部品読み込み
        view = inflater.inflate(R.layout.stw_fragment_target_time_select_dialog_single, null);

        Bundle args = getArguments();
        int targetTimeType = args.getInt(TargetTimeSelectSingleDialogFragment.ARGS_KEY_TYPE);
        TargetTimeEntity targetTimeEntity = (TargetTimeEntity) args.getSerializable(TargetTimeSelectSingleDialogFragment.ARGS_KEY_ENTITY);
        // The fragment is passed twice, once as the click listener for the view and once as the
        // presenter's callback listener.
        this.mPresenter = new TargetTimeSelectSingleDialogPresenter(view, targetTimeType, targetTimeEntity, this, this);

        return view;
    }

    /**
     * 接続時
     * @see Fragment#onAttach(Context)
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TargetTimeSelectListener) {
            this.mListener = (TargetTimeSelectListener) context;
        }
    }

    /**
     * 切断時
     * @see Fragment#onDetach()
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }

    /**
     * クリック時
     * @see View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View v) {
        this.mPresenter.selectView(v.getId(), getFragmentManager());
    }

    @Override
    public TargetTimeEntity sendData(int type, String hour, String minute,String second) {
        TargetTimeEntity epsEntity = null;
        if (this.mListener != null) {
            // Spaces are stripped from the hour only; for example hour " 1", minute "05" and
            // second "30" give "1:05:30".
            String time = hour.replaceAll(" ", "") + ":" + minute + ":" + second;
            epsEntity = mListener.onChanged(type, time);
            // The listener's returned entity replaces the one in the arguments, so a view rebuilt
            // later starts the presenter from the latest value.
            getArguments().putSerializable(TargetTimeSelectSingleDialogFragment.ARGS_KEY_ENTITY, epsEntity);
        }
        return epsEntity;
    }

    /**
     * ページ遷移(Listenerによるコールバック)
     * @param nextIndex 次のView番号
     */
    @Override
    public void changePage(int nextIndex) {
        if (this.mListener != null) {
            this.mListener.onPageChanged(nextIndex);
        }
    }

    /**
     * 呼び出し元アクティビティが変更情報を取得する際に呼び出し、変更反映する処理
     * @return true = 成功、false = 失敗
     * */
    public boolean changeData(){
        // The presenter works with the fragment manager obtained here; this must be called only
        // after onCreateView has built the presenter.
        return this.mPresenter.changeData(getFragmentManager());
    }
}
