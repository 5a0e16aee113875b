// Stand-in for ArcGIS Runtime's LocatorTask (a geocoding service; see README).
package com.esri.arcgisruntime.tasks.geocode;

import com.esri.arcgisruntime.concurrent.CompletedFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;

import java.util.ArrayList;
import java.util.List;

import standin.Places;

/**
 * Suggests and finds places by name. The stand-in asks no service (it keeps the URL it is given):
 * it matches the text against the stand-ins' small list of real places ({@link Places}), nearest
 * to the preferred search location first.
 */
public class LocatorTask {

    private final String uri;

    public LocatorTask(String uri) {
        this.uri = uri;
    }

    public ListenableFuture<List<SuggestResult>> suggestAsync(String searchText, SuggestParameters parameters) {
        List<SuggestResult> results = new ArrayList<>();
        for (Places.Place place : find(searchText, parameters.preferredSearchLocation, parameters.maxResults)) {
            results.add(new SuggestResult(place.name));
        }
        return new CompletedFuture<>(results);
    }

    public ListenableFuture<List<GeocodeResult>> geocodeAsync(String searchText, GeocodeParameters parameters) {
        List<GeocodeResult> results = new ArrayList<>();
        for (Places.Place place : find(searchText, parameters.preferredSearchLocation, parameters.maxResults)) {
            Point wgs84 = new Point(place.longitude, place.latitude, SpatialReferences.getWgs84());
            results.add(new GeocodeResult((Point) GeometryEngine.project(wgs84, parameters.outputSpatialReference)));
        }
        return new CompletedFuture<>(results);
    }

    private static List<Places.Place> find(String text, Point near, int maxResults) {
        double lat = Double.NaN;
        double lng = Double.NaN;
        if (near != null && !near.isEmpty()) {
            Point p = (Point) GeometryEngine.project(near, SpatialReferences.getWgs84());
            lat = p.getY();
            lng = p.getX();
        }
        List<Places.Place> found = Places.find(text, lat, lng);
        return found.subList(0, Math.min(found.size(), Math.max(0, maxResults)));
    }
}
