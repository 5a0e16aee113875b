// Stand-in for ArcGIS Runtime's KmlTourCurrentPositionChangedEvent (an event type named by a host peer's listener; see README).
package com.esri.arcgisruntime.ogc.kml;

public final class KmlTourCurrentPositionChangedEvent {
}
