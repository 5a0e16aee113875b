// Stand-in for ArcGIS Runtime's SuggestParameters (a geocoding service's query; see README).
package com.esri.arcgisruntime.tasks.geocode;

import com.esri.arcgisruntime.geometry.Point;

/** How to suggest places: how many at most, and near which point first. */
public class SuggestParameters {

    int maxResults = 5;
    Point preferredSearchLocation;

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public void setPreferredSearchLocation(Point preferredSearchLocation) {
        this.preferredSearchLocation = preferredSearchLocation;
    }
}
