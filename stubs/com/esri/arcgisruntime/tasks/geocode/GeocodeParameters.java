// Stand-in for ArcGIS Runtime's GeocodeParameters (a geocoding service's query; see README).
package com.esri.arcgisruntime.tasks.geocode;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;

/** How to find places: how many at most, near which point first, and in which spatial reference. */
public class GeocodeParameters {

    int maxResults = 1;
    Point preferredSearchLocation;
    SpatialReference outputSpatialReference = SpatialReferences.getWgs84();

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public void setPreferredSearchLocation(Point preferredSearchLocation) {
        this.preferredSearchLocation = preferredSearchLocation;
    }

    public void setOutputSpatialReference(SpatialReference outputSpatialReference) {
        this.outputSpatialReference = outputSpatialReference;
    }
}
