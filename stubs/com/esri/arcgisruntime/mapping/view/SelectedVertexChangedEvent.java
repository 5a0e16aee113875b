// Stand-in for ArcGIS Runtime's SelectedVertexChangedEvent (an event type named by a host peer's listener; see README).
package com.esri.arcgisruntime.mapping.view;

public final class SelectedVertexChangedEvent {
}
