// Stand-in for ArcGIS Runtime's MapView (a renderer; see README).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.esri.arcgisruntime.concurrent.CompletedFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Multipoint;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that shows a map and the graphics overlays on top of it. The stand-in draws no tiles:
 * it paints a plain background with a grid, then each overlay's graphics where they lie, in Web
 * Mercator. It first shows the map's initial viewpoint (the whole world without one); the app
 * may move the centre, and a drag pans. The map starts loading when the view is on screen.
 */
public class MapView extends View {

    /** The map's spatial reference: Web Mercator, as the tiled basemaps use. */
    private static final SpatialReference WEB_MERCATOR = SpatialReference.create(102100);
    private static final double WORLD_WIDTH = 2 * 20037508.342789244;

    private ArcGISMap map;
    private WrapAroundMode wrapAroundMode = WrapAroundMode.ENABLE_WHEN_SUPPORTED;
    private final List<GraphicsOverlay> graphicsOverlays = new ArrayList<>();
    /** The centre shown, in Web Mercator metres, and the metres per pixel; NaN until known. */
    private double centerX = Double.NaN;
    private double centerY = Double.NaN;
    private double resolution = Double.NaN;
    private final Paint gridPaint = new Paint();

    public MapView(Context context) {
        super(context);
        gridPaint.setColor(0xFFD6DCC8);
        gridPaint.setStrokeWidth(1);
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
        centerX = centerY = resolution = Double.NaN;
        if (map != null && isAttachedToWindow()) {
            map.loadAsync();
        }
        invalidate();
    }

    public ArcGISMap getMap() {
        return map;
    }

    public void setWrapAroundMode(WrapAroundMode wrapAroundMode) {
        this.wrapAroundMode = wrapAroundMode;
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    /** Moves the view so that it is centred on the point, at the same scale. */
    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center) {
        Point p = toMap(center);
        centerX = p.getX();
        centerY = p.getY();
        invalidate();
        return new CompletedFuture<>(true);
    }

    /**
     * The map location under a point of the view (in pixels from its top left), in the map's
     * spatial reference; null while the view has no size yet.
     */
    public Point screenToLocation(android.graphics.Point screenPoint) {
        if (!hasViewpoint()) {
            return null;
        }
        double x = centerX + (screenPoint.x - getWidth() / 2.0) * resolution;
        double y = centerY - (screenPoint.y - getHeight() / 2.0) * resolution;
        return new Point(x, y, WEB_MERCATOR);
    }

    /** Moves the shown area by a drag of the given pixels. */
    void pan(float dx, float dy) {
        if (hasViewpoint()) {
            centerX += dx * resolution;
            centerY -= dy * resolution;
            invalidate();
        }
    }

    /**
     * The stand-in draws only when the view is drawn, so it has no renderer to pause, resume or
     * release.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void dispose() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (map != null) {
            map.loadAsync();
        }
    }

    /** Works out the first viewpoint once the view has a size: the map's initial one fitted in. */
    private boolean hasViewpoint() {
        if (!Double.isNaN(resolution)) {
            return true;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        Viewpoint initial = map == null ? null : map.getInitialViewpoint();
        Envelope extent = initial == null ? null : initial.getTargetGeometry();
        double width = WORLD_WIDTH;
        double height = WORLD_WIDTH;
        Point center = new Point(0, 0, WEB_MERCATOR);
        if (extent != null && !extent.isEmpty()) {
            center = toMap(extent.getCenter());
            width = extent.getWidth();
            height = extent.getHeight();
        }
        if (Double.isNaN(centerX)) {
            centerX = center.getX();
            centerY = center.getY();
        }
        resolution = Math.max(width / getWidth(), height / getHeight());
        if (!(resolution > 0)) {
            resolution = WORLD_WIDTH / getWidth();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEEF0E6);
        if (!hasViewpoint()) {
            return;
        }
        double step = Math.pow(10, Math.ceil(Math.log10(resolution * 100)));
        double left = centerX - getWidth() / 2.0 * resolution;
        double top = centerY + getHeight() / 2.0 * resolution;
        for (double x = Math.ceil(left / step) * step; x < left + getWidth() * resolution; x += step) {
            float sx = (float) ((x - left) / resolution);
            canvas.drawLine(sx, 0, sx, getHeight(), gridPaint);
        }
        for (double y = Math.floor(top / step) * step; y > top - getHeight() * resolution; y -= step) {
            float sy = (float) ((top - y) / resolution);
            canvas.drawLine(0, sy, getWidth(), sy, gridPaint);
        }
        for (GraphicsOverlay overlay : graphicsOverlays) {
            for (Graphic graphic : overlay.getGraphics()) {
                draw(canvas, graphic, left, top);
            }
        }
    }

    private void draw(Canvas canvas, Graphic graphic, double left, double top) {
        Geometry geometry = graphic.getGeometry();
        if (graphic.getSymbol() == null || geometry == null || geometry.isEmpty()) {
            return;
        }
        List<Point> points = new ArrayList<>();
        if (geometry instanceof Point) {
            points.add((Point) geometry);
        } else if (geometry instanceof Polyline) {
            points.addAll(((Polyline) geometry).getPoints());
        } else if (geometry instanceof Multipoint) {
            for (Point point : ((Multipoint) geometry).getPoints()) {
                draw(canvas, new Graphic(point, graphic.getSymbol()), left, top);
            }
            return;
        }
        float[] xy = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            Point p = toMap(points.get(i));
            xy[2 * i] = (float) ((p.getX() - left) / resolution);
            xy[2 * i + 1] = (float) ((top - p.getY()) / resolution);
        }
        graphic.getSymbol().draw(canvas, xy, getResources().getDisplayMetrics());
    }

    /** The point in the map's spatial reference (a point without one is taken to be in it). */
    private static Point toMap(Point point) {
        if (point.getSpatialReference() == null) {
            return point;
        }
        return (Point) GeometryEngine.project(point, WEB_MERCATOR);
    }
}
