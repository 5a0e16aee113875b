/*
 * Shows a paged list of a watch's time-and-place points, with a map and a header for the point on
 * the current page, and adds search-result and multi-delete modes. Data flows in from the host
 * activity: onResume asks it to load, and it calls back setGVWPointModelList and onSearchResult,
 * which switch to the UI thread before touching views. Each page change or new list calls
 * setMapData, which lazily builds either an AMap or an ArcGIS map depending on the stored country
 * code. The isSearch flag is set only by onSearchResult and decides titles, the search icon and
 * which empty-state layout appears. Delete mode is toggled by setDeleteMode; confirming the dialog
 * runs deletePoints, which reloads the list on success.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.list;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.dialog.CommonOkCancelDialogV4Fragment;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.detail.GVWTimePlacePointDetailActivity;
import com.dradania.babygconnected.ext.qxgv1.util.GVWError;
import com.dradania.babygconnected.ext.qxgv1.util.Validation;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements the activity callback so the host activity can push point lists and search results
 * into this fragment.
 */
public class GVWTimePlacePointListFragment extends GVWTimePlacePointListBaseFragment implements GVWTimePlacePointListActivity.ActivityCallback {

    /**
     * Paged list; its page changes drive the map and header, and it owns the selection used by
     * deletePoints.
     */
    private GVWTimePlaceListView gVWTimePlaceListView;
    /**
     * At most one map per call path is built in setMapData, chosen by the country code at that
     * moment; the lifecycle methods forward to whichever of the two fields is non-null.
     */
    protected MapView mAMapView;
    protected com.esri.arcgisruntime.mapping.view.MapView mMapView;
    /**
     * Helper that creates and updates the ArcGIS map; built once in onCreate.
     */
    protected GVWTimePlacePointListMapView gVWTimePlacePointListMapView;
    protected AMap aMap;
    /**
     * Formatter set up in onCreateView with the watch time zone, used for the header date and
     * shared with the list view.
     */
    private DateFormat df;
    private TextView currentTitle, currentDate, detailTitle;
    private RelativeLayout noDataLayout, searchResultNoDataLayout, searchBar;
    private ImageView noDataIcon, noDataBackgroundImg, searchNoDataIcon, searchNoDataBackgroundImg, currentArrow;
    private TextView noDataText, searchNoDataText, searchResultTitle, searchResultCount, timeAndPlaceTitle;
    private FrameLayout deleteModeBar, toolBar;
    private LinearLayout mainLayout, selectBackground;
    private View allBackground;
    private RelativeLayout searchResultLayout, searchInputIcon;
    private ImageButton back;
    private RelativeLayout mRelativeLayout;
    /**
     * Reused each time an ArcGIS map view is inserted, so it fills the base map layout.
     */
    private final LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    private RelativeLayout LayoutDelete;
    private TextView deleteText, delete, deleteBtn;
    private Button cancel;
    /**
     * Kept from onCreateView because AMap's onCreate is deferred until the first setMapData call
     * and needs this bundle.
     */
    private Bundle mSavedInstanceStateAMap;
    private View deleteGap;
    private String nowWatchName;
    private TimeZone timeZone;
    /**
     * Set to true only by onSearchResult and not reset anywhere in this class, so one search
     * result switches every later layout update into search style.
     */
    private boolean isSearch = false;

    /**
     * Alpha for an enabled delete button; inactiveAlpha dims it in demo mode or when there is
     * nothing to delete.
     */
    protected static final float activeAlpha = 1f;
    protected static final float inactiveAlpha = 0.5f;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so the activity's loadData and search can call back into it.
        gVWTimePlacePointListActivity.setActivityCallback(this);

        gVWTimePlacePointListMapView = new GVWTimePlacePointListMapView(getActivity());

        // Requires an arguments bundle; the WatchName value is forwarded unchanged to the detail
        // screen on item click.
        nowWatchName = getArguments().getString("WatchName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSavedInstanceStateAMap=savedInstanceState;
        mView = inflater.inflate(R.layout.gvw_fragment_time_place_point_list, container, false);

        deleteBtn = (TextView) mView.findViewById(R.id.delete);
        deleteGap = (View) mView.findViewById(R.id.delete_gap);
        // In demo mode the button is only dimmed and gets no click listener, so delete mode cannot
        // be entered from it.
        if (GVWSettingSource.getInstance().isDemoMode()) {
            deleteBtn.setAlpha(inactiveAlpha);
        } else {
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDeleteMode(true);
                }
            });
        }

        mView.findViewById(R.id.current_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //透過させないためのダミー
                return true;
            }
        });

        gVWTimePlaceListView = (GVWTimePlaceListView) mView.findViewById(R.id.list_view);
        // A null model on page change is logged only; otherwise the map marker and header move to
        // that page's point.
        gVWTimePlaceListView.setOnChangedPageListener(new GVWTimePlaceListView.OnChangedPageListener() {
            @Override
            public void onChangedPage(int index, GVWPointModel gVWPointModel) {
                _Log.d("index:" + index);
                if (gVWPointModel != null) {
                    _Log.d("gVWPointModel:" + gVWPointModel.getId());
                    setMapData(gVWPointModel);
                }
            }
        });

        gVWTimePlaceListView.setOnItemClickListener(new GVWTimePlaceListView.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Opens the detail screen for the tapped point id; NEW_TASK plus CLEAR_TOP reuse
                // an existing detail activity in the stack instead of stacking another.
                Intent intent = new Intent(getActivity(), GVWTimePlacePointDetailActivity.class);
                intent.putExtra("Id", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("WatchName",nowWatchName);
                startActivity(intent);
            }

            @Override
            public void changeDeleteStyle(boolean isDelete) {
                changeLayoutDelete(isDelete);
            }
        });
        searchResultLayout = (RelativeLayout)mView.findViewById(R.id.search_result_layout);
        searchResultTitle = (TextView)mView.findViewById(R.id.search_result_title);
        searchResultCount = (TextView)mView.findViewById(R.id.search_result_count);
        currentTitle = (TextView) mView.findViewById(R.id.current_title);
        currentDate = (TextView) mView.findViewById(R.id.current_date);
        FontUtil.setFont(currentTitle, 15);
        FontUtil.setFont(currentDate, 15);
        timeAndPlaceTitle = (TextView)mView.findViewById(R.id.time_and_place_title);
        detailTitle = (TextView)mView.findViewById(R.id.detail_title);
        noDataLayout = (RelativeLayout) mView.findViewById(R.id.include_no_data_layout);
        noDataText = (TextView) mView.findViewById(R.id.no_data_text);
        noDataIcon = (ImageView) mView.findViewById(R.id.nodata_icon);
        noDataBackgroundImg = (ImageView) mView.findViewById(R.id.no_data_backGround);
        searchResultNoDataLayout = (RelativeLayout) mView.findViewById(R.id.include_search_results_no_data_layout);
        searchNoDataText = (TextView) mView.findViewById(R.id.no_data_text_search);
        searchNoDataIcon = (ImageView) mView.findViewById(R.id.nodata_icon_search);
        searchNoDataBackgroundImg = (ImageView) mView.findViewById(R.id.noData_backGround_img_search);
        mainLayout = (LinearLayout)mView.findViewById(R.id.main_layout);
        cancel = (Button)mView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeleteMode(false);
            }
        });

        LayoutDelete = (RelativeLayout) mView.findViewById(R.id.LayoutDelete);
        _Log.d("isDemoMode:" + GVWSettingSource.getInstance().isDemoMode());
        LayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _Log.d("onClick");
                // Deletion happens only on the dialog's positive button; cancelling leaves delete
                // mode and the selection as they were.
                CommonOkCancelDialogV4Fragment.show(getFragmentManager(), R.string.action_delete, R.string.gvw_msg_100_002, new CommonOkCancelDialogV4Fragment.PositiveOnClickListener() {
                    @Override
                    public void onClick() {
                        _Log.d("CommonOkDialogV4Fragment onClick");
                        deletePoints();
                        GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("QXGV1TimeAndPlaceSearchResultDelete");
                    }
                });
            }
        });
        deleteText = (TextView) mView.findViewById(R.id.delete_text);

        currentArrow = (ImageView)mView.findViewById(R.id.current_arrow);

        back = (ImageButton) mView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRelativeLayout = (RelativeLayout) mView.findViewById(R.id.baseMaplayout);
        searchBar = (RelativeLayout)mView.findViewById(R.id.search_bar);
        deleteModeBar = (FrameLayout)mView.findViewById(R.id.delete_mode_bar);
        toolBar = (FrameLayout)mView.findViewById(R.id.toolbar);
        selectBackground=(LinearLayout)mView.findViewById(R.id.select_background);
        allBackground=mView.findViewById(R.id.all_background);

        searchInputIcon=(RelativeLayout)mView.findViewById(R.id.search_input_icon);
        searchInputIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gVWTimePlacePointListActivity.startTimePlacePointSearchActivity();
            }
        });
        // Must run after every view above is bound, since it touches the search bar, delete bar,
        // list, arrow and title; on a fresh fragment isSearch is false, so the search icon is
        // shown.
        setDeleteMode(false);
        // Both empty states and the main content stay hidden until the first setGVWPointModelList
        // call picks one.
        noDataLayout.setVisibility(View.GONE);
        searchResultNoDataLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        // getTimeZone returns a fresh zone, and setRawOffset then shifts it by the stored
        // milliseconds; for example an offset of 32400000 shows a point stored at 00:00 UTC as
        // 09:00.
        timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int) GVWSettingSource.getInstance().getTimeZoneMilliseconds());
        // Locale.US keeps month and day names in the pattern independent of the device language.
        df = new SimpleDateFormat(getString(R.string.date_format_list), Locale.US);
        df.setTimeZone(timeZone);
        gVWTimePlaceListView.setDateFormat(df);

        // WatchIFReceptor.nowWatchName is static and must be non-null here, as equals is called on
        // it.
        if (WatchIFReceptor.nowWatchName.equals("GST-B400")) {
            changeThemeByWatch();
        }
        return mView;
    }

    /**
     * Recolors already-bound views for the GST-B400 theme; it sets no listeners or visibility
     * apart from hiding the delete gap, so it must run after all findViewById calls.
     */
    private void changeThemeByWatch() {
        Resources res = getResources();

        back.setImageResource(R.drawable.cmn_barbutton_back);

        FontUtil.setFont(currentTitle, 15);
        FontUtil.setFont(currentDate, 15);
        toolBar.setBackgroundResource(R.color.gvw_black);
        deleteBtn.setTextColor(res.getColor(R.color.gst_white));
        deleteGap.setVisibility(View.INVISIBLE);
        selectBackground.setBackground(res.getDrawable(R.drawable.gst_select_point_list_row_border));
        allBackground.setBackgroundResource(R.color.gvw_black);
        searchNoDataText.setTextColor(res.getColor(R.color.gst_white));
        searchNoDataBackgroundImg.setImageResource(R.color.gst_black_202020);
        searchNoDataIcon.setImageResource(R.drawable.cmn_arrow_white);
        noDataText.setTextColor(res.getColor(R.color.gst_white));
        noDataBackgroundImg.setImageResource(R.color.gst_black_202020);
        noDataIcon.setImageResource(R.drawable.cmn_arrow_white);
        searchResultLayout.setBackgroundResource(R.color.gst_black_202020);
        searchResultTitle.setTextColor(res.getColor(R.color.gst_white));
        searchResultCount.setTextColor(res.getColor(R.color.gst_white));
        timeAndPlaceTitle.setTextColor(res.getColor(R.color.gst_white));
        detailTitle.setTextColor(res.getColor(R.color.gst_white));
        cancel.setTextColor(res.getColor(R.color.gst_white));
        currentArrow.setImageResource(R.drawable.qx_ux2_tp_select_icon);
    }

    @Override
    public void onResume() {
        super.onResume();
        GVWWatchIFReceptorPresenter.requestKeepAlive();
        GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("GVWTimePlacePointList");
        // Reloads on every resume, including when coming back from the detail screen. It runs
        // first, so that a map it creates is resumed too.
        loadData();
        if (mAMapView != null) {
            mAMapView.onResume();
        }
        if (mMapView != null) {
            mMapView.resume();
        }
    }

    /**
     * Maps are paused before the fragment's own pause, mirroring onResume, which resumes them
     * after super.
     */
    @Override
    public void onPause() {
        if (mAMapView != null) {
            mAMapView.onPause();
        }
        if (mMapView != null) {
            mMapView.pause();
        }
        super.onPause();
    }

    /**
     * ArcGIS views are disposed and AMap views destroyed before super, so native map resources are
     * released while the fragment is still attached.
     */
    @Override
    public void onDestroy() {
        if (mAMapView != null) {
            mAMapView.onDestroy();
        }
        if (mMapView != null) {
            mMapView.dispose();
        }
        super.onDestroy();
    }

    private void loadData() {
        // Results do not return here; the activity answers through setGVWPointModelList and, for
        // searches, onSearchResult.
        gVWTimePlacePointListActivity.loadData();
    }

    @Override
    public void setGVWPointModelList(final List<GVWPointModel> gVWPointModelList, final int total) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (total > 0) {
                    // The first point seeds the map and header; later pages update them through
                    // the page-change listener.
                    GVWPointModel mGVWPointModel = gVWPointModelList.get(0);
                    setMapData(mGVWPointModel);

                    gVWTimePlaceListView.setGVWPointModelList(gVWPointModelList);
                    noDataLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    searchResultCount.setText(getActivity().getResources().getString(R.string.gvw_search_result_count,total));

                    deleteBtn.setVisibility(View.VISIBLE);
                    // In demo mode the button looks dimmed even though it is marked clickable,
                    // because no listener was attached in onCreateView.
                    deleteBtn.setAlpha(GVWSettingSource.getInstance().isDemoMode() ? inactiveAlpha : activeAlpha);
                    deleteBtn.setClickable(true);
                    _Log.d("total:" + total + ",size:" + gVWPointModelList.size());
                } else {
                    // Empty result: for example total 0 during a search shows the search empty
                    // layout and keeps the delete button visible but dimmed and unclickable, while
                    // outside a search the plain empty layout shows and the button is removed.
                    searchResultCount.setText(getActivity().getResources().getString(R.string.gvw_search_result_count,0));

                    deleteBtn.setAlpha(inactiveAlpha);
                    deleteBtn.setClickable(false);
                    mainLayout.setVisibility(View.GONE);
                    searchInputIcon.setVisibility(View.GONE);
                    if(isSearch) {
                        searchResultNoDataLayout.setVisibility(View.VISIBLE);
                        deleteBtn.setVisibility(View.VISIBLE);
                    }else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        deleteBtn.setVisibility(View.GONE);
                    }
                }

                _Log.d("isSearch:"+isSearch);
                // Repeats the title logic of setDeleteMode so a reload after a search keeps the
                // search heading and hides the search icon.
                if(isSearch){
                    searchInputIcon.setVisibility(View.GONE);
                    _Log.d("isSearch:"+getResources().getString(R.string.gvw_timeplace_search_title));
                    timeAndPlaceTitle.setVisibility(View.VISIBLE);
                    timeAndPlaceTitle.setText(getResources().getString(R.string.gvw_timeplace_search_title));
                }else {
                    timeAndPlaceTitle.setText("");
                }

            }
        });

    }

    @Override
    public void onSearchResult(final String query,int totalHits) {
        isSearch=true;
        _Log.d("onSearchResult");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchResultLayout.setVisibility(View.VISIBLE);
                searchResultTitle.setText(getActivity().getResources().getString(R.string.gvw_search_result_title,query));
                _Log.d("isSearch:"+getResources().getString(R.string.gvw_timeplace_search_title));
                timeAndPlaceTitle.setText(getResources().getString(R.string.gvw_timeplace_search_title));
            }
        });
    }



    /**
     * Updates the map and the header for one point; the map is built on the first call and only
     * updated afterwards.
     */
    protected void setMapData(GVWPointModel gVWPointModel){
        ImageView no_image = (ImageView) mView.findViewById(R.id.no_image);

        // AMap for country codes "CN" and "99", ArcGIS otherwise
        if(GVWSettingSource.getInstance().getLocationCountryCode().equals("CN")||GVWSettingSource.getInstance().getLocationCountryCode().equals("99")) {
            if(mAMapView==null) {
                mAMapView = (MapView) mView.findViewById(R.id.map);
                mAMapView.setVisibility(View.VISIBLE);
                // AMap needs onCreate before getMap; onResume later resumes it because loadData
                // runs before the null check there.
                mAMapView.onCreate(mSavedInstanceStateAMap);
                //初始化地图控制器对象
                aMap = mAMapView.getMap();

                aMap.getUiSettings().setZoomControlsEnabled(false);
                aMap.getUiSettings().setScaleControlsEnabled(false);
                aMap.getUiSettings().setZoomGesturesEnabled(true);
                aMap.getUiSettings().setScrollGesturesEnabled(true);
                aMap.getUiSettings().setRotateGesturesEnabled(false);
                aMap.getUiSettings().setTiltGesturesEnabled(false);
            }
            // Clearing removes the previous point's marker, so only the current point is marked.
            aMap.clear();
            LatLng latLng = new LatLng(gVWPointModel.getLat(), gVWPointModel.getLng());
            aMap.clear();
            MarkerOptions markOptiopns = new MarkerOptions();
            markOptiopns.position(latLng);
            markOptiopns.icon(BitmapDescriptorFactory.fromResource(R.drawable.qx_ux2_point_icon));
            aMap.addMarker(markOptiopns);
            // Centers on the point at zoom level 10 without animation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,10));
        }else {
            if (mMapView == null) {
                mMapView = gVWTimePlacePointListMapView.createMapView(gVWPointModel,no_image);
                // Index 0 places the ArcGIS view beneath the other children of the base map
                // layout; the helper also receives the no_image view.
                mRelativeLayout.addView(mMapView, 0, layoutparams);
            } else {
                gVWTimePlacePointListMapView.updateMapView(gVWPointModel);
            }
        }

        // A point with no datetime blanks both header lines, even if it has a title.
        if(gVWPointModel.getDatetime() == null ) {
            currentDate.setText("");
            currentTitle.setText("");
        }else {
            if (gVWPointModel.getTitle() == null || gVWPointModel.getTitle().length() == 0) {
                // Both branches show the same no_title text, so a missing or empty title looks the
                // same in every country.
                if (GVWSettingSource.getInstance().getLocationCountryCode().equals("CN") ||
                        GVWSettingSource.getInstance().getLocationCountryCode().equals("99")) {
                    currentTitle.setText(getResources().getText(R.string.no_title));
                } else {
                    currentTitle.setText(getResources().getText(R.string.no_title));
                }
            } else {
                currentTitle.setText(gVWPointModel.getTitle());
            }
            // Formatted with df, so the shown time includes the stored offset.
            currentDate.setText(df.format(gVWPointModel.getDatetime()));

        }
    }

    @Override
    public boolean onBackPressed() {
        gVWTimePlacePointListActivity.finish();
        return true;
    }

    /**
     * Switches between delete mode, with the delete bar and list checkboxes, and normal mode with
     * the search bar; outside delete mode the title and search icon depend on isSearch.
     */
    public void setDeleteMode(boolean deleteMode) {
        if(deleteMode){
            // Delete mode starts with the delete bar disabled until the list reports a selection
            // through changeDeleteStyle.
            changeLayoutDelete(false);
            searchBar.setVisibility(View.GONE);
            deleteModeBar.setVisibility(View.VISIBLE);
            gVWTimePlaceListView.setDeleteMode(true);
            currentArrow.setVisibility(View.GONE);
            LayoutDelete.setVisibility(View.VISIBLE);
            searchInputIcon.setVisibility(View.GONE);
            timeAndPlaceTitle.setText(getResources().getText(R.string.gvw_timeplace_list_delete_data));
        }else{
            searchBar.setVisibility(View.VISIBLE);
            deleteModeBar.setVisibility(View.GONE);
            gVWTimePlaceListView.setDeleteMode(false);
            currentArrow.setVisibility(View.VISIBLE);
            LayoutDelete.setVisibility(View.GONE);
            if(isSearch){
                _Log.d("isSearch:"+getResources().getString(R.string.gvw_timeplace_search_title));
                timeAndPlaceTitle.setText(getResources().getString(R.string.gvw_timeplace_search_title));
                searchInputIcon.setVisibility(View.GONE);
            }else {
                timeAndPlaceTitle.setText("");
                searchInputIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * If the list's deleteData returns false, an error dialog is shown and delete mode stays on;
     * on true, delete mode ends and the list is reloaded, which calls setGVWPointModelList again.
     */
    private void deletePoints() {
        _Log.d("deletePoints");
        if(!gVWTimePlaceListView.deleteData()) {
            Validation validation = new Validation(getFragmentManager());
            validation.showErrorDialog(GVWError.ERR100_002);
        }else {
            setDeleteMode(false);
            loadData();
        }
    }

    /**
     * Both watch branches apply the same values in a different order: enabled uses a white
     * background, ux_b47d75 text and clicks on; disabled uses gst_80white, ux_80b47d75 and clicks
     * off, so the confirm dialog cannot open.
     */
    public void changeLayoutDelete(boolean edited) {
        if (WatchIFReceptor.nowWatchName.equals("GST-B400")) {
            if (edited) {
                LayoutDelete.setClickable(true);
                LayoutDelete.setBackground(getResources().getDrawable(R.color.white));
                deleteText.setTextColor(getResources().getColor(R.color.ux_b47d75));
            } else {
                LayoutDelete.setClickable(false);
                LayoutDelete.setBackground(getResources().getDrawable(R.color.gst_80white));
                deleteText.setTextColor(getResources().getColor(R.color.ux_80b47d75));
            }
        } else {
            if (edited) {
                LayoutDelete.setBackground(getResources().getDrawable(R.color.white));
                LayoutDelete.setClickable(true);
                deleteText.setTextColor(getResources().getColor(R.color.ux_b47d75));

            } else {
                LayoutDelete.setBackground(getResources().getDrawable(R.color.gst_80white));
                deleteText.setTextColor(getResources().getColor(R.color.ux_80b47d75));
                LayoutDelete.setClickable(false);
            }
        }
    }
}
