/*
 * Shows a single pin for one point model on a map view, either when the view is first built or
 * when it is refreshed. createMapView keeps the no-image view, converts the model's longitude and
 * latitude into the points list, builds the map at the extent of those points, and then draws the
 * pin. updateMapView rebuilds the points, removes the existing overlays and draws the pin again.
 * Both paths share the points field, so setPoints has to run before setGraphicsLayer each time.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.list;

import android.content.Context;
import android.widget.ImageView;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.domain.usecase.BaseMapViewUseCase;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.common.BaseDetailMapView;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地図用クラス
 */
public class GVWTimePlacePointListMapView extends BaseDetailMapView {

    /**
     * Holds either one converted location or nothing. It is empty when the conversion returns
     * null, and then no pin is drawn and the view is not recentred.
     */
    List<Point> points;

    public GVWTimePlacePointListMapView(Context context) {
        super(context);
    }

    /**
     * Returns the base class's mMapView after setMapView has run. The second argument is true only
     * when the country code, fetched synchronously, equals "TW".
     */
    public MapView createMapView(GVWPointModel model, ImageView noImage) {
        // 地図にピンを表示
        this.noImage = noImage;
        setPoints(model);
        // マップの表示
        setMapView(getInitialMapExtent(points), "TW".equals(CountryCodeDataSource.getCountryCodeSync()));
        setGraphicsLayer(model);

        return mMapView;
    }

    public void updateMapView(GVWPointModel model) {
        // 座標情報を保持
        setPoints(model);
        // Clears the old overlays first, so each update replaces the previous pin instead of
        // adding another overlay on top of it.
        mMapView.getGraphicsOverlays().clear();
        // 地図にピンを表示
        setGraphicsLayer(model);
    }

    /**
     * Sets chinaMapMalti and creates a new list on every call, so locations from an earlier model
     * never carry over. changeBaseMapSize then receives the model's country code.
     */
    private void setPoints(GVWPointModel model) {
        chinaMapMalti = 15;
        points = new ArrayList<>();
        Point location = BaseMapViewUseCase.getMapPointFromLongitudeAndLatitudeFor5600(model.getLng(),model.getLat());
        if (location != null) {
            points.add(location);
        }
        changeBaseMapSize(model.getCountryCode());
    }

    /**
     * 座標リストを基に地図上にピンを表示させる
     */
    private void setGraphicsLayer(GVWPointModel model) {
        // ピン画像貼り付け用のオーバーレイを設定する
        GraphicsOverlay overlay = new GraphicsOverlay();
        // The size check keeps points.get(0) from failing when the coordinate could not be
        // converted.
        if (points.size() > 0) {
            setPinImageInMapView(overlay, points.get(0), "qx_gv1_point_icon.png", null);

            mMapView.getGraphicsOverlays().add(overlay);
            mMapView.setViewpointCenterAsync(points.get(0));
        }
    }

}
