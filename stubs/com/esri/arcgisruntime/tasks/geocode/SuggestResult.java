// Stand-in for ArcGIS Runtime's SuggestResult (a geocoding service's answer; see README).
package com.esri.arcgisruntime.tasks.geocode;

/** A suggested place name. */
public final class SuggestResult {

    private final String label;

    SuggestResult(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
