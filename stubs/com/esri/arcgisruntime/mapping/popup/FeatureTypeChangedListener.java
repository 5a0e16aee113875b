// Stand-in for ArcGIS Runtime's FeatureTypeChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.popup;

public interface FeatureTypeChangedListener {
    void featureTypeChanged(FeatureTypeChangedEvent event);
}
