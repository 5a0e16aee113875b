/*
 * Draws an activity route from a list of LocationData on one of two map engines: an ArcGIS view
 * via createActivityMapView, or an AMap view via createActivityMapViewByChina. Each build removes
 * the previous view and stores the list. It then draws one line segment for each pair of
 * consecutive points and places a start pin and an end pin. Segments and pins are coloured by the
 * maxMets of the earlier point: below 3 uses the low colour and icon. mLocationList and mPoints
 * hold the same points in the same order, so an index into one matches the other.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.activity.BaseMapViewUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.activity.MapViewUseCase;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.LocationData;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Activity Log［MapView］Base
 */
public abstract class MapViewBasePresenter extends MapViewUseCase {

    /**
     * Projected points built from mLocationList in the same order. It is set to an empty list when
     * there are no locations, so the segment and pin loops draw nothing.
     */
    private List<Point> mPoints = null;
    private static final int GRAPHICS_POINT_LAYER_INDEX = 1;
    /**
     * Always an empty overlay here. It is added to the view before graphicsLayer, so it comes
     * first in the overlay list.
     */
    private GraphicsOverlay mCylinderLayer = null;
    private GraphicsOverlay graphicsLayer = null;
    /**
     * Threshold on maxMets: values below 3 get the low colour and icon, and exactly 3 counts as
     * high.
     */
    private static final int HIGH_METS = 3;
    /**
     * Packed colour ints, passed directly to the ArcGIS line symbols and to the AMap polyline
     * colour.
     */
    private static final int LOWER_COLOR = -10485810;
    private static final int HIGH_COLOR = -16736344;
    /**
     * ArcGIS lines use this width as is; AMap lines use it doubled, giving 6.
     */
    private static final int LINE_WIDTH = 3;

    private List<LocationData> mLocationList;

    //<editor-fold desc="Main View">
    protected MapView mapView;
    private final RelativeLayout mMainView;

    protected abstract ImageView getNoImageView(RelativeLayout mainView);
    //</editor-fold>

    //The Map of China
    private AMap aMap;

    /**
     * コンストラクタ
     *
     * @param context  コンテキスト
     * @param mainView メインView
     */
    public MapViewBasePresenter(Context context, RelativeLayout mainView) {
        // getNoImageView is called here, so a subclass's version runs during construction, before
        // that subclass's own constructor body.
        super(context);
        mMainView = mainView;
        mNoImage = getNoImageView(mainView);
    }

    /**
     * Create Arcgis MapView with Arcgis Navi Point list
     *
     * @param pointList ポイント List
     */
    public void createActivityMapView(List<LocationData> pointList) {

        // Removes and disposes the previous ArcGIS view, so repeated calls do not stack map views
        // in the layout.
        if (mMapView != null) {
            mMainView.removeView(mMapView);
            mMapView.dispose();
        }
        mLocationList = pointList;
        // A non-empty list gets an extent fitted to its points. An empty list gets an envelope of
        // 1.5E8 by 1.5E8 map units centred on longitude 0, latitude 0.
        if (pointList.size() > 0) {
            setPoints(pointList);
            setMapView(getInitialMapExtent(mPoints));
        } else {
            mPoints = new ArrayList<>();
            setMapView(new Envelope(getNonPoint(), 1.5E8, 1.5E8));
        }

        // Set GraphicsLayer
        setGraphicsLayer();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Index 0 puts the map beneath the main view's other children.
        mMainView.addView(mMapView, 0, layoutParams);
    }

    /**
     * Create AMap MapView for China with location list
     *
     * @param pointList ポイント List
     * @param bundle saved state passed to the MapView
     */
    public void createActivityMapViewByChina(List<LocationData> pointList, Bundle bundle) {

        // Destroys the previous AMap view before a new one replaces it in the layout.
        if (mapView != null) {
            mMainView.removeView(mapView);
            mapView.onDestroy();
        }
        mLocationList = pointList;

        mapView = new MapView(mContext);
        // Forwards the saved state; onCreate must run before getMap and drawing.
        mapView.onCreate(bundle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mMainView.addView(mapView, 0, layoutParams);

        aMap = mapView.getMap();
        // Turns off the on-screen zoom and scale controls and rotate and tilt gestures, leaving
        // pinch zoom and panning.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // Hidden whether or not the list has points.
        mNoImage.setVisibility(View.GONE);

        // With an empty list, no lines or markers are drawn and the camera is not moved.
        if (pointList.size() > 0) {
            drawLineForChina(); // Draw path between destinations
            drawPointForChina(); // Draw Start Icon & Destination Icon
        }
    }

    /**
     *  Draw Start Icon & Destination Icon
     */
    private void drawPointForChina() {
        // The start pin takes its icon from the first point's maxMets.
        if (mLocationList.size() > 0) {
            if(mLocationList.get(0).maxMets < HIGH_METS) {
                setOnePointForChina(mLocationList.get(0), R.drawable.qx_vq6_mappoint_low);
            } else {
                setOnePointForChina(mLocationList.get(0), R.drawable.qx_vq6_mappoint_high);
            }

            // With two or more points, the end pin uses the second-to-last point's maxMets, which
            // is the colour of the final segment. For example, with 3 points, segment 1→2 and the
            // end pin are both chosen by index 1.
            if (mLocationList.size() > 1) {
                if(mLocationList.get(mLocationList.size()-2).maxMets < HIGH_METS) {
                    setOnePointForChina(mLocationList.get(mLocationList.size() - 1), R.drawable.qx_vq6_mappoint_low);
                } else {
                    setOnePointForChina(mLocationList.get(mLocationList.size() - 1), R.drawable.qx_vq6_mappoint_high);
                }
            } else {
                // With one point, the end pin sits on the same spot as the start pin, with the
                // same icon.
                if(mLocationList.get(0).maxMets < HIGH_METS) {
                    setOnePointForChina(mLocationList.get(mLocationList.size() - 1), R.drawable.qx_vq6_mappoint_low);
                } else {
                    setOnePointForChina(mLocationList.get(mLocationList.size() - 1), R.drawable.qx_vq6_mappoint_high);
                }
            }
        }
    }

    /**
     *  Set Start Point and Destination Point
     * @param pointData point data
     * @param res mappoint icon
     */
    private void setOnePointForChina(LocationData pointData, int res) {
        // Anchor (0.5, 0.8) puts the icon's horizontal centre, 80% of the way down, on the
        // location.
        LatLng latLng = new LatLng(pointData.latitude, pointData.longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromResource(res));
        markerOption.anchor(0.5F, 0.8F);
        // Markers are neither draggable nor clickable.
        aMap.addMarker(markerOption).setClickable(false);
    }

    /**
     *  Draw path between destinations
     */
    private void drawLineForChina() {
        // One two-point polyline per consecutive pair, so n points give n-1 segments, each
        // coloured by its earlier point.
        for (int indx = 1; indx < mLocationList.size(); indx++) {
            PolylineOptions options;
            if(mLocationList.get(indx - 1).maxMets < HIGH_METS) {
                options = new PolylineOptions().color(LOWER_COLOR);
            } else {
                options = new PolylineOptions().color(HIGH_COLOR);
            }
            List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(new LatLng(mLocationList.get(indx - 1).latitude, mLocationList.get(indx - 1).longitude));
            latLngList.add(new LatLng(mLocationList.get(indx).latitude, mLocationList.get(indx).longitude));
            aMap.addPolyline(options.addAll(latLngList).useGradient(true).width(LINE_WIDTH*2));
        }
        // Bounds include every point. The camera animates to fit them with 300 px padding on the
        // left and right and 260 px on the top and bottom.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < mLocationList.size(); i++) {
            builder.include(new LatLng(mLocationList.get(i).latitude, mLocationList.get(i).longitude));
        }
        CameraUpdate cu = CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 300, 300, 260, 260);
        aMap.animateCamera(cu);
    }

    /**
     *  Set each point by Longitude And Latitude
     *
     * @param pointList ポイント List
     */
    private void setPoints(List<LocationData> pointList) {
        // Also sets mLocationList, so pins and segment colours read the same list that mPoints is
        // built from.
        mLocationList = pointList;
        chinaMapMalti = 15.0;
        mPoints = new ArrayList<>();
        for (LocationData point : pointList) {
            // Arguments go longitude first, then latitude.
            Point mapPoint = BaseMapViewUseCase.getMapPointFromLongitudeAndLatitude(point.longitude, point.latitude);
            mPoints.add(mapPoint);
        }
        changeBaseMapSize("");
    }

    /**
     *  Get Non Point Position
     *
     * @return point
     */
    private Point getNonPoint() {
        return BaseMapViewUseCase.getMapPointFromLongitudeAndLatitude(0, 0);
    }

    /**
     *  Set GraphicsLayer Image
     */
    private void setGraphicsLayer() {
        setBaseRouteGraphicsLayer();
    }


    /**
     *   Activity Logger Layer
     */
    private void setBaseRouteGraphicsLayer() {
        // A new overlay on every call; the old view and its overlays were disposed with the
        // previous mMapView.
        graphicsLayer = new GraphicsOverlay();
        // Loops over mPoints but reads colours from mLocationList at the same index; both lists
        // have the same length.
        for (int indx = 1; indx < mPoints.size(); indx++) {
            SimpleLineSymbol lineSymbol;
            if(mLocationList.get(indx - 1).maxMets < HIGH_METS) {
                lineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, LOWER_COLOR, LINE_WIDTH);
            } else {
                lineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, HIGH_COLOR, LINE_WIDTH);
            }

            List<Point> pointList = new ArrayList<>();
            pointList.add(mPoints.get(indx - 1));
            pointList.add(mPoints.get(indx));
            PointCollection points = new PointCollection(pointList);
            Polyline polyline = new Polyline(points);
            Graphic lineGraphic = new Graphic(polyline, lineSymbol);
            graphicsLayer.getGraphics().add(lineGraphic);
        }

        // Chooses icons as drawPointForChina does: the start pin by point 0, and the end pin by
        // the second-to-last point, or by point 0 if there is only one.
        if(mPoints.size() > 0) {
            if (mLocationList.get(0).maxMets < HIGH_METS) {
                setPinImageInMapView(graphicsLayer, mPoints.get(0), R.drawable.qx_vq6_mappoint_low, null, false);
            } else {
                setPinImageInMapView(graphicsLayer, mPoints.get(0), R.drawable.qx_vq6_mappoint_high, null, false);
            }

            if (mLocationList.size() > 1) {
                if (mLocationList.get(mLocationList.size() - 2).maxMets < HIGH_METS) {
                    setPinImageInMapView(graphicsLayer, mPoints.get(mPoints.size() - 1), R.drawable.qx_vq6_mappoint_low, null, false);
                } else {
                    setPinImageInMapView(graphicsLayer, mPoints.get(mPoints.size() - 1), R.drawable.qx_vq6_mappoint_high, null, false);
                }
            } else {
                if (mLocationList.get(0).maxMets <  HIGH_METS) {
                    setPinImageInMapView(graphicsLayer, mPoints.get(mPoints.size() -1), R.drawable.qx_vq6_mappoint_low, null, false);
                } else {
                    setPinImageInMapView(graphicsLayer, mPoints.get(mPoints.size() -1), R.drawable.qx_vq6_mappoint_high, null, false);
                }
            }
        }

        // The empty mCylinderLayer goes in first and the route overlay second.
        mCylinderLayer = new GraphicsOverlay();
        mMapView.getGraphicsOverlays().add(mCylinderLayer);
        mMapView.getGraphicsOverlays().add(graphicsLayer);
    }

    /**
     * Set Pin image
     *
     * @param resourceId Resource ID
     */
    @Override
    protected void setPinImageInMapView(GraphicsOverlay gl, Point point, int resourceId, Map<String, Object> map, boolean use3DMapPin) {
        // The drawable is cast to BitmapDrawable, and get() blocks until the asynchronous symbol
        // is created. If creation fails or is interrupted, the stack trace is printed and no pin
        // is added. With use3DMapPin, the symbol is offset vertically by half its height; every
        // call in this class passes false. A null map gives a graphic with no attributes.
        try {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, resourceId);
            PictureMarkerSymbol pictureSymbol = (PictureMarkerSymbol) PictureMarkerSymbol.createAsync(bitmapDrawable).get();
            if (use3DMapPin) {
                pictureSymbol.setOffsetY(pictureSymbol.getHeight() / 2);
            }

            Graphic graphic;
            if (map == null) {
                graphic = new Graphic(point, pictureSymbol);
            } else {
                graphic = new Graphic(point, map, pictureSymbol);
            }
            gl.getGraphics().add(graphic);

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
