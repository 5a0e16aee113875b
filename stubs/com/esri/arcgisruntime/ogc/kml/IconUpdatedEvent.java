// Stand-in for ArcGIS Runtime's IconUpdatedEvent (an event type named by a host peer's listener; see README).
package com.esri.arcgisruntime.ogc.kml;

public final class IconUpdatedEvent {
}
