/*
 * Shows time-and-place points as a vertical list with one row per point, blank rows added below
 * them, a delete mode with per-row checkboxes, and scroll snapping that lines the top row up with
 * the list's top edge. setGVWPointModelList wraps the given list in an inner adapter, which binds
 * rows and keeps the delete flags on the models themselves. onSizeChanged and the adapter
 * constructor share marginCount to decide how many blank models to append. When scrolling stops,
 * the scroll listener snaps the top row into place and reports its position and model to the
 * OnChangedPageListener. Row taps go to OnItemClickListener, and deleteData passes the flagged ids
 * to GVWPointSource.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWPointSource;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * ポイントリストView
 */
public class GVWTimePlaceListView extends RecyclerView {

    /**
     * Divisor for a row's minimum height: each row gets at least one fifth of the view height.
     */
    private static final int MAX_DISPLAY_ITEMS = 5;
    private GVWTimePlaceListAdapter adapter;
    /**
     * Receives row taps outside delete mode and the "any row selected" state inside it.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Must be set before rows with a non-null datetime are bound, because onBindViewHolder formats
     * with it directly.
     */
    private DateFormat df;
    private OnChangedPageListener mListener = null;
    private OnSelectPageScrollListener mOnSelectPageScrollListener = null;
    /**
     * Read by the adapter on every bind and on every tap, so changing it needs a rebind (see
     * setDeleteMode).
     */
    private boolean isDeleteMode = false;

    /**
     * コンストラクタ.
     * @param context コンテキスト
     */
    public GVWTimePlaceListView(Context context) {
        super(context);
        // initialize runs after the field initializers, so it always finds
        // mOnSelectPageScrollListener null and registers one with a null page listener.
        initialize();
    }

    /**
     * コンストラクタ.
     * @param context コンテキスト
     * @param attrs   属性セット
     */
    public GVWTimePlaceListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * コンストラクタ.
     * @param context  コンテキスト
     * @param attrs    属性セット
     * @param defStyle スタイル指定
     */
    public GVWTimePlaceListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * OnChangedPageListenerの設定.
     * @param listener  OnChangedPageListener
     */
    public void setOnChangedPageListener(OnChangedPageListener listener) {
        // The constructors have already registered a scroll listener, so the usual path is the
        // else branch, which swaps the listener inside it instead of adding a second one.
        mListener = listener;
        if (mOnSelectPageScrollListener == null) {
            mOnSelectPageScrollListener = new OnSelectPageScrollListener(listener);
            addOnScrollListener(mOnSelectPageScrollListener);
        } else {
            mOnSelectPageScrollListener.setOnChangedPageListener(listener);
        }

    }

    /**
     * ItemClickListenerの設定.
     * @param listener  ItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * GVWPointModelをセットする.
     * @param gVWPointModelList    GVW点ListのModel
     */
    public void setGVWPointModelList(List<GVWPointModel> gVWPointModelList) {
        // The adapter appends blank models to the caller's list object itself, so the caller's
        // list grows by the blank rows.
        adapter = new GVWTimePlaceListAdapter(this, gVWPointModelList);

        _Log.d("getHeight:" + getHeight());
        this.setAdapter(adapter);
    }

    /**
     * 日付Format.
     * @param df    日付Format
     */
    public void setDateFormat(DateFormat df) {
        this.df = df;
    }

    /**
     * Count of blank-row slots already accounted for; the adapter constructor resets it to 0
     * whenever a new list is set.
     */
    private int marginCount = 0;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the currently attached children get the minimum height; rows laid out later keep
        // the minimum height their row layout defines.
        int childCount = this.getChildCount();
        for (int cIndex = 0; cIndex < childCount; cIndex++) {
            // Example: h = 1000 gives a minimum height of 1000 / 5 = 200 px per row.
            int heightcal = h / MAX_DISPLAY_ITEMS;
            _Log.d("h:" + h + ",MAX_DISPLAY_ITEMS" + MAX_DISPLAY_ITEMS + ",(w / MAX_DISPLAY_ITEMS):" + heightcal);

            FrameLayout flLayout = (FrameLayout) this.getChildAt(cIndex);
            flLayout.setMinimumHeight(heightcal);
        }

        Resources res = this.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        float density = metrics.density;

        // Rounds up the number of 51-density-unit slots that fit in the height, e.g. h = 1020 px
        // at density 2 gives ceil(1020 / 102) = 10.
        int height = (int) Math.ceil(h / (float) (density * 51));
        // Adds rows only when the view has grown past what was already counted. Example:
        // marginCount 10 and a new slot count of 12 adds 12 - 10 - 1 = 1 blank model and sets
        // marginCount to 12.
        if (marginCount < height) {
            height = height - marginCount;
            adapter.addMarginList(height - 1);
            marginCount = marginCount + height;
        }

    }

    private void initialize() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setLayoutManager(layoutManager);

        // Guards against registering the scroll listener twice, since setOnChangedPageListener may
        // also create one.
        if (mOnSelectPageScrollListener == null) {
            mOnSelectPageScrollListener = new OnSelectPageScrollListener(mListener);
            addOnScrollListener(mOnSelectPageScrollListener);
        }
    }

    public void setDeleteMode(boolean mode) {
        // Entering delete mode clears every selection flag, so a new session starts with no rows
        // checked.
        isDeleteMode = mode;
        if (isDeleteMode && adapter != null) {
            adapter.selectedClear();
        }

        if (adapter != null) {
            // Rebinding every row lets each one switch between its checkbox and its arrow.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * ポイントデータの削除.
     * @return true:成功false:失敗
     */
    public boolean deleteData() {
        _Log.d("deleteData");

        // Passes the ids of all flagged models, in list order, and returns GVWPointSource's result
        // unchanged.
        return GVWPointSource.delete(adapter.getDeleteIds());
    }

    /**
     * GVWTimePlaceListAdapter.
     */
    private class GVWTimePlaceListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private final List<GVWPointModel> gVWPointModelList;
        /**
         * Gives the adapter access to the list view's resources and height.
         */
        private final GVWTimePlaceListView mParentView;


        /**
         * GVWTimePlaceListAdapter.
         * @param parentView               親ビュー
         * @param gVWPointModelList    GVW点List
         */
        public GVWTimePlaceListAdapter(GVWTimePlaceListView parentView, List<GVWPointModel> gVWPointModelList) {
            super();

            this.mParentView = parentView;

            Resources res = this.mParentView.getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            float density = metrics.density;
            _Log.d("density:" + density + "," + parentView.getHeight());

            this.gVWPointModelList = gVWPointModelList;
            // Resets the outer marginCount so that onSizeChanged counts blank rows against this
            // new list.
            marginCount = 0;

            int h = parentView.getHeight();
            // Height is 0 before the first layout; blank rows are then added later by
            // onSizeChanged instead.
            if (h > 0) {
                int height = (int) Math.ceil(h / (float) (density * 51));
                _Log.d("density:" + density + ",maxcount:" + height);
                // One less than the slot count is appended, e.g. 10 slots adds 9 blank models and
                // records 10.
                addMarginList(height - 1);

                marginCount = marginCount + height;
            }
        }


        /**
         * 下部に空白のデータを追加する.
         * @param marginRowCount    追加するデータ
         */
        public void addMarginList(int marginRowCount) {
            // A zero or negative count adds nothing.
            for (int cIndex = 0; cIndex < marginRowCount; cIndex++) {
                // Blank models have no datetime, which onBindViewHolder uses to draw them as
                // invisible rows.
                GVWPointModel model = new GVWPointModel();
                gVWPointModelList.add(model);
            }

        }


        /**
         * GVW点指定Model取得.
         * @param position  位置
         * @return GVW点Model
         */
        public GVWPointModel getPointModel(int position) {
            GVWPointModel pointListModel = null;
            // Returns null when the list is null or the position is past its end.
            if (gVWPointModelList != null && gVWPointModelList.size() > position) {
                pointListModel = gVWPointModelList.get(position);
            }
            return pointListModel;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gvw_time_place_point_list_row, parent,
                    false);
            return new ItemViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final GVWPointModel model = gVWPointModelList.get(position);

            FrameLayout frame = (FrameLayout) holder.itemView;
            // The scroll listener reads this tag back as the row's adapter position.
            frame.setTag(position);
            // Blank rows stay in the layout but are not drawn, and they get no text or click
            // handling.
            if (model.getDatetime() == null) {
                holder.itemView.setVisibility(INVISIBLE);
                return;
            }

            holder.itemView.setVisibility(VISIBLE);

            // Captured as final so the click listener reports the id of the model it was bound to.
            final int id = model.getId();

            holder.id_2 = id;

            if ((model.getTitle() == null) || (model.getTitle().length() == 0)) {

                if (GVWSettingSource.getInstance().getLocationCountryCode().equals("CN") || GVWSettingSource.getInstance().getLocationCountryCode().equals("99")) {
                    holder.mTitle.setText(GVWTimePlaceListView.this.getResources().getText(R.string.no_title));
                } else {
                    holder.mTitle.setText(GVWTimePlaceListView.this.getResources().getText(R.string.no_title));
                }
            } else {
                holder.mTitle.setText(model.getTitle());
            }
            if (isDeleteMode) {

                holder.mCheckbox.setVisibility(VISIBLE);
                holder.mPointListArrow.setVisibility(GONE);
                // In delete mode taps toggle the checkbox state through the row's listener below.
                holder.itemView.setClickable(false);

                _Log.d("isDelete:" + model.isDelete() + ",id:" + id + ",position:" + position);
                // The checkbox mirrors the model's delete flag, so selections survive rows being
                // recycled.
                if (model.isDelete()) {
                    holder.mCheckbox.setChecked(true);
                } else {
                    holder.mCheckbox.setChecked(false);
                }

            } else {
                holder.mCheckbox.setVisibility(GONE);
                holder.mPointListArrow.setVisibility(VISIBLE);
                holder.itemView.setClickable(true);
                // Outside delete mode the checkbox is cleared, but the models' delete flags stay
                // unchanged.
                holder.mCheckbox.setChecked(false);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isDeleteMode) {
                        if (gVWPointModelList != null) {
                            // Toggles the flag on the model, not on the holder, so it follows the
                            // data rather than the recycled row view.
                            model.setDelete(!model.isDelete());

                            holder.mCheckbox.setChecked(model.isDelete());
                            boolean canDelete = false;
                            // Scans the whole list, blank models included, so the listener learns
                            // whether at least one row is selected.
                            for (GVWPointModel pointModel : gVWPointModelList) {
                                if (pointModel.isDelete()) {
                                    canDelete = true;
                                }
                            }
                            if (mItemClickListener != null) {
                                mItemClickListener.changeDeleteStyle(canDelete);
                            }
                        }
                    } else {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(id);
                        }
                    }
                }
            });

            holder.mDateTime.setText(df.format(model.getDatetime()));

            FontUtil.setFont(holder.mTitle, 15);
            FontUtil.setFont(holder.mDateTime, 15);

            // Position 0 starts dark as the current row; the scroll listener repaints the date
            // colours after each scroll.
            if (position == 0) {
                holder.mDateTime.setTextColor(getResources().getColor(R.color.gray_1a));
            } else {
                holder.mDateTime.setTextColor(getResources().getColor(R.color.gray_99));
            }

            // For one specific watch name, the row switches to a dark theme that overrides the
            // colours and fonts set above.
            if (WatchIFReceptor.nowWatchName.equals("GST-B400")) {
                Resources rm = getResources();
                holder.mLinearLayout_background.setBackgroundResource(R.color.gst_black_202020);
                holder.mTitle.setTextColor(Color.WHITE);
                holder.mDateTime.setTextColor(rm.getColor(R.color.gst_gray_73999999));
                holder.mUnderLine.setImageResource(R.color.gst_gray_44);
                holder.mUnderLine.setAlpha(0.5f);
                holder.mPointListArrow.setImageResource(R.drawable.cmn_arrow_white);
                holder.mCheckbox.setButtonDrawable(rm.getDrawable(R.drawable.gst_checkbox_style));

                FontUtil.setFont(holder.mTitle, 16);
                FontUtil.setFont(holder.mDateTime, 15);
            }
        }

        /**
         * Collects the ids of flagged models in list order; returns an empty list when nothing is
         * flagged or the list is null.
         */
        public List<Integer> getDeleteIds(){

            List<Integer> data = new ArrayList<Integer>();
            if (gVWPointModelList != null) {
                for (GVWPointModel pointModel : gVWPointModelList) {
                    if (pointModel.isDelete()) {
                        data.add(pointModel.getId());
                    }
                }
            }

            return data;
        }

        /**
         * Only resets the flags; callers must rebind the rows to update checkboxes that are
         * already shown.
         */
        public void selectedClear(){
            if(gVWPointModelList != null){
                for (GVWPointModel pointModel : gVWPointModelList) {
                    pointModel.setDelete(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Includes the blank models appended by addMarginList.
            return gVWPointModelList.size();
        }


    }

    /**
     * Holds the views of one row, looked up by id from the row layout; id_2 is set to the bound
     * model's id.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView mTitle;
        public TextView mDateTime;
        public int id_2;
        public CheckBox mCheckbox;
        public ImageView mPointListArrow;
        public ImageView mUnderLine;
        public LinearLayout mLinearLayout_background;

        private ItemViewHolder(View itemView) {

            super(itemView);
            mLinearLayout_background = (LinearLayout) itemView.findViewById(R.id.linearLayout_background);

            mTitle = (TextView) itemView.findViewById(R.id.title);
            mDateTime = (TextView) itemView.findViewById(R.id.date);
            mCheckbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            mPointListArrow = (ImageView) itemView.findViewById(R.id.point_list_arrow);
            mUnderLine = (ImageView) itemView.findViewById(R.id.under_line);
        }

    }

    /**
     * ページ変更のリスナ.
     */
    public interface OnChangedPageListener {

        /**
         * ページ変更.
         * @param page    ページ番号
         * @param model    GVW点Model
         */
        void onChangedPage(int page, GVWPointModel model);
    }

    /**
     * ポイントリスト処理のリスナ.
     */
    public interface OnItemClickListener {

        /**
         * アイテムクリック.
         * @param id    ポイントのID
         */
        void onItemClick(int id);

        /**
         * 削除スタイル変更.
         * @param enable    true:enable false:disable
         */
        void changeDeleteStyle(boolean enable);
    }

    /**
     * リスト上下スクロールのリスナ.
     */
    private class OnSelectPageScrollListener extends RecyclerView.OnScrollListener {

        /**
         * -1 means no target, and in that case the listener snaps whichever row is on top.
         */
        private int mTargetIndex = -1;
        private OnChangedPageListener mListener;

        public OnSelectPageScrollListener(OnChangedPageListener listener) {
            mListener = listener;
        }

        public void setOnChangedPageListener(OnChangedPageListener listener) {
            mListener = listener;
        }

        public void setTargetIndex(int index) {
            mTargetIndex = index;
        }

        public void clearTargetIndex() {
            mTargetIndex = -1;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            _Log.d("onScrollStateChanged:mTargetIndex" + mTargetIndex + ",newState:" + newState);
            // Acts only once scrolling has fully stopped, so snapping does not fight a fling or
            // drag in progress.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;

            }
            int count = recyclerView.getChildCount();

            if (mTargetIndex == -1) {
                // Starting from the view height, any child whose top edge is above the bottom
                // counts as a candidate.
                float relocateY = recyclerView.getHeight();
                View relocateView = null;
                for (int cIndex = 0; cIndex < count; cIndex++) {
                    View view = recyclerView.getChildAt(cIndex);
                    TextView tempDateTime = (TextView) view.findViewById(R.id.date);
                    tempDateTime.setTextColor(getResources().getColor(R.color.gray_99));
                    _Log.d("view.getY() :" + view.getY() + ",count:" + cIndex);
                    // Children come in layout order, so the first one usually has the smallest Y
                    // and ends up as the only dark date.
                    if (view.getY() < relocateY) {
                        relocateY = view.getY();
                        tempDateTime.setTextColor(getResources().getColor(R.color.gray_1a));
                        relocateView = view;
                    }
                }

                // A top row exactly at Y 0 is already aligned and is reported as the current page;
                // with no children nothing is reported.
                if (relocateView == null || relocateView.getY() == 0) {
                    if (mListener != null && relocateView != null) {
                        int position = (Integer) relocateView.getTag();
                        GVWPointModel model = ((GVWTimePlaceListAdapter) getAdapter()).getPointModel(position);
                        mListener.onChangedPage(position, model);

                    }
                } else {
                    // A partly hidden top row has a negative Y, e.g. -30, so scrolling by -30
                    // brings it fully into view. The next idle state then sees Y 0 and reports it.
                    recyclerView.smoothScrollBy(0, (int) relocateView.getY());
                }
            } else {
                for (int index = 0; index < count; index++) {

                    View view = recyclerView.getChildAt(index);

                    int checkIndex = (Integer) view.getTag();
                    _Log.d("check" + checkIndex + ",mTargetIndex:" + mTargetIndex);

                    TextView tempDateTime = (TextView) view.findViewById(R.id.date);
                    tempDateTime.setTextColor(getResources().getColor(R.color.gray_99));
                    // Clears the target before scrolling, so the idle state after this scroll goes
                    // back to the top-row snapping path.
                    if (checkIndex == mTargetIndex) {
                        clearTargetIndex();
                        float scrollY = view.getY();
                        int scrollY2 = (int) scrollY;
                        recyclerView.smoothScrollBy(0, scrollY2);

                        tempDateTime.setTextColor(getResources().getColor(R.color.gray_1a));
                    }
                }
            }
        }

    }
}
