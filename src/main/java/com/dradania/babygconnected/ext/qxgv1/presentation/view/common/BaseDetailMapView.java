package com.dradania.babygconnected.ext.qxgv1.presentation.view.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dradania.babygconnected.ext.qxgv1.domain.usecase.BaseMapViewUseCase;
import com.dradania.babygconnected.ext.qxgv1.util.MapManager;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;

import java.util.List;

/**
 * Map of one point (list and detail screens): the first extent around the points, and the
 * placeholder image hidden once the map has loaded.
 */
public class BaseDetailMapView extends BaseMapViewUseCase {

    /**
     * Shown until the map has loaded.
     */
    protected ImageView noImage;

    public BaseDetailMapView(Context context) {
        this.mContext = context;
    }

    /**
     * The points' extent grown 1.5 times, at least baseMapWidth × baseMapHight high. Without a
     * point (no valid place) it is baseMapWidth × baseMapHight around 0°, 0°.
     */
    protected Envelope getInitialMapExtent(List<Point> points) {
        if (points.isEmpty()) {
            return new Envelope(new Point(0, 0, originalSr), baseMapWidth, baseMapHight);
        }
        return MapManager.getInstance().getExtent(points, baseMapWidth, baseMapHight);
    }

    @Override
    public void loadStatusChanged(LoadStatusChangedEvent e) {
        if (e.getNewLoadStatus() == LoadStatus.LOADED && e.getSource() == mMapView.getMap() && noImage != null) {
            noImage.setVisibility(View.GONE);
        }
    }
}
