/*
 * Adapter for an image grid shown as list rows of four items each. It reports the row count, and
 * each row's view is filled by a ShareImageListItemPresenter that receives the row position, the
 * total item count and the selected index. One constructor takes an item count for the camera
 * type; the other asks ShareImageListItemPresenter for the background image count. Both start with
 * nothing selected.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.share.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.create.ShareImageListItemPresenter;

public class ShareImageListAdapter extends BaseAdapter
{
    /**
     * Fixed per adapter by the constructor that was used, and passed to each row presenter the
     * adapter creates.
     */
    private final int mType;

    public static final int DISPLAY_TYPE_CAMERA = 0;
    public static final int DISPLAY_TYPE_BACKGROUND = 1;

    //* 件数
    private int mCount;

    //* 選択
    private int mSelectedImageIndex;

    //* イベント
    private View.OnClickListener mOnClickListener;


    /**
     * コンストラクタ（ライブラリドロワー用）
     * @param count
     * @param onClickListener
     */
    public ShareImageListAdapter(int count, View.OnClickListener onClickListener)
    {
        super();

        mType = DISPLAY_TYPE_CAMERA;
        mCount = count;

        mOnClickListener = onClickListener;

        //* 選択範囲を未指定に
        mSelectedImageIndex = -1;
    }

    /**
     * コンストラクタ（背景画像選択ドロワー用）
     * @param onClickListener
     */
    public ShareImageListAdapter(View.OnClickListener onClickListener)
    {
        super();

        mType = DISPLAY_TYPE_BACKGROUND;
        mCount = ShareImageListItemPresenter.getBackgroundImageCount();

        mOnClickListener = onClickListener;

        //* 選択範囲を未指定に
        mSelectedImageIndex = -1;
    }

    /**
     * 選択
     * @param index
     */
    public void setSelected(int index)
    {
        // Only stores the index; rows pick it up the next time getView rebinds them, for example
        // after notifyDataSetChanged.
        mSelectedImageIndex = index;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 総数
     */
    @Override
    public int getCount()
    {
        //* 1行あたり4つ並ぶため、4で割った数を返す
        //  ※あまりが出る場合は+1する
        int count = mCount / 4;

        // Rounds up so a partly filled last row still counts. Ten items give 10 / 4 = 2 plus one
        // for the remainder of 2, so 3 rows; eight give exactly 2; zero give none.
        if ((mCount % 4) > 0)
        {
            ++count;
        }

        return count;
    }

    /**
     *
     * @param position
     * @return Object
     */
    @Override
    public Object getItem(int position)
    {
        return Integer.valueOf(position);
    }

    /**
     *
     * @param position
     * @param convertView
     * @param parent
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        //* 振り分け情報
        ShareImageListItemPresenter presenter = null;
        View rootView = convertView;

        //* 新規
        if (rootView == null)
        {
            //* 呼び出し
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stw_view_share_image_list_item, parent, false);

            //* 制御
            presenter = new ShareImageListItemPresenter(mType, rootView, mOnClickListener);

            //* 設定
            rootView.setTag(presenter);
        }
        else
        {
            // Reused rows already carry their presenter in the tag, so only the refresh below runs
            // for them.
            presenter = (ShareImageListItemPresenter)rootView.getTag();
        }

        //* 制御による更新
        presenter.refreshView(rootView.getContext(), position, mCount, mSelectedImageIndex);

        //* 結果
        return rootView;
    }

    /**
     *
     * @param position
     * @return long
     */
    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    /**
     *
     * @return int
     */
    @Override
    public int getItemViewType(int position)
    {
        return 0;
    }

    /**
     *
     * @return int
     */
    @Override
    public int getViewTypeCount()
    {
        // With a single view type, every recycled row comes from this same layout, which is why
        // the tag can always be cast to the row presenter.
        return 1;
    }
}
