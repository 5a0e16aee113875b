// Stand-in for ArcGIS Runtime's FeatureTypeChangedEvent (an event type named by a host peer's listener; see README).
package com.esri.arcgisruntime.mapping.popup;

public final class FeatureTypeChangedEvent {
}
