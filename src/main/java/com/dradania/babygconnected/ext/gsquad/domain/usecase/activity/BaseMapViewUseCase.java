/*
 * Base controller for an ArcGIS MapView. It loads the online topographic tile service as the
 * basemap, registers itself as the load-status listener, sends single taps to an optional
 * close-input callback, and adds picture-marker pins to graphics overlays. The map view is not
 * created here: mMapView stays null until a subclass assigns it, so initSetting, loadMap and
 * initListener may run only after that. changeBaseMapSize picks the minimum map height and width
 * that subclasses read when they fit an extent.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class BaseMapViewUseCase implements LoadStatusChangedListener {
    protected static final long serialVersionUID = 1L;

    protected Context mContext;
    protected MapView mMapView = null;
    public static final int LAYER_INDEX_BASE = 0;

    protected int stampId = 0;
    /**
     * Minimum extent height and width, in map units, used when fitting markers; changeBaseMapSize
     * switches them between the default pair and the larger pair.
     */
    protected double baseMapHight = DEFAULT_BASE_MAP_HIGHT;
    protected double baseMapWidth  = DEFAULT_BASE_MAP_WIDTH;
    protected double chinaMapMalti = 3.0;

    public static final double DEFAULT_BASE_MAP_HIGHT = 140.0;
    public static final double DEFAULT_BASE_MAP_WIDTH = 240.0;
    public static final double CHINA_BASE_MAP_HIGHT = 2520.0;
    public static final double CHINA_BASE_MAP_WIDTH = 4320.0;


    /**
     * Points are built in 4326 (degrees) and projected into 102100 by
     * getMapPointFromLongitudeAndLatitude.
     */
    public static final SpatialReference originalSr = SpatialReference.create(102100); // World Mercator
    public static final SpatialReference changeSr = SpatialReference.create(4326);     // WGS84

    BaseMapViewUseCase.CloseInputCallback closeInputCallback;

    public void setCloseInputCallback(BaseMapViewUseCase.CloseInputCallback callback) {
        closeInputCallback = callback;
    }

    public void initSetting() {
        loadMap();
    }

    /**
     * 地図の表示設定.
     */
    public void loadMap() {

        // Clears every graphics overlay first, so pins added earlier disappear when the basemap is
        // reloaded.
        mMapView.getGraphicsOverlays().clear();
        String mapUrl = "https://services.arcgisonline.com/arcgis/rest/services/World_Topo_Map/MapServer";
        Log.d("loadMap", mapUrl);
        ArcGISTiledLayer tiledLayer = new ArcGISTiledLayer(mapUrl);
        Basemap basemap = new Basemap(tiledLayer);

        mMapView.getMap().setBasemap(basemap);
    }

    protected void initListener() {
        mMapView.getMap().addLoadStatusChangedListener(this);

        // Extends the default touch handling. Single taps are also passed to onSingleTapConfirmed
        // here, and its return value is ignored. onRotate returns true without calling super, so
        // the default rotation handling is skipped.
        mMapView.setOnTouchListener(new DefaultMapViewOnTouchListener(mContext, mMapView) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                BaseMapViewUseCase.this.onSingleTapConfirmed(e);
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onRotate(MotionEvent e, double r) {
                return true;
            }
        });
    }

    /**
     * Empty here; MapViewUseCase overrides it to react when its map finishes loading.
     */
    @Override
    public void loadStatusChanged(LoadStatusChangedEvent e) {

    }

    /**
     * 緯度と経度をMap用の座標に変換する
     *
     * @param longitude 経度
     * @param latitude　緯度
     */
    public static Point getMapPointFromLongitudeAndLatitude(double longitude, double latitude) {
        // Longitude is x and latitude is y, so the argument order matters; the result is in 102100
        // units.
        Point before = new Point(longitude, latitude, changeSr);
        Point after = (Point) GeometryEngine.project(before, originalSr);

        return after;
    }

    protected void setPinImageInMapView(GraphicsOverlay layer, Point point, int drawableId, Map<String, Object> attributes, boolean isCenter) {

        try {
            // The drawable must be a bitmap resource or the cast throws; get() blocks until the
            // symbol is built.
            BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, drawableId);

            PictureMarkerSymbol symbol = PictureMarkerSymbol.createAsync(drawable).get();
            // Offsets the symbol vertically by half its own height.
            if (isCenter) symbol.setOffsetY(symbol.getHeight() / 2);

            Graphic tempGraphic = null;
            if (attributes == null) tempGraphic = new Graphic(point, symbol);
            else tempGraphic = new Graphic(point, attributes, symbol);
            layer.getGraphics().add(tempGraphic);

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        _Log.d("onSingleTap");

        if (closeInputCallback != null) {
            closeInputCallback.closeInput();
        }
        return true;
    }

    /**
     * 使用許可:書き込み許可の取得
     */
    public boolean isWritePermission() {
        return (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public interface CloseInputCallback {
        void closeInput();
    }

    public void changeBaseMapSize(String countryCode){
        // A null code or any other code falls to the default size; only CN and KR get the larger
        // minimum.
        if("CN".equals(countryCode) || "KR".equals(countryCode)) {
            baseMapHight = CHINA_BASE_MAP_HIGHT;
            baseMapWidth = CHINA_BASE_MAP_WIDTH;
        }else{
            baseMapHight = DEFAULT_BASE_MAP_HIGHT;
            baseMapWidth = DEFAULT_BASE_MAP_WIDTH;
        }
        _Log.d("countryCode:"+countryCode + ",baseMapHeight:" + baseMapHight);
    }
}
