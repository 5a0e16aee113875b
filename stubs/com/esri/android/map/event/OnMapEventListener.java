// Stand-in for ArcGIS for Android 10.x's OnMapEventListener (a listener interface named by a host peer; see README).
package com.esri.android.map.event;

public interface OnMapEventListener {
}
