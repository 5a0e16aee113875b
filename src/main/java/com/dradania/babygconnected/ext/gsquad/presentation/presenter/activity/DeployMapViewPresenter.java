/*
 * Forwards lifecycle calls to the AMap MapView kept by MapViewBasePresenter and supplies that base
 * class with its no-image view from the deploy layout. Each method copies mapView to a local and
 * does nothing while it is null, so the host can call them from its own lifecycle callbacks before
 * the map exists.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.dradania.babygconnected.ext.R;

/**
 * Presenter for the deploy MapView.
 *
 */
public class DeployMapViewPresenter extends MapViewBasePresenter {
    /**
     * Constructor.
     *
     * @param context Context.
     * @param mapLayout MapLayout.
     */
    public DeployMapViewPresenter(Context context, RelativeLayout mapLayout) {
        super(context, mapLayout);
    }

    /**
     * Gives the base class the placeholder image view from this layout's deploy map id.
     */
    @Override
    protected ImageView getNoImageView(RelativeLayout mapLayout) {
        return (ImageView) mapLayout.findViewById(R.id.stw_activity_detail_deploy_map_no_image);
    }

    /**
     * Resumes the MapView.
     */
    public void resumeMapView() {
        // Reading the field once into a local means the null check and the call use the same
        // reference.
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Pauses the MapView.
     */
    public void pauseMapView() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Destroys MapView.
     */
    public void destroyMapView() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Saves MapView.
     */
    public void saveInstanceStateMapView(Bundle outState) {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
