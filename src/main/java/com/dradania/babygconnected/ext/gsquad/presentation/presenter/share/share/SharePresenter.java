/*
 * Drives a share screen: the constructor sets the title font, sizes the preview image and attaches
 * the click handler to the cancel and Instagram views. initializeViews then loads the share bitmap
 * and shows it. Clicks routed through selectItem either go back or start sharing. Sharing saves
 * the cached image once, inserts the bitmap into the device image store and opens a system chooser
 * with it. The bitmap stays in mShareImage between calls, so later initializeViews calls reuse it,
 * and recycle releases it and clears the cache.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.cache.SharingImageDataCache;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/**
 * ShareFragment の表示制御を提供します。
 */
public class SharePresenter {

    private ImageView mPreviewImage = null;                //!< プレビュー画像のImageView
    private String mData = null;                           //!< 共有する歩数データ情報
    /**
     * Set by the first saveImage call; while it is non-empty, later shares do not save the image
     * again.
     */
    private String mSharedFilePath = null;                 //!< 共有するファイルのパス
    private FragmentActivity mActivity;                    //!< FragmentActivity のインスタンス
    private Bitmap mShareImage = null;                     //!< 共有画像
    /**
     * Cleared whenever onActivityResult is called.
     */
    private boolean mSnsLock = false;                      //!< SNSへの連続遷移を防ぐロック
    private String mShareTag = null;                       //!< 共有する際に遷移するタグ

    /**
     * 新しい SharePresenter クラスのインスタンスを初期化します。
     *
     * @param clickHandler 　クリックイベントのリスナー
     */
    public SharePresenter(Resources resources, View rootView, View.OnClickListener clickHandler) {
        //フォントの設定
        FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_share_title_text), 1);

        mPreviewImage = (ImageView) (rootView.findViewById(R.id.stw_fragment_share_image));
        //幅に合わせた正方形にする。(画像が正方形のため)
        ViewGroup.LayoutParams param = mPreviewImage.getLayoutParams();
        // The height is set to the screen width in pixels, so on a 1080-pixel-wide display the
        // preview is 1080 pixels tall. The params object is changed in place.
        param.height = resources.getDisplayMetrics().widthPixels;

        // Both views get the same listener, and selectItem tells them apart by view ID.
        getTargetView(rootView, R.id.stw_fragment_share_action_cancel, clickHandler);
        getTargetView(rootView, R.id.stw_fragment_share_instagram, clickHandler);
    }

    /**
     * 画面を初期化します。
     */
    public void initializeViews(String sharingText) {

        mData = sharingText;
        // The cache is read under the key "steptracker" only while no bitmap is held, so repeated
        // calls keep showing the same bitmap.
        Bitmap image = mShareImage;
        if (mShareImage == null) {
            image = SharingImageDataCache.getSharingImage("steptracker");
        }
        mPreviewImage.setImageBitmap(image);
        mShareImage = image;
    }

    /**
     * 共有画像解放
     */
    public void recycle() {
        // Frees the bitmap's pixel memory. After this, initializeViews must run again before
        // sharing, because shareInstagram returns early while mShareImage is null.
        mShareImage.recycle();
        mShareImage = null;
        SharingImageDataCache.clearSharingImage();
    }

    /**
     * 引数にあるViewが選択されました。
     *
     * @param rootView 選択された View の root 要素
     * @param activity 対象となる FragmentActivity
     */
    public void selectItem(View rootView, FragmentActivity activity) {
        int id = rootView.getId();
        if (id == R.id.stw_fragment_share_action_cancel) {
            back(activity);
        } else if (id == R.id.stw_fragment_share_instagram) {
            shareInstagram(activity);
        }
    }

    /**
     * 対象のViewを取得します。
     *
     * @param rootView     対象となる root 要素の View
     * @param targetViewId 取得する View のリソース ID
     * @param clickHandler クリックを処理する Handler
     * @return 取得した対象のView
     */
    private static View getTargetView(View rootView, int targetViewId, View.OnClickListener clickHandler) {
        View view = rootView.findViewById(targetViewId);
        view.setOnClickListener(clickHandler);
        return view;
    }

    /**
     * 戻る処理の実装です。
     *
     * @param activity 対象となる FragmentActivity
     */
    private void back(FragmentActivity activity) {
        activity.onBackPressed();
    }

    /**
     * Instagramへの共有機能
     *
     * @param activity 対象となる FragmentActivity
     */
    private void shareInstagram(FragmentActivity activity) {
        // There is nothing to share until initializeViews has loaded a bitmap.
        if (mShareImage == null) {
            //エラーを報告すべきか
            return;
        }
        // The LockUtil lock blocks a second share from starting; it is taken here and is not
        // released anywhere in this class.
        if (LockUtil.isLocked()) {
            return;
        }
        LockUtil.lock();

        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWShareInstagram");
        StepTrackerApplication.keepConnection();

        //画像の一時保存
        saveImage(activity);

        //共有処理
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // insertImage stores the bitmap in the device image store and returns its content URI as a
        // string. It returns null when the insert fails, and then no chooser is shown.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                mShareImage, "Share to", null);
        if (url == null) {
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        // Request code 3 identifies this chooser's result when it comes back to the activity.
        activity.startActivityForResult(Intent.createChooser(share, "Share to"), 3);
    }

    /**
     * 画像の保存を行う。
     *
     * @param context
     */
    private void saveImage(Context context) {
        //未記入だったら保存処理を行う
        if (TextUtils.isEmpty(mSharedFilePath)) {
            // 共有画像の保存
            mSharedFilePath = SharingImageDataCache.saveSharingImage(context, "steptracker");
        }
    }

    /**
     * Only resets mSnsLock; the request code, result code and data are not examined.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mSnsLock = false;
    }
}
