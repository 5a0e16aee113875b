/*
 * Common part of the point screens. It binds to the hosting detail activity on attach, and once
 * the view exists it reads the activity's point and passes it to the subclass through
 * setGVWPointModel. setMapData draws the point on one of two maps, chosen by isPrc. In the first
 * case it uses an AMap view that is created on first use, then cleared and pinned again on each
 * call. Otherwise the helper builds a map view, inserts it behind the other children of
 * baseMaplayout, and only updates it on later calls. Whichever map exists is resumed, paused and
 * disposed along with the fragment.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;
import com.dradania.babygconnected.ext.qxgv1.util.MapManager;

/**
 * Base of the point detail screens. Each shows the activity's point once its views exist, on an
 * AMap map in PRC and an ArcGIS map elsewhere.
 */
public abstract class GVWTimePlacePointDetailBaseFragment extends Fragment implements BaseQxgv1Activity.Qxgv1ActivityCallback {

    /**
     * Set by a cast in onAttach, so these fragments work only inside the detail activity; any
     * other host throws ClassCastException.
     */
    protected GVWTimePlacePointDetailActivity gVWTimePlacePointDetailActivity;
    protected GVWTimePlacePointDetailMapView gVWTimePlacePointDetailMapView;

    /**
     * setMapData looks up its views in this, so a subclass assigns it before calling setMapData.
     */
    protected View mView;
    protected com.esri.arcgisruntime.mapping.view.MapView mMapView;
    protected MapView mAMapView;
    protected AMap aMap;
    protected Marker mMarker;

    /**
     * True on the location editor: the AMap pin can be dragged.
     */
    protected boolean editFlg = false;

    /**
     * Kept from onCreateView because the AMap view is only created later, in setMapData, and needs
     * this state then.
     */
    private Bundle mSavedInstanceStateAMap;

    /**
     * Shows the point in this screen's views.
     */
    public abstract void setGVWPointModel(GVWPointModel gVWPointModel);

    /**
     * Edit mode switched on or off; only the detail screen has one.
     */
    public void changeEditMode(boolean isEditMode) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        gVWTimePlacePointDetailActivity = (GVWTimePlacePointDetailActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gVWTimePlacePointDetailMapView = new GVWTimePlacePointDetailMapView(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only records the state for the AMap view; the view itself comes from the subclass.
        mSavedInstanceStateAMap = savedInstanceState;
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is the activity's own instance, so every screen shows and edits the same point
        // object.
        setGVWPointModel(gVWTimePlacePointDetailActivity.getGVWPointModel());
    }

    /**
     * Centres the map (baseMaplayout, with no_image and the AMap map) on the point with its pin.
     */
    protected void setMapData(GVWPointModel gVWPointModel) {
        if (BaseQxgv1Activity.isPrc()) {
            // The map view is created once per fragment: it is taken from the layout, made visible
            // and given the saved state before the map is set up.
            if (mAMapView == null) {
                mAMapView = (MapView) mView.findViewById(R.id.map);
                mAMapView.setVisibility(View.VISIBLE);
                mAMapView.onCreate(mSavedInstanceStateAMap);
                aMap = MapManager.getInstance().initAMap(mAMapView);
            }
            // Clearing removes the previous pin, so repeated calls leave exactly one marker.
            aMap.clear();
            LatLng latLng = new LatLng(gVWPointModel.getLat(), gVWPointModel.getLng());
            mMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .draggable(editFlg)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.qx_ux2_point_icon)));
            // The camera is moved to zoom level 10 on every call, which also resets any zoom the
            // user made.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
        } else if (mMapView == null) {
            // On the first call the helper builds the view for the point and is handed the
            // no_image view. Index 0 puts the new view beneath the other children of
            // baseMaplayout.
            mMapView = gVWTimePlacePointDetailMapView.createMapView(gVWPointModel, (ImageView) mView.findViewById(R.id.no_image));
            ((RelativeLayout) mView.findViewById(R.id.baseMaplayout)).addView(mMapView, 0,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            // Later calls pass the new point to the helper instead of building another view.
            gVWTimePlacePointDetailMapView.updateMapView(gVWPointModel);
        }
    }

    /**
     * Hides the keyboard when a view has focus.
     */
    public void killKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, and nothing is hidden.
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAMapView != null) {
            mAMapView.onResume();
        }
        if (mMapView != null) {
            mMapView.resume();
        }
    }

    @Override
    public void onPause() {
        // The maps pause before super.onPause and are released before super.onDestroy, the reverse
        // of the order used in onResume.
        if (mAMapView != null) {
            mAMapView.onPause();
        }
        if (mMapView != null) {
            mMapView.pause();
        }
        super.onPause();
    }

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

    @Override
    public boolean onBackPressed() {
        // Subclasses that do not override this leave Back unhandled by the fragment.
        return false;
    }
}
