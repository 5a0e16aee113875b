/*
 * Builds the share-image editing screen: a square preview area above a list of selectable images
 * with two tabs, one for device media and one for bundled backgrounds. A drag on the tabs or the
 * check view resizes the preview, and on release it either hides the preview so the list fills the
 * screen or restores it. Picking an image updates the preview through
 * ShareStepTrackerPreviewSinglePresenter and collapses an expanded list. The next button captures
 * the preview bitmap into SharingImageDataCache and starts ShareActivity with the model as JSON.
 * Call the constructor, then initializeViews, then createAnimations once the preview has been laid
 * out, because the drag limits use the measured height.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.create;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.data.cache.MediaImageDataCache;
import com.dradania.babygconnected.ext.gsquad.data.cache.SharingImageDataCache;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.domain.model.SharedStepTrackerModel;
import com.dradania.babygconnected.ext.gsquad.presentation.view.share.create.ShareImageListAdapter;
import com.dradania.babygconnected.ext.gsquad.presentation.view.share.share.ShareActivity;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ShareCreateImageSinglePresenter {
	private FrameLayout mFrameView = null;

	private View mListTabCenter;
	private View mListTabCameraRoll;
	private View mListTabBackground;
	private ListView mListView;
	private ShareImageListAdapter mCameraRollImageAdapter = null;
	private ShareImageListAdapter mBackgroundImageAdapter = null;

	private boolean mExtraLock = false;
	/**
	 * One density-independent pixel in screen pixels, e.g. 2.0 px at density 2.0; a drag must
	 * build up this much movement before it starts resizing the preview.
	 */
	private final float EXTRA_THRESHOLD;
	private boolean mAnimating = false;
	private Handler mHandler;

	private View mButtonMore;
	private View mPagerArea;
	private TextView mMenuNext;
	private String mMenuNextStringComp;
	private String mMenuNextStringNext;
	/**
	 * Full preview height captured once by createAnimations; -1 until then. Drag clamping and the
	 * release thresholds are measured against it.
	 */
	private int mPagerAreaHeight = -1;

	/**
	 * Index of the last picked item, kept so mAdjustScroll can scroll it into view after the list
	 * collapses; -1 means nothing pending.
	 */
	private int mTargetImageIndex = -1;
	private SharedStepTrackerModel mSharedStepTrackerModel = null;
	private ShareStepTrackerPreviewSinglePresenter mStepTrackerPreviewPresenter = null;

	/**
	 * Runs at most once per selection: it scrolls to row index/4 (index 9 gives row 2) and then
	 * clears the index.
	 */
	private Runnable mAdjustScroll = new Runnable() {
		@Override
		public void run() {
			if (mTargetImageIndex >= 0) {
				int scrollRow = mTargetImageIndex/4;
				mListView.smoothScrollToPosition(scrollRow);
				mTargetImageIndex = -1;
			}
		}
	};


	/**
	 * Wires views and listeners only; nothing here reads data or picks an image, which
	 * initializeViews does.
	 */
	public ShareCreateImageSinglePresenter(Context context, Resources resources, View rootView, View.OnClickListener onClickListener, Handler handler) {
		EXTRA_THRESHOLD = 1.0f * resources.getDisplayMetrics().density;
		mHandler = handler;

		mPagerArea = rootView.findViewById(R.id.stw_fragment_share_preview_area);
		// Makes the preview square by matching its height to the screen width.
		mPagerArea.getLayoutParams().height = resources.getDisplayMetrics().widthPixels;

		//リストの選択タブ
		FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_share_tab_camera_roll_text), 5);
		FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_share_tab_background_text), 5);
		mListTabCameraRoll = rootView.findViewById(R.id.stw_fragment_share_tab_camera_roll);
		mListTabCameraRoll.setOnTouchListener(new OnChangeListExtraTouchListener(context, mListTabCameraRoll, onClickListener));
		mListTabBackground = rootView.findViewById(R.id.stw_fragment_share_tab_background);
		mListTabBackground.setOnTouchListener(new OnChangeListExtraTouchListener(context, mListTabBackground, onClickListener));
		mListTabCenter = rootView.findViewById(R.id.stw_fragment_share_tab_center);
		// The center tab and the check view get no click target, so a tap on them does nothing but
		// a drag still resizes the preview.
		mListTabCenter.setOnTouchListener(new OnChangeListExtraTouchListener(context, null, null));


		getTargetView(rootView, R.id.stw_fragment_share_action_back, onClickListener);
		mFrameView = (FrameLayout)rootView.findViewById(R.id.stw_fragment_share_preview);
		mButtonMore = getTargetView(rootView, R.id.stw_fragment_share_action_tap_more, onClickListener);
		mMenuNext = (TextView)getTargetView(rootView, R.id.stw_fragment_share_menu_next, onClickListener);
		mMenuNextStringNext = resources.getString(R.string.stw_share_menu_next);
		mMenuNextStringComp = resources.getString(R.string.stw_label_complete);
		mMenuNext.setText(mMenuNextStringNext);

		// ディフォルトで表示するリスト
		mListView = (ListView)rootView.findViewById(R.id.stw_fragment_share_image_list);

		// 拡張エリアの制御用
		OnChangeListExtraTouchListener changeListener = new OnChangeListExtraTouchListener(context, null, null);
		View target = rootView.findViewById(R.id.stw_fragment_share_list_extra_check_view);
		target.setOnTouchListener(changeListener);
	}

	/**
	 * Loads the day's step data for measureDate, or for the adjusted current time when it is null,
	 * builds the preview and selects an initial image. The constructor must run first because
	 * mFrameView, mListView and the tabs are used here.
	 */
	public void initializeViews(Context context, View rootView, Date measureDate, View.OnClickListener onClickListener) {
		int mediaImageCount = 0;
		// タイムゾーン関連
		TimeZone timeZone = TimeZone.getTimeZone("UTC");
		// The calendar runs in UTC moved by the user's configured offset, so YEAR, MONTH and DATE
		// are taken in that zone.
		timeZone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
		Calendar calendar = Calendar.getInstance(timeZone);
		if (measureDate == null) {
			// With no date given, the device time is shifted by the stored difference before the
			// day is chosen.
			calendar.setTimeInMillis(System.currentTimeMillis() - HomeSettingSource.getDiffTime());
		}
		else {
			calendar.setTime(measureDate);
		}

		// アクティビティ関連
		long lastMeasureDateTime = ActivityDataCache.getCalorieCountLastTime();
		// Calendar.MONTH is zero-based and is passed on unchanged.
		WatchIFReceptor.StepTrackerDailyData stepTrackerInfo = ActivityDataCache.getActivityDayModel(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), lastMeasureDateTime);

		// 表示用に必要データを格納
		mSharedStepTrackerModel = new SharedStepTrackerModel(stepTrackerInfo);

		mStepTrackerPreviewPresenter = new ShareStepTrackerPreviewSinglePresenter(rootView);
		mStepTrackerPreviewPresenter.initializeViews(context, mSharedStepTrackerModel.getMeasureDate(), stepTrackerInfo.stepCount, stepTrackerInfo.listLocation);
		mFrameView.addView(rootView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mediaImageCount = MediaImageDataCache.load(context);
		mCameraRollImageAdapter = new ShareImageListAdapter(mediaImageCount, onClickListener);
		mBackgroundImageAdapter = new ShareImageListAdapter(onClickListener);
		// When media images exist, the first one is shown and its tab selected; otherwise the
		// first bundled background is used. In both cases the other adapter is set to -1, so only
		// one item is highlighted across the two lists.
		if(mediaImageCount > 0){
			// カメラロールに画像がある場合、先頭の画像を背景に設定
			imageChange(context, MediaImageDataCache.getImagePath(0));
			mCameraRollImageAdapter.setSelected(0);
			mBackgroundImageAdapter.setSelected(-1);
			mListView.setAdapter(mCameraRollImageAdapter);
			mListTabCameraRoll.setSelected(true);
			mListTabCenter.setSelected(false);
			mListTabBackground.setSelected(false);
		}
		else{
			// 背景画像の先頭を設定
			imageChange(ShareImageListItemPresenter.getFirstBackgroundImageResourceId());
			mCameraRollImageAdapter.setSelected(-1);
			mBackgroundImageAdapter.setSelected(0);
			mListView.setAdapter(mBackgroundImageAdapter);
			mListTabCameraRoll.setSelected(false);
			// The center tab's selected state always follows the background tab, in
			// showBackgroundImageList as well.
			mListTabCenter.setSelected(true);
			mListTabBackground.setSelected(true);
		}
	}

	/**
	 * Rebuilds the media adapter from a fresh load with nothing selected. The list view is given
	 * this adapter only when showCameraRollImageList switches to the media tab.
	 */
	public void reloadMediaImage(Context context, View.OnClickListener onClickListener){
		mCameraRollImageAdapter = new ShareImageListAdapter(MediaImageDataCache.load(context), onClickListener);
		mCameraRollImageAdapter.setSelected(-1);
	}

	public void recycle() {
		if (mStepTrackerPreviewPresenter != null) {
			mStepTrackerPreviewPresenter.recycle();
		}
		ShareImageListItemPresenter.recycle();
	}

	/**
	 * Routes clicks by view id. The next button's text doubles as the mode: while it shows the
	 * complete label, a click only collapses an expanded list and never shares. Any other id is
	 * treated as a list item, identified by its tag.
	 */
	public void selectItem(View view, FragmentActivity fragmentActivity) {
		int viewId = view.getId();

		if (viewId == R.id.stw_fragment_share_action_back) {
			// backボタン押下
			back(fragmentActivity);
		}

		else if (viewId == R.id.stw_fragment_share_menu_next) {
			// next(完成)ボタン押下
			if (mMenuNext.getText().toString().equals(mMenuNextStringComp)) {
				//画像一覧が拡張表示されているときのみ動作させる
				if(mPagerArea.getVisibility() == View.GONE ){
					extraEnd();
				}
			}
			else {
				next(fragmentActivity);
			}
		}

		else if (viewId == R.id.stw_fragment_share_action_tap_more) {
			// トグルボタン押下
			toggleImages();
		}
		else if (viewId == R.id.stw_fragment_share_tab_camera_roll) {
			// カメラロールボタン押下
			showCameraRollImageList();
		}
		else if (viewId == R.id.stw_fragment_share_tab_background) {
			// 背景画像ボタン押下
			showBackgroundImageList();
		}
		else {
			// 画像選択
			Object tag = view.getTag();
			// A String tag is a media file path and an Integer tag is a background resource id.
			// The Integer -1 marks the entry that expands the list instead of picking an image.
			if(tag instanceof String) {
				imageChange(view.getContext(), (String) tag);
				selectItem(view);
				if(mPagerArea.getVisibility() == View.GONE ){
					extraEnd();
				}
			}
			else if(tag instanceof Integer){
				int tagInt = (Integer)tag;
				if(tagInt == -1){
					extraStart();
				}
				else{
					imageChange(tagInt);
					selectItem(view);
					if(mPagerArea.getVisibility() == View.GONE ){
						extraEnd();
					}
				}
			}
		}
	}

	/**
	 * Needs a laid-out preview, since getHeight is 0 before layout. Only the first call captures
	 * the height and pins the layout height to it, so later resizes do not change the reference
	 * value.
	 */
	public void createAnimations() {
		if(mPagerAreaHeight < 0) {
			mPagerAreaHeight = mPagerArea.getHeight();
			mPagerArea.getLayoutParams().height = mPagerAreaHeight;

		}
	}

	/**
	 * GONE means the list is expanded and covering the preview area; selectItem uses the same
	 * check.
	 */
	public boolean isExtraView() {
		return mPagerArea.getVisibility() == View.GONE;
	}

	/**
	 * Restores the preview to full height. mAnimating blocks a second animation until
	 * mCollapseAnimationListener clears it. When the preview is already full height, the listener
	 * is called directly with null so the end state is the same as after an animation.
	 */
	public void extraEnd() {
		if(!mAnimating) {
			mAnimating = true;
			if(mPagerArea.getVisibility() == View.GONE) {
				mPagerArea.setVisibility(View.VISIBLE);
			}
			int nowHeight = mPagerArea.getLayoutParams().height;
			if(nowHeight >= mPagerAreaHeight) {
				mCollapseAnimationListener.onAnimationStart(null);
				mCollapseAnimationListener.onAnimationEnd(null);
			}
			else {
				// Animates from the current height by the remaining distance up to
				// mPagerAreaHeight.
				Animation animation = new ImageListAnimation(mPagerArea, mPagerAreaHeight - nowHeight, nowHeight);
				animation.setAnimationListener(mCollapseAnimationListener);
				mPagerArea.startAnimation(animation);
			}
		}
	}

	/**
	 * Looks up a child view, sets the shared click listener on it and returns it so callers can
	 * keep the reference.
	 */
	private static View getTargetView(View parentView, int targetViewId, View.OnClickListener listener) {
		View view = parentView.findViewById(targetViewId);
		view.setOnClickListener(listener);
		return view;
	}

	private void back(FragmentActivity fragmentActivity) {
		fragmentActivity.onBackPressed();
	}

	/**
	 * LockUtil blocks repeated taps. The lock is taken before the bitmap is read, and this method
	 * does not release it.
	 */
	private void next(FragmentActivity fragmentActivity) {
		if(LockUtil.isLocked()) {
			return;
		}
		LockUtil.lock();


		Bitmap bitmap =null;
		if (mStepTrackerPreviewPresenter != null) {
			bitmap = mStepTrackerPreviewPresenter.getImage();
		}
		if (bitmap == null) {
			return;
		}

		// The bitmap goes through the cache under a fixed key, while only the model is serialized
		// into the intent.
		SharingImageDataCache.setSharingImage("steptracker", bitmap);

		Intent intent = ShareActivity.createIntent(fragmentActivity, new Gson().toJson(mSharedStepTrackerModel));
		fragmentActivity.startActivity(intent);

	}

	private void toggleImages() {
		if (mStepTrackerPreviewPresenter != null) {
			mStepTrackerPreviewPresenter.toggleImages();
		}
	}

	private void imageChange(Context context, String imageFilePath) {
		if (mStepTrackerPreviewPresenter != null) {
			mStepTrackerPreviewPresenter.imageChange(context, imageFilePath);
		}
	}

	private void imageChange(int resourceId) {
		if (mStepTrackerPreviewPresenter != null) {
			mStepTrackerPreviewPresenter.imageChange(resourceId);
		}
	}

	/**
	 * Reads the item index from a dedicated tag key and marks it in whichever adapter the list
	 * currently shows. It then clears the other adapter so switching tabs never shows two
	 * selections, and stores the index for the scroll after collapse.
	 */
	private void selectItem(View view) {
		Object tag = view.getTag(R.id.stw_share_item_tag_image_select_item_index);
		ListAdapter adapter = mListView.getAdapter();
		if(tag instanceof Integer && adapter instanceof ShareImageListAdapter) {
			mTargetImageIndex = (Integer) tag;
			ShareImageListAdapter shareImageListAdapter = (ShareImageListAdapter) adapter;
			shareImageListAdapter.setSelected(mTargetImageIndex);
			shareImageListAdapter.notifyDataSetChanged();

			//排他制御
			if(adapter.equals(mCameraRollImageAdapter)){
				mBackgroundImageAdapter.setSelected(-1);
			}
			else if(adapter.equals(mBackgroundImageAdapter)){
				mCameraRollImageAdapter.setSelected(-1);
			}
			else{
				mBackgroundImageAdapter.setSelected(-1);
				mCameraRollImageAdapter.setSelected(-1);
			}
		}

	}

	/**
	 * Does nothing when the tab is already selected, so the adapter is not reset and the scroll
	 * position is kept.
	 */
	private void showCameraRollImageList(){
		if(!mListTabCameraRoll.isSelected()){
			mListTabCameraRoll.setSelected(true);
			mListTabCenter.setSelected(false);
			mListTabBackground.setSelected(false);
			mListView.setAdapter(mCameraRollImageAdapter);
		}
	}

	private void showBackgroundImageList(){
		if(!mListTabBackground.isSelected()){
			mListTabCameraRoll.setSelected(false);
			mListTabCenter.setSelected(true);
			mListTabBackground.setSelected(true);
			mListView.setAdapter(mBackgroundImageAdapter);
		}
	}


	/**
	 * Sends each event to a GestureDetector for taps, then treats vertical movement as a drag that
	 * resizes the preview. All instances share the outer mExtraLock and preview state, while each
	 * keeps its own movement totals.
	 */
	private class OnChangeListExtraTouchListener implements View.OnTouchListener {

		private float mBeforeY = 0.0f;
		private float mMovingSize = 0.0f;
		private boolean mStartExtra = false;
		private final GestureDetector mGestureDetector;

		/***
		 * コンストラクタ
		 *
		 * @param context
		 * 				コンテキスト
		 * @param view
		 * 				タップ時にクリックコールバックへ渡すView
		 * @param onClickListener
		 * 				クリック時に呼び出すコールバック
		 */
		OnChangeListExtraTouchListener(Context context, View view, View.OnClickListener onClickListener) {
			mGestureDetector = new GestureDetector(context,
					new OnChangeListExtraListener(view, onClickListener));
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The detector sees every event first, so a tap reaches the click listener even though
			// this method consumes the event.
			mGestureDetector.onTouchEvent(event);
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE: {
					// Once the drag is engaged, the height grows by the offset between this touch
					// and mBeforeY and is clamped to between 0 and the full preview height.
					if (mExtraLock) {
						int height = mPagerArea.getLayoutParams().height + (int) (event.getY() - mBeforeY);

						if (mPagerAreaHeight < height) {
							height = mPagerAreaHeight;
						}
						else if (height < 0) {
							height = 0;
						}

						mPagerArea.getLayoutParams().height = height;
						mPagerArea.requestLayout();
					}
					else {
						// Movement only counts toward engaging in the direction that changes the
						// state: downward while the list is expanded, upward while the preview is
						// shown.
						if (mPagerArea.getVisibility() == View.GONE) {
							mMovingSize = mMovingSize + (event.getY() - mBeforeY);
						}
						else {
							mMovingSize = mMovingSize - (event.getY() - mBeforeY);
						}
						// Example at density 2.0: with the preview shown, an upward move of 3 px
						// gives 3 ≥ 2, so the drag engages.
						if (EXTRA_THRESHOLD <= mMovingSize) {
							mExtraLock = true;
							mMovingSize = 0.0f;
							// A drag that begins with the list expanded makes the preview visible
							// again at its current height. mStartExtra records that starting state
							// for the release decision.
							if (mPagerArea.getVisibility() == View.GONE) {
								mPagerArea.setVisibility(View.VISIBLE);
								mStartExtra = true;
							}
							else {
								mStartExtra = false;
							}
							mButtonMore.setVisibility(View.INVISIBLE);
							mMenuNext.setText(mMenuNextStringComp);

						}
						mBeforeY = event.getY();
					}
					return true;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_OUTSIDE: {
					// mBeforeY is reset before the decision so the next gesture starts from zero.
					float beforeY = mBeforeY;
					mBeforeY = 0.0f;
					if (mExtraLock) {
						int moveY = (int)(event.getY() - beforeY);
						int nowHeight = mPagerArea.getLayoutParams().height + moveY;

						// Leaving the starting state only needs a third of the way. With a full
						// height of 1080, a drag that began expanded stays expanded at 360 or
						// less; one that began with the preview shown expands at 720 or less.
						if (mStartExtra) {
							if (nowHeight <= mPagerAreaHeight/3) {
								extraStart();
							}
							else {
								extraEnd();
							}
						}
						else {
							if (nowHeight <= mPagerAreaHeight*2/3) {
								extraStart();
							}
							else {
								extraEnd();
							}
						}
					}
					return true;
				}
			}
			// Every event is consumed, so the views under these listeners never get their own
			// touch handling.
			return true;
		}
	}

	/**
	 * Forwards only single taps, and only when both the view and the listener are set, so
	 * listeners built with nulls ignore taps.
	 */
	private class OnChangeListExtraListener implements GestureDetector.OnGestureListener {
		private final View mView;
		private final View.OnClickListener mOnClickListener;

		OnChangeListExtraListener(View view, View.OnClickListener listener) {
			mView = view;
			mOnClickListener = listener;
		}

		@Override
		public boolean onDown(MotionEvent arg0) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent arg0) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (mOnClickListener!=null && mView != null) {
				mOnClickListener.onClick(mView);
				return true;
			}
			return false;
		}


		@Override
		public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
			return false;
		}
	}

	/**
	 * Shrinks the preview to zero height and then hides it, guarded by mAnimating in the same way
	 * as extraEnd. A height already at 0 skips the animation and runs the listener at once.
	 */
	private void extraStart() {
		if(!mAnimating) {
			mAnimating = true;
			int nowHeight = mPagerArea.getLayoutParams().height;
			if(nowHeight <= 0) {
				mExpandAnimationListener.onAnimationStart(null);
				mExpandAnimationListener.onAnimationEnd(null);
			}
			else {
				Animation animation = new ImageListAnimation(mPagerArea, -nowHeight, nowHeight);
				animation.setAnimationListener(mExpandAnimationListener);
				mPagerArea.startAnimation(animation);
			}
		}
	}

	/**
	 * Ends the collapse: it unlocks dragging and animation, restores the more button and the next
	 * label, and queues the scroll to the picked item.
	 */
	private Animation.AnimationListener mCollapseAnimationListener = new Animation.AnimationListener(){

		@Override
		public void onAnimationEnd(Animation animation) {
			mAnimating = false;
			mExtraLock = false;
			mButtonMore.setVisibility(View.VISIBLE);
			mMenuNext.setText(mMenuNextStringNext);
			// Removing before posting keeps at most one scroll pending.
			mHandler.removeCallbacks(mAdjustScroll);
			mHandler.post(mAdjustScroll);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	};

	/**
	 * Ends the expand: the preview becomes GONE, which isExtraView and selectItem read as the
	 * expanded state. The next button keeps its complete label until the list collapses.
	 */
	private Animation.AnimationListener mExpandAnimationListener = new Animation.AnimationListener(){

		@Override
		public void onAnimationEnd(Animation animation) {
			mAnimating = false;
			mPagerArea.setVisibility(View.GONE);
			mExtraLock = false;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	};

}
