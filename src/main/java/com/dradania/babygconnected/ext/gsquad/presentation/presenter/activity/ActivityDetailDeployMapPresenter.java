/*
 * Sets up a screen that shows one day's location points on a map and hands all map work to a
 * DeployMapViewPresenter. Each constructor fills mModelList from a different source: the activity
 * cache for a given date, or the shared daily data held by StepTrackerApplication. The owner must
 * call displayMap once and then pass lifecycle events to the resume, pause, destroy and save
 * methods. Clicks are sent back through selectItem, which only handles the return button.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityDetailDeployMapPresenter {
	private DeployMapViewPresenter mMapViewPresenter;
	private List<WatchIFReceptor.LocationData> mModelList;


	public ActivityDetailDeployMapPresenter(View view, Calendar calendar, View.OnClickListener pressListener) {
		// The last calorie-count time is passed along with the date to the cache lookup.
		// Calendar.MONTH is zero-based and is passed unchanged, so the cache must take months in
		// that form.
		long calorieCountLastTime = ActivityDataCache.getCalorieCountLastTime();
		mModelList = ActivityDataCache.getActivityDayModel(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calorieCountLastTime).listLocation;

		RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.stw_activity_detail_deploy_map_layout);
		mMapViewPresenter = new DeployMapViewPresenter(view.getContext(), layout);

		getTargetView(view, R.id.stw_activity_detail_deploy_map_return, pressListener);
	}

	public ActivityDetailDeployMapPresenter(View view, View.OnClickListener pressListener) {
		WatchIFReceptor.StepTrackerDailyData data = StepTrackerApplication.getSnsData();

		// With no shared data, the map is still set up and shows no location points.
		if (data == null) {
			mModelList = new ArrayList<>();
		} else {
			mModelList = data.listLocation;
		}

		RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.stw_activity_detail_deploy_map_layout);
		mMapViewPresenter = new DeployMapViewPresenter(view.getContext(), layout);

		getTargetView(view, R.id.stw_activity_detail_deploy_map_return, pressListener);
	}

	/**
	 * The China map variant is the only one given savedInstanceState, so only that path can
	 * restore map state.
	 */
	public void displayMap(boolean isChina, Bundle savedInstanceState) {
		if (!isChina) {
			mMapViewPresenter.createActivityMapView(mModelList);
		} else {
			mMapViewPresenter.createActivityMapViewByChina(mModelList, savedInstanceState);
		}
	}

	/**
	 * These calls forward to the map presenter and assume displayMap has already created the map
	 * view.
	 */
	public void resumeMapView() {
		mMapViewPresenter.resumeMapView();
	}

	public void pauseMapView() {
		mMapViewPresenter.pauseMapView();
	}

	public void destroyMapView() {
		mMapViewPresenter.destroyMapView();
	}

	public void saveInstanceStateMapView(Bundle outState) {
		mMapViewPresenter.saveInstanceStateMapView(outState);
	}

	public void selectItem(View clickedView, FragmentActivity fragmentActivity) {
		int vId = clickedView.getId();

		if(vId == R.id.stw_activity_detail_deploy_map_return) {
			back(fragmentActivity);
		}
	}


	/**
	 * 位置情報マップ画面に表示されるレイアウト情報にクリックリスナーを設定する.
	 *
	 * @param view 表示されている{@link View}情報
	 * @param layoutId 処理を加える{@link View}のID
	 * @param pressListener 設定するクリックリスナー
	 * @return layoutIdに一致する{@link View}
	 */
	private static View getTargetView(View view, int layoutId, View.OnClickListener pressListener) {
		View targetView = view.findViewById(layoutId);
		targetView.setOnClickListener(pressListener);
		return targetView;
	}

	private void back(FragmentActivity fragmentActivity) {
		fragmentActivity.onBackPressed();
	}
}
