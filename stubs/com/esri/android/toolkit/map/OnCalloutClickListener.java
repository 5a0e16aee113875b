// Stand-in for ArcGIS for Android 10.x's OnCalloutClickListener (a listener interface named by a host peer; see README).
package com.esri.android.toolkit.map;

public interface OnCalloutClickListener {
    void onCalloutClick(com.esri.core.map.Graphic graphic);
}
