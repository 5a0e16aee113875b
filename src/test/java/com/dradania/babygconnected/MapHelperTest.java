/*
 * Checks the common MapHelper's degree-minute-second text and MapManager's China check, map centre
 * and zoom level, each after Qxgv1Application.libraryInitialize.
 */
package com.dradania.babygconnected;

import com.dradania.babygconnected.ext.common.util.MapHelper;
import com.dradania.babygconnected.ext.qxgv1.util.MapManager;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The degree-minute-second text of the common map helper, as the time-and-place screens show it,
 * and the map manager's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {

    @Test
    public void dmsTextTakesTheHemisphereFromTheSign() {
        Qxgv1Application.libraryInitialize(RuntimeEnvironment.getApplication(), null);
        // 35.6895 gives 35°, then 0.6895 x 60 = 41.37 gives 41', then 0.37 x 60 = 22.2". Seconds
        // keep one decimal place.
        assertEquals("N 35°41'22.2\" / E 139°41'30.2\"", MapHelper.getDMSString(35.6895, 139.69171));
        // The text is read as latitude, longitude, altitude; negative values give S and W, and 36
        // seconds prints as 36.0.
        assertEquals("S 33°52'4.1\" / W 151°12'36.0\"", MapHelper.getDmsFromLonlatati("-33.8678,-151.21,0"));
    }

    @Test
    public void mapManagerReadsAPointAsLongitudeLatitudeTheCentreInViewPixelsAndEachLevelsScale() {
        Qxgv1Application.libraryInitialize(RuntimeEnvironment.getApplication(), null);
        MapManager maps = MapManager.getInstance();
        assertTrue(maps.isLocationInChina(new Point(116.39, 39.91, SpatialReferences.getWgs84())));

        MapView map = new MapView(RuntimeEnvironment.getApplication());
        // The view is laid out at 400 x 400 pixels before a centre is set.
        map.layout(100, 200, 500, 600);
        map.setViewpointCenterAsync(new Point(1000, 2000, SpatialReference.create(102100)));
        Point centre = maps.getCenterAt(map);
        assertEquals(1000, centre.getX(), 1e-6);
        // The centre comes back in the same web-mercator coordinates it was set in.
        assertEquals(2000, centre.getY(), 1e-6);

        // A scale of 4000 falls on zoom level 18.
        assertEquals(18, maps.getZoomLevelFromScale(4000));
    }
}
