/*
 * Shows a map on which the user moves a point, and on OK writes the chosen coordinates back into
 * the activity's point model. On the Esri map the user long-presses to pick a spot, and the map
 * view reports it through onLongPress into the lat/lng fields. On the AMap side the user picks a
 * POI search suggestion, which moves the marker directly. Typed text goes to the presenter when
 * the Esri map exists, which answers through setSuggestionList and setSuggestionPoint, or to an
 * AMap POI search, which answers in onPoiSearched. OK, Cancel and back all leave through
 * backToDetail.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.timeplace.detail.GVWTimePlacePointDetailEditLocationOutput;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.timeplace.detail.GVWTimePlacePointDetailEditLocationPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;
import com.dradania.babygconnected.ext.qxgv1.util.MapManager;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * 時間・場所詳細編集地点編集画面
 *
 */
public class GVWTimePlacePointDetailEditLocationFragment extends GVWTimePlacePointDetailBaseFragment implements GVWTimePlacePointDetailEditLocationOutput, GVWTimePlacePointDetailMapView.LongPressCallback, PoiSearch.OnPoiSearchListener {

    // ------------------------------------------------------------------------
    // フィールド
    // ------------------------------------------------------------------------

    private GVWTimePlacePointDetailEditLocationPresenter          gVWTimePlacePointDetailEditLocationPresenter;
    /**
     * Shows suggestion titles; item clicks start the map move in onCreateView.
     */
    private GVWSuggestionRecyclerAdapter                          gVWSuggestionRecyclerAdapter;

    /**
     * Latest coordinates picked by long press. They are seeded from the model at the end of
     * onCreateView, so OK writes lat/lng only when a long press has changed them.
     */
    private double lat=0;
    private double lng=0;
    /**
     * Row holding OK and Cancel. It is hidden whenever the suggestion list or the keyboard is up
     * and shown again when input closes.
     */
    private LinearLayout layoutButton;

    private RecyclerView mRecyclerView;
    /**
     * Coordinates of the AMap results, in the same order as the titles given to the adapter, so a
     * clicked position indexes both. Only onPoiSearched fills it.
     */
    private List<LatLonPoint> mSuggestionList;
    /**
     * The SearchView's inner text field, found by its platform id below.
     */
    private TextView searchEditText;
    private SearchView searchView;
    // ------------------------------------------------------------------------
    // パブリック メソッド
    // ------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mView = (View) inflater.inflate(R.layout.gvw_fragment_time_place_point_detail_edit_location, container, false);
        editFlg = true;

        // デバックログ
        Log.d("class", "SpotDetailMapExpandFragment");

        // 「OK」ボタン押下時処理を実装
        mView.findViewById(R.id.edit_location_ok).setOnClickListener(new View.OnClickListener() {

            // ------------------------------------------------------------------------
            // パブリック メソッド
            // ------------------------------------------------------------------------

            /**
             * {@inheritDoc}
             */
            @Override
            public void onClick(View v) {

                // The setters below change the activity's model object itself. Cancel never
                // touches it, so only OK changes the point.
                GVWPointModel gvwPointModel = gVWTimePlacePointDetailActivity.getGVWPointModel();

                // In PRC the marker position is saved as is. Elsewhere lat/lng are saved when a
                // long press changed them, converted first when their country code is CN.
                if (BaseQxgv1Activity.isPrc()) {

                    //　緯度・経度取得
                    gvwPointModel.setLat(mMarker.getPosition().latitude);
                    gvwPointModel.setLng(mMarker.getPosition().longitude);
                } else if (lat != gvwPointModel.getLat() || lng != gvwPointModel.getLng()) {

                    // China or Other
                    if ("CN".equals(CountryCodeDataSource.getCountryCodeSync(lat, lng))) {

                        // WGS84 to Mars coordinate system
                        LatLng latLng = MapManager.getInstance().convertGPS2China(lat,lng);
                        gvwPointModel.setLat(latLng.latitude);
                        gvwPointModel.setLng(latLng.longitude);
                    } else {
                        gvwPointModel.setLat(lat);
                        gvwPointModel.setLng(lng);
                    }
                }

                // 「OK」タップ時は画面遷移するが値を保持
                backToDetail();
            }
        });

        // 「Cancel」ボタン押下時処理を実装
        mView.findViewById(R.id.edit_location_cancel).setOnClickListener(new View.OnClickListener()  {

            // ------------------------------------------------------------------------
            // パブリック メソッド
            // ------------------------------------------------------------------------

            /**
             * {@inheritDoc}
             */
            @Override
            public void onClick(View v) {
                // 「Cancel」タップ時は画面遷移するで値を保持しない
                backToDetail();
            }
        });

        // Clearing the text fires onQueryTextChange with an empty string, which hides the
        // suggestion list and restores the button row.
        mView.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener()  {

            // ------------------------------------------------------------------------
            // パブリック メソッド
            // ------------------------------------------------------------------------

            /**
             * {@inheritDoc}
             */
            @Override
            public void onClick(View v) {
                // 検索文字列をクリア
                searchEditText.setText("");
            }
        });
        layoutButton = mView.findViewById(R.id.layout_button);

        mRecyclerView = (RecyclerView)mView.findViewById(R.id.suggestion_recycler_view);

        searchView = mView.findViewById(R.id.searchview);
        // SearchView does not expose its close button or text field, so both are looked up by
        // their platform resource names. The built-in close button is shrunk to zero and hidden,
        // leaving the layout's own search_close_btn as the only clear control.
        int searchCloseButtonId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButton = (ImageView) searchView.findViewById(searchCloseButtonId);
        closeButton.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        closeButton.setVisibility(View.GONE);


        int searchEditTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        searchEditText = searchView.findViewById(searchEditTextId);
        ((ViewGroup.MarginLayoutParams) ((View) searchEditText.getParent().getParent()).getLayoutParams()).topMargin = 0;
        ((ViewGroup.MarginLayoutParams)((View) searchEditText.getParent().getParent()).getLayoutParams()).bottomMargin = 0;
        searchEditText.getLayoutParams().height=searchView.getLayoutParams().height;
        ((LinearLayout.LayoutParams) searchEditText.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        searchEditText.setTextColor(getResources().getColor(R.color.gvw_gray_1a));
        searchEditText.setHintTextColor(getResources().getColor(R.color.searchgray));
        searchEditText.setHint(R.string.search_hint);
        // setTextSize(float) takes scaled pixels, so this is 11sp.
        searchEditText.setTextSize(11);

        // Expands the SearchView so the text field shows at once instead of only the search icon.
        searchView.setIconified(false);
        // While the field has focus the button row is hidden to leave room for suggestions. Every
        // clearFocus call in this class restores it through this listener.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                _Log.d("hasFocus:"+hasFocus);
                if(hasFocus) {
                    layoutButton.setVisibility(View.GONE);
                }else{
                    layoutButton.setVisibility(View.VISIBLE);

                }
            }
        });
        searchView.setOnQueryTextListener(onQueryTextListener);
        // 地点連携 Presenter初期化
        if(!BaseQxgv1Activity.isPrc()) {
            gVWTimePlacePointDetailEditLocationPresenter = new GVWTimePlacePointDetailEditLocationPresenter(this, mMapView);
        }
        // RecyclerViewのLayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        gVWSuggestionRecyclerAdapter = new GVWSuggestionRecyclerAdapter();
        gVWSuggestionRecyclerAdapter.setOnItemClickListener(new GVWSuggestionRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String suggestion,final int position) {

                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Suggestionリストクリア
                            gVWSuggestionRecyclerAdapter.setSuggestionList(null);

                            searchView.clearFocus();
                            if(!BaseQxgv1Activity.isPrc()) {
                                gVWTimePlacePointDetailEditLocationPresenter.getSuggestionPoint(suggestion, MapManager.getInstance().getCenterAt(mMapView));
                            }else{
                                //点击中国使用高德地图返回的视图
                                LatLonPoint latLonPoint = mSuggestionList.get(position);
                                com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude());
                                mMarker.setPosition(latLng);
                                aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude())));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            layoutButton.setVisibility(View.VISIBLE);
                            searchView.clearFocus();
                        }
                    });
                }catch (Exception e){

                }

            }
        });
        mRecyclerView.setAdapter(gVWSuggestionRecyclerAdapter);

        // Starting state: the list is hidden and OK/Cancel are visible.
        mRecyclerView.setVisibility(View.GONE);
        layoutButton.setVisibility(View.VISIBLE);
        // Registers this fragment for long presses and, through setLongPressCallback, also for
        // closeInput.
        gVWTimePlacePointDetailMapView.setLongPressCallback(this);

        GVWPointModel gvwPointModel = gVWTimePlacePointDetailActivity.getGVWPointModel();

        // Seeds the comparison used by OK, so an untouched screen leaves the model unchanged.
        lat=gvwPointModel.getLat();
        lng=gvwPointModel.getLng();

        // Google Analytics
        GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("QXGV1TimeAndPlaceDetailEditPoint");

        return mView;
    }

    /**
     * Each exit builds a new detail fragment, puts it in place of this one and adds the change to
     * the back stack.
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

        // Posts to the UI thread before drawing, whatever thread the presenter calls from.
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

        backToDetail();

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // キープアライブタイマーリセット要求クライアント起動
        GVWWatchIFReceptorPresenter.requestKeepAlive();
        // Dropping focus on resume keeps the keyboard closed, and the focus listener shows the
        // button row.
        searchView.clearFocus();
    }

    @Override
    public void setSuggestionList(final List<String> suggestionList) {
        // Posted to the UI thread because the adapter is a view component.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gVWSuggestionRecyclerAdapter.setSuggestionList(suggestionList);
            }
        });
    }

    @Override
    public void setSuggestionPoint(Point point) {
        // NullChk
        if (point == null) {
            return;
        }else if(mMapView == null){
            return;
        }
        mMapView.setViewpointCenterAsync(point);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLongPress(double lat, double lng) {

        _Log.d("lat:"+lat+",lng:"+lng);

        // Only remembered here; the model changes when OK is tapped.
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void closeInput() {
        // Called through the close-input callback registered with the map view, and returns the
        // screen to its button-row state.
        searchView.clearFocus();
        mRecyclerView.setVisibility(View.GONE);
        layoutButton.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索监听
     */
    private SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // 検索
            _Log.d("onQueryTextSubmit:"+query);
            // The Esri map searches through the presenter. The AMap path records the text and starts
            // a search, and onPoiSearched moves the camera when a result for this exact query arrives.
            if(mMapView != null){
                gVWTimePlacePointDetailEditLocationPresenter.findLocation(query);
            }else if(mAMapView != null){

                submitString=query;
                // Only the last setPageNum call counts for a query; here it is page 1.
                PoiSearch.Query poiQuery = new PoiSearch.Query(query, "","");
                poiQuery.setPageNum(1);
                PoiSearch poiSearch=new PoiSearch(getContext(), poiQuery);
                poiSearch.setOnPoiSearchListener(GVWTimePlacePointDetailEditLocationFragment.this);
                poiSearch.searchPOIAsyn();
            }
            // リスト非表示
            mRecyclerView.setVisibility(View.GONE);
            layoutButton.setVisibility(View.VISIBLE);
            // キーボード非表示、フォーカス解除
            searchView.clearFocus();

            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // An emptied field hides the suggestions and closes input instead of searching.
            if (newText == null || newText.length() == 0) {

                // Suggestionリストを非表示
                mRecyclerView.setVisibility(View.GONE);
                layoutButton.setVisibility(View.VISIBLE);
                // キーボード非表示、フォーカス解除
                searchView.clearFocus();

                return false;
            }
            _Log.d("onQueryTextChange:"+newText);
            if(mMapView != null){

                // Suggestion
                gVWTimePlacePointDetailEditLocationPresenter.getSuggestions(newText, MapManager.getInstance().getCenterAt(mMapView));
            }else if(mAMapView != null){
                PoiSearch.Query query = new PoiSearch.Query(newText, "","");
                // The second setPageNum overrides the first, so this search also asks for page 1.
                query.setPageNum(20);
                query.setPageNum(1);
                PoiSearch poiSearch=new PoiSearch(getContext(), query);
                poiSearch.setOnPoiSearchListener(GVWTimePlacePointDetailEditLocationFragment.this);
                poiSearch.searchPOIAsyn();
            }

            // Suggestionリスト表示
            mRecyclerView.setVisibility(View.VISIBLE);
            layoutButton.setVisibility(View.GONE);

            return false;
        }
    };

    /**
     * Text of the last submitted query. onPoiSearched moves the camera only for a result whose
     * query string equals it, then resets it to "". Example: after submitting "Tokyo Tower", a
     * late result for the typed "Tokyo Towe" only refreshes the titles.
     */
    private String submitString="";
    @Override
    public void onPoiSearched(final PoiResult poiResult, int resultCode) {
        // 1000: 検索成功
        if(resultCode == 1000) {
            if (getActivity()== null){
                return;
            }
            getActivity().runOnUiThread(() -> {
                final List<String> result = new ArrayList<>();
                mSuggestionList = new ArrayList<>();
                // Fills titles and coordinates at the same index so a suggestion click can map its
                // position back to a point.
                for (int i = 0; i < poiResult.getPois().size(); i++) {
                    result.add(poiResult.getPois().get(i).getTitle());
                    mSuggestionList.add(poiResult.getPois().get(i).getLatLonPoint());
                }
                gVWSuggestionRecyclerAdapter.setSuggestionList(result);
            });
        }
        // Runs for any result code, directly in the callback rather than in the posted block. It
        // needs a non-empty result for the submitted text, then centres on the first POI and
        // closes input.
        if(poiResult != null && submitString.equals(poiResult.getQuery().getQueryString()) && !poiResult.getPois().isEmpty()){
            PoiItem poiItem = poiResult.getPois().get(0);
            com.amap.api.maps.model.LatLng markerLatLng = new com.amap.api.maps.model.LatLng( poiItem.getLatLonPoint().getLatitude(),  poiItem.getLatLonPoint().getLongitude());
            mAMapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(markerLatLng));

            submitString="";
            // リスト非表示
            mRecyclerView.setVisibility(View.GONE);
            layoutButton.setVisibility(View.VISIBLE);
            // キーボード非表示、フォーカス解除
            searchView.clearFocus();
            gVWSuggestionRecyclerAdapter.setSuggestionList(null);

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
