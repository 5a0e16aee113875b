// Stand-in for ArcGIS Runtime's ListChangedEvent (an event type named by a host peer's listener; see README).
package com.esri.arcgisruntime.util;

public final class ListChangedEvent {
}
