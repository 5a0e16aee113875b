/*
 * Shows the point on a full-size map with a single Return button. Return and the back key both put
 * a new detail fragment in place of this one. Point data delivered through setGVWPointModel is
 * drawn on the UI thread.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;

/**
 * 時間・場所詳細地点マップ展開画面
 *
 */
public class GVWTimePlacePointDetailMapExpandFragment extends GVWTimePlacePointDetailBaseFragment {

    // ------------------------------------------------------------------------
    // パブリック メソッド
    // ------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // mView is replaced with the expanded-map layout after the base setup runs.
        mView = (View) inflater.inflate(R.layout.gvw_fragment_time_place_point_detail_map_expand, container, false);

        // デバックログ
        Log.d("class", "SpotDetailMapExpandFragment");

        // 「Return」ボタン押下時処理を実装
        mView.findViewById(R.id.map_expand_return).setOnClickListener(new View.OnClickListener() {

            // ------------------------------------------------------------------------
            // パブリック メソッド
            // ------------------------------------------------------------------------

            /**
             * {@inheritDoc}
             */
            @Override
            public void onClick(View v) {

                backToDetail();
            }
        });


        // Google Analytics
        GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("QXGV1TimeAndPlaceDetailDeployMap");

        return mView;
    }

    /**
     * Builds a new detail fragment, puts it in the fragment container in place of this one and
     * adds the change to the back stack.
     */
    public void backToDetail(){
        // フラグメント生成
        GVWTimePlacePointDetailFragment GVWTimePlacePointDetailFragment = new GVWTimePlacePointDetailFragment();

        // フラグメント登録
        gVWTimePlacePointDetailActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,GVWTimePlacePointDetailFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setGVWPointModel(final GVWPointModel gvwPointModel) {

        // setMapData runs on the UI thread whatever thread delivers the model.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setMapData(gvwPointModel);
            }
        });

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onBackPressed() {

        // Back does the same as Return and reports the press as handled.
        backToDetail();

        return true;
    }

    @Override
    public void onResume() {
        // Each return to this screen asks for a keep-alive timer reset.
        super.onResume();
        // キープアライブタイマーリセット要求クライアント起動
        GVWWatchIFReceptorPresenter.requestKeepAlive();
    }
}
