/*
 * Base for map screens built on an ArcGIS MapView: a subclass sets mContext, then calls a
 * setMapView overload, which builds the view, sets a tiled basemap from a string resource and
 * wires touch handling through initListener. Touch, single-tap and long-press events from the
 * map's DefaultMapViewOnTouchListener reach overridable hooks, and the default single tap calls
 * CloseInputCallback when one is set. Static helpers project longitude and latitude from WKID 4326
 * into WKID 102100. The setPinImageInMapView overloads add pin graphics to a GraphicsOverlay once
 * the marker symbol has loaded, and changeBaseMapSize picks base map dimensions by country code.
 */
package com.dradania.babygconnected.ext.qxgv1.domain.usecase;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.util.BitmapUtil;
import com.dradania.babygconnected.ext.common.util.MapHelper;
import com.dradania.babygconnected.ext.common.util._Log;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.WrapAroundMode;
import com.esri.arcgisruntime.security.UserCredential;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class BaseMapViewUseCase implements LoadStatusChangedListener {

    protected static final long serialVersionUID = 1L;
    /**
     * Used for resources, system services and the permission check, so it must be assigned before
     * setMapView, loadMap, any pin method or isWritePermission runs.
     */
    protected Context mContext;
    /**
     * Stays null until a setMapView overload runs; loadMap and initListener dereference it, so
     * they need one of those called first.
     */
    protected MapView mMapView = null;
    protected int stampId = 0;
    /**
     * Optional; while null, a single tap only logs.
     */
    CloseInputCallback closeInputCallback;
    /**
     * Both dimensions start at the defaults and are changed here only by changeBaseMapSize.
     */
    protected double baseMapHight = DEFAULT_BASE_MAP_HIGHT;
    protected double baseMapWidth = DEFAULT_BASE_MAP_WIDTH;
    /**
     * Multiplier for CN and KR: 840 × 3 = 2520 high and 1440 × 3 = 4320 wide.
     */
    protected double chinaMapMalti = 3;
    /**
     * WKID 102100 is Web Mercator with coordinates in meters; 4326 below is WGS84 longitude and
     * latitude in degrees.
     */
    public static final SpatialReference originalSr = SpatialReference.create(102100);//基本格式为3857
    public static final SpatialReference changeSr = SpatialReference.create(4326);//基本格式为4326


    public void setCloseInputCallback(CloseInputCallback closeInputCallback) {
        this.closeInputCallback = closeInputCallback;
    }

    public static final double DEFAULT_BASE_MAP_HIGHT = 840;
    public static final double DEFAULT_BASE_MAP_WIDTH = 1440;
    public static final double DEFAULT_SCALE = 15000;

    /**
     * Static, so one credential object is cached for all instances.
     */
    private static UserCredential creds;

    /**
     * Fetched from MapHelper on the first call and reused after that, so the context passed to
     * later calls is ignored; if MapHelper returns null, the next call tries again.
     */
    protected static UserCredential getUserCredentials(Context context) {

        if (creds == null) {
            creds = MapHelper.getUserCredentials(context);
        }

        return creds;
    }

    /**
     * token is a string resource id holding a tiled service URL; the new basemap replaces whatever
     * basemap the current map has.
     */
    public void loadMap(int token, boolean isLoading) {
        Log.d("loadMap", "" + token);
        ArcGISTiledLayer topo = new ArcGISTiledLayer(mContext.getResources().getString(token));
        Basemap sourcemap = new Basemap(topo);
        mMapView.getMap().setBasemap(sourcemap);

    }


    /**
     * Each call creates a fresh MapView and drops the reference to any earlier one, so listeners
     * must be wired again, which initListener does at the end.
     */
    protected void setMapView(Envelope envelope, boolean isLoading) {
        _Log.d("setMapView");
        mMapView = new MapView(mContext);
        // The topographic basemap is only a placeholder and is replaced a few lines below; the
        // envelope becomes the initial viewpoint shown once the map loads.
        ArcGISMap map = new ArcGISMap(Basemap.createTopographic());
        map.setInitialViewpoint(new Viewpoint(envelope));
        mMapView.setMap(map);
        mMapView.setWrapAroundMode(WrapAroundMode.ENABLE_WHEN_SUPPORTED);

        ArcGISTiledLayer topo = new ArcGISTiledLayer(mContext.getResources().getString(R.string.gravitymaster_arcgis_onlineServiceURL_Topo));
        Basemap sourcemap = new Basemap(topo);
        mMapView.getMap().setBasemap(sourcemap);

        // Must come after setMap, because initListener registers on mMapView.getMap().
        initListener();
    }

    /**
     * Same as the envelope overload but with no initial viewpoint, and the map has no basemap
     * until the tiled one is set.
     */
    protected void setMapView() {
        mMapView = new MapView(mContext);
        ArcGISMap map = new ArcGISMap();
        mMapView.setMap(map);
        mMapView.setWrapAroundMode(WrapAroundMode.ENABLE_WHEN_SUPPORTED);

        ArcGISTiledLayer topo = new ArcGISTiledLayer(mContext.getResources().getString(R.string.gravitymaster_arcgis_onlineServiceURL_Topo));
        Basemap sourcemap = new Basemap(topo);
        mMapView.getMap().setBasemap(sourcemap);
        initListener();
    }


    /**
     * Empty here; initListener registers this object on the map, so a subclass override receives
     * the map's load status changes.
     */
    @Override
    public void loadStatusChanged(LoadStatusChangedEvent loadStatusChangedEvent) {


    }


    protected void initListener() {
        mMapView.getMap().addLoadStatusChangedListener(this);
        mMapView.setOnTouchListener(new DefaultMapViewOnTouchListener(mContext, mMapView) {


            // Returns true without calling super, so the listener's own rotation handling is
            // skipped.
            @Override
            public boolean onRotate(MotionEvent motionEvent, double v) {
                return true;
            }

            /**
             * 触摸View
             */
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The hook runs first, then super, so the map's own panning and zooming still work
                // after a subclass reacts.
                BaseMapViewUseCase.this.onTouch(view, motionEvent);
                return super.onTouch(view, motionEvent);
            }

            /**
             * 单击View
             */
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                // The hook's boolean result is ignored; the value returned is super's.
                BaseMapViewUseCase.this.onSingleTapConfirmed(motionEvent);
                return super.onSingleTapConfirmed(motionEvent);
            }

            /**
             * 长按View
             */
            @Override
            public void onLongPress(MotionEvent motionEvent) {
                BaseMapViewUseCase.this.onLongPress(motionEvent);
                super.onLongPress(motionEvent);
            }
        });
    }

    /**
     * No range check: for example lon 180, lat 0 projects to about x = 20037508 m, y = 0.
     */
    public static Point getMapPointFromLongitudeAndLatitude(double lon, double lat) {
        //變換前
        Point apPointChange = new Point(lon, lat, changeSr);
        //點變換
        Point apPoint = (Point) GeometryEngine.project(apPointChange, originalSr);
        return apPoint;
    }

    /**
     * map上に表示する有効な緯度経度かを判別
     */
    public static Point getMapPointFromLongitudeAndLatitudeFor5600(double lon, double lat) {
        //經緯度の上下限の設定
        double ymax = 90;
        double ymin = -90;
        double xmax = 180;
        double xmin = -180;
        Log.i("apPointFromLongitude", "apPointFromlat:" + lat + "apPointFromlon:" + lon);
        //判別処理
        if ((lat >= ymin && lat <= ymax) && (lon >= xmin && lon <= xmax)) {
            //座標系の変換
            Point apPoint = new Point(lon, lat, changeSr);
            Point apPointChange = (Point) GeometryEngine.project(apPoint, originalSr);
            return apPointChange;
        } else {
            return null;
        }

    }

    /**
     * 属性なしでピンを置く
     */
    protected void setPinImageInMapView(GraphicsOverlay graphicsOverlay, Point mapPoint, String content) {
        setPinImageInMapView(graphicsOverlay, mapPoint, content, null);
    }

    /**
     * ピンを置き、Graphicに属性を追加する
     *
     * @param attributes      Graphicに設定する属性
     */
    protected void setPinImageInMapView(GraphicsOverlay graphicsOverlay, Point mapPoint, String content, Map<String, Object> attributes) {
        try {
            BitmapDrawable pinDrawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qx_ux2_point_icon, null));
            PictureMarkerSymbol pinStarSymbol = (PictureMarkerSymbol) PictureMarkerSymbol.createAsync(pinDrawable).get();
            pinStarSymbol.loadAsync();
            // The graphic is built and added only inside this listener, so it appears only after
            // the symbol's loading finishes.
            pinStarSymbol.addDoneLoadingListener(() -> {
                Graphic pinGraphic = new Graphic(mapPoint, pinStarSymbol);
                if (attributes != null) {
                    // Each entry is copied into the graphic's own attribute map; a key that is
                    // already there is overwritten.
                    for (Map.Entry<String, Object> e : attributes.entrySet()) {
                        String key = e.getKey();
                        Object value = e.getValue();
                        pinGraphic.getAttributes().put(key, value);
                    }

                }
                graphicsOverlay.getGraphics().add(pinGraphic);
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * ピンを置き、必要ならDrawable画像の高さを比較してオフセットを設定する
     *
     * @param attributes      Graphicに設定する属性
     * @param isShowOffset    オフセットを設定するか
     */
    protected void setPinImageInMapView(GraphicsOverlay graphicsOverlay, Point mapPoint, String content, Map<String, Object> attributes, boolean isShowOffset) {
        // Decodes the pin resource twice: processDrawable becomes the symbol, and iconDrawable
        // serves only as the reference height for the offset.
        try {
            BitmapDrawable processDrawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qx_ux2_point_icon, null));
            BitmapDrawable iconDrawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qx_ux2_point_icon, null));
            PictureMarkerSymbol pinStarSymbol = (PictureMarkerSymbol) PictureMarkerSymbol.createAsync(processDrawable).get();
            pinStarSymbol.loadAsync();
            pinStarSymbol.addDoneLoadingListener(() -> {

                Graphic pinGraphic = new Graphic(mapPoint, pinStarSymbol);
                if (attributes != null) {
                    for (Map.Entry<String, Object> e : attributes.entrySet()) {
                        String key = e.getKey();
                        Object value = e.getValue();
                        pinGraphic.getAttributes().put(key, value);
                    }

                }
               if (isShowOffset) {
                   DisplayMetrics dm = new DisplayMetrics();
                   WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                   wm.getDefaultDisplay().getMetrics(dm);
                   // Each height is halved with integer division before subtracting, then divided
                   // by density to turn pixels into density-independent units; for example,
                   // heights of 120 and 80 at density 2.0 give (60 − 40) / 2.0 = 10.
                   int scale = (processDrawable.getBitmap().getHeight() / 2 - iconDrawable.getBitmap().getHeight() / 2);
                   pinStarSymbol.setOffsetY(scale / dm.density);
               }
                graphicsOverlay.getGraphics().add(pinGraphic);

            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
    /**
     * pin画像に数字を書き込む
     *
     * @param graphicsOverlay
     * @param mapPoint
     * @param count
     * @param attrs
     * @param isShowOffset
     * @param isChange
     * @param change
     */
    protected void setPinImageInMapView(GraphicsOverlay graphicsOverlay, Point mapPoint, int count, Map<String, Object> attrs, boolean isShowOffset, boolean isChange, boolean change) {
        // Text size 9 when isChange is set, otherwise 16; change is passed unchanged to
        // BitmapUtil.drawTextToCenter.
        int textsize = isChange ? 9 : 16;
        try {
            // count becomes its decimal text, so 12 is drawn as "12" on a copy of the pin bitmap,
            // and the resulting bitmap is what the symbol uses.
            Bitmap pinDrawable = BitmapUtil.drawTextToCenter(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qx_ux2_point_icon, null), count + "", textsize, Color.WHITE, change);
            BitmapDrawable processDrawable = new BitmapDrawable(mContext.getResources(), pinDrawable);
            BitmapDrawable iconDrawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qx_ux2_point_icon, null));

            PictureMarkerSymbol pinStarSymbol = (PictureMarkerSymbol) PictureMarkerSymbol.createAsync(processDrawable).get();
            pinStarSymbol.loadAsync();
            pinStarSymbol.addDoneLoadingListener(() -> {

                Graphic pinGraphic = new Graphic(mapPoint, pinStarSymbol);
                if (attrs != null) {
                    for (Map.Entry<String, Object> e : attrs.entrySet()) {
                        String key = e.getKey();
                        Object value = e.getValue();
                        pinGraphic.getAttributes().put(key, value);
                    }

                }
                if (isShowOffset) {
                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(dm);
                    // The drawn-on bitmap is compared with the plain pin, so any height
                    // drawTextToCenter adds shifts the symbol by half of it, converted from pixels
                    // by density.
                    int scale = (processDrawable.getBitmap().getHeight() / 2 - iconDrawable.getBitmap().getHeight() / 2);
                    pinStarSymbol.setOffsetY(scale / dm.density);
                }
                graphicsOverlay.getGraphics().add(pinGraphic);

            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }


    public boolean isWritePermission() {
        // True only when WRITE_EXTERNAL_STORAGE is granted.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 国に応じた地図の大きさを変換してください
     *
     * @param countryCode
     */
    public void changeBaseMapSize(String countryCode) {
        // Calling equals on the literal means a null countryCode falls to the default sizes
        // instead of throwing.
        if ("CN".equals(countryCode)|| "KR".equals(countryCode)) {
            baseMapHight = DEFAULT_BASE_MAP_HIGHT * chinaMapMalti;
            baseMapWidth = DEFAULT_BASE_MAP_WIDTH * chinaMapMalti;
        } else {
            baseMapHight = DEFAULT_BASE_MAP_HIGHT;
            baseMapWidth = DEFAULT_BASE_MAP_WIDTH;
        }
        _Log.d("countryCode:"+countryCode+",baseMapHight:"+baseMapHight);
    }

    /**
     * Empty default; subclasses override it to handle a long press on the map.
     */
    public void onLongPress(MotionEvent motionEvent) {
    }

    /**
     * Empty default, called for every touch before the map's own handling.
     */
    public void onTouch(View view, MotionEvent motionEvent) {
    }

    /**
     * Always returns true, and the touch listener above ignores this value.
     */
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        _Log.d("onSingleTap");
        if(closeInputCallback!=null){
            closeInputCallback.closeInput();
        }
        return true;
    }

    /**
     * Set through setCloseInputCallback and called on each confirmed single tap.
     */
    public interface CloseInputCallback {
        void closeInput();
    }

}
