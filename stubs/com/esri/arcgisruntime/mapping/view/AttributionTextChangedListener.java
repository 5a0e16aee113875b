// Stand-in for ArcGIS Runtime's AttributionTextChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface AttributionTextChangedListener {
    void attributionTextChanged(AttributionTextChangedEvent event);
}
