/*
 * Builds and redraws an Esri MapView for one point, and turns long presses into coordinates
 * reported to a callback. createMapView creates the map, and updateMapView clears the overlays and
 * redraws with recentering. Both first run setPoints, which converts the model's longitude and
 * latitude into a points list of at most one entry. onLongPress turns the touch into a map point,
 * normalizes it, projects it to BaseMapViewUseCase.changeSr, reports Y as latitude and X as
 * longitude, and then moves the pin. It does so only after setLongPressCallback has given it a
 * callback, which is also registered for closing input.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.detail;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.domain.usecase.BaseMapViewUseCase;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.common.BaseDetailMapView;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * WithMap形式マップ(MapView)ヘルパークラス
 */
public class GVWTimePlacePointDetailMapView extends BaseDetailMapView {

    // ------------------------------------------------------------------------
    // フィールド
    // ------------------------------------------------------------------------
    private LongPressCallback longPressCallback;
    /** マップに描画するデータのリスト */
    private List<Point> points;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public GVWTimePlacePointDetailMapView(Context context) {
        super(context);

    }

    /**
     * MapViewを生成
     * @param gvwPointModel 地点モデルクラス
     * @param noImage マップが無い時の画像
     * @return MapView
     */
    public MapView createMapView(GVWPointModel gvwPointModel, ImageView noImage) {

        // Kept in the base class field for use when no map can be shown.
        this.noImage = noImage;
        // マップを描画するデータのリスト作成
        setPoints(gvwPointModel);

        // MapView作成
        // 国内・国外判別
        setMapView(getInitialMapExtent(points), "TW".equals(CountryCodeDataSource.getCountryCodeSync()));

        // 地点のアイコン描画設定
        setGraphicsLayer(false);

        return mMapView;
    }

    public void updateMapView(GVWPointModel gvwPointModel){

        // マップを描画するデータのリスト作成
        setPoints(gvwPointModel);

        // マップの図形を削除し、地図を描きなおす
        mMapView.getGraphicsOverlays().clear();

        // 地点のアイコン描画設定
        setGraphicsLayer(true);
    }

    private void setPoints(GVWPointModel gvwPointModel) {
        chinaMapMalti = 15;

        // データリスト作成
        points = new ArrayList<>();
        // A null conversion leaves points empty, so no pin is drawn and the map is not recentered.
        Point point = BaseMapViewUseCase.getMapPointFromLongitudeAndLatitudeFor5600(gvwPointModel.getLng(), gvwPointModel.getLat());
        if (point != null) {
            points.add(point);
        }

        // 地点国コード 基本図サイズ変更
        changeBaseMapSize(gvwPointModel.getCountryCode());
    }

    /**
     * MapViewのGRAPHIC TYPE設定
     * @param isAnimated アニメーション有無
     */
    private void setGraphicsLayer(boolean isAnimated) {
        GraphicsOverlay graphicsOverlay = new GraphicsOverlay();

        // Only the first point gets a pin and, when animated, becomes the new map centre.
        if (points.size() > 0) {
            setPinImageInMapView(graphicsOverlay, points.get(0), "qx_gv1_point_icon.png", null);
            mMapView.getGraphicsOverlays().add(graphicsOverlay);

            if (isAnimated) {
                mMapView.setViewpointCenterAsync(points.get(0));
            }
        }
    }

    // ------------------------------------------------------------------------
    // プロテクト メソッド
    // ------------------------------------------------------------------------

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLongPress(final MotionEvent event) {
        if (longPressCallback !=null){

            // Touch coordinates are floats; they are rounded to the integer screen point that
            // screenToLocation takes.
            Point point = mMapView.screenToLocation(new  android.graphics.Point((int) Math.round(event.getX()), (int) Math.round(event.getY())));

            // Wraps the x value across the antimeridian so the projection below gets a value in
            // range. An empty or null result ends the press with no callback and no pin change.
            Geometry inputGeometryPointIntProject = GeometryEngine.normalizeCentralMeridian(point);

            //Pointチェック
            if (inputGeometryPointIntProject == null || inputGeometryPointIntProject.isEmpty()) {
                return;
            }

            //Pointを世界座標に変更
            Point projectedPoint = (Point)GeometryEngine.project(inputGeometryPointIntProject,BaseMapViewUseCase.changeSr);

            //Pointチェック
            if (projectedPoint == null || projectedPoint.isEmpty()) {
                return;
            }

            _Log.d("x:"+ point.getX()+",y:"+point.getY());

            // Projected Y is passed as latitude and X as longitude, matching the callback's (lat,
            // lng) order.
            longPressCallback.onLongPress(projectedPoint.getY(), projectedPoint.getX());

            // マップのPinを削除し、地図を描きなおす
            mMapView.getGraphicsOverlays().clear();
            GraphicsOverlay graphicsOverlay = new GraphicsOverlay();
            // The pin uses the unprojected point, which is already in the map's own spatial
            // reference.
            setPinImageInMapView(graphicsOverlay, point, "qx_gv1_point_icon.png", null);
            mMapView.getGraphicsOverlays().add(graphicsOverlay);
        }
    }

    // ------------------------------------------------------------------------
    // パブリック クラス
    // ------------------------------------------------------------------------
    /**
     * 長押しCallback
     */
    public interface LongPressCallback  extends BaseMapViewUseCase.CloseInputCallback{

        /**
         * マップ長押し処理
         *
         * @param  lat       緯度
         * @param lng       経度
         */
        void onLongPress(double lat, double lng);
    }

    // ------------------------------------------------------------------------
    // ゲッター / セッター
    // ------------------------------------------------------------------------

    /**
     * マップ長押しCallbak設置
     * @param longPressCallback 長押しCallback
     */
    public void setLongPressCallback(LongPressCallback longPressCallback) {
        this.longPressCallback = longPressCallback;
       // The same object also receives close-input calls, which is why LongPressCallback extends
       // CloseInputCallback.
       setCloseInputCallback(longPressCallback);
    }
}
