/*
 * Concrete map controller that builds its own MapView around an initial extent and fits that
 * extent to a list of marker points. It hides a placeholder image once the map loads and keeps its
 * own close-input callback for taps. setMapView must run before the inherited loadMap or pin
 * methods, since it creates mMapView and registers the listeners.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.activity;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Multipoint;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.List;

public class MapViewUseCase extends BaseMapViewUseCase {

    protected ImageView mNoImage;

    protected BaseMapViewUseCase.CloseInputCallback mCloseInputCallback;

    public MapViewUseCase(Context context) {
        this.mContext = context;
    }

    public void setNoImage(ImageView nI) {
        this.mNoImage = nI;
    }

    protected void setMapView(Envelope ev) {
        _Log.d("setMapView");
        mMapView = new MapView(mContext);

        // The topographic basemap given here is replaced below by the tiled service layer; the
        // initial viewpoint stays on the map.
        ArcGISMap map = new ArcGISMap(Basemap.createTopographic());
        Viewpoint viewpoint = new Viewpoint(ev);
        map.setInitialViewpoint(viewpoint);
        mMapView.setMap(map);

        String mapUrl = "https://services.arcgisonline.com/arcgis/rest/services/World_Topo_Map/MapServer";
        ArcGISTiledLayer tiledLayer = new ArcGISTiledLayer(mapUrl);
        Basemap basemap = new Basemap(tiledLayer);

        mMapView.getMap().setBasemap(basemap);

        // Runs after setMap, since initListener registers on mMapView.getMap().
        initListener();
    }

    protected Envelope getInitialMapExtent(List<Point> markers) {

        PointCollection pcol = new PointCollection(markers);
        Multipoint mpoint = new Multipoint(pcol);
        Envelope courseEnvelope = mpoint.getExtent();
        // Scales width and height by 1.5 around the same center. For example, a single marker has
        // 0 width and height, so with the default sizes the result is 240 by 140 map units.
        Envelope envelope = new Envelope(courseEnvelope.getCenter(),
                courseEnvelope.getWidth() * 1.5, courseEnvelope.getHeight() * 1.5);
        // Only the height is checked. When it is too small, the width is also raised to at least
        // baseMapWidth, keeping the scaled width if it was larger.
        if (envelope.getHeight() < baseMapHight) { // 最小サイズに補正
            envelope = new Envelope(envelope.getCenter(),
                    Math.max(envelope.getWidth(), baseMapWidth), baseMapHight);
        }
        return envelope;
    }

    @Override
    public void loadStatusChanged(LoadStatusChangedEvent e) {
        // Reacts only to this view's own map reaching LOADED; the placeholder may be null and is
        // then left alone.
        if (e.getNewLoadStatus().equals(LoadStatus.LOADED) && e.getSource() == mMapView.getMap()) {
            Log.d("onStatusChanged", "INITIALIZED");
            if (mNoImage != null) {
                Log.d("___", "noImage is not null");
                mNoImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCloseInputCallback(BaseMapViewUseCase.CloseInputCallback callback) {
        mCloseInputCallback = callback;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mCloseInputCallback != null) {
            mCloseInputCallback.closeInput();
        }

        return true;
    }

}
