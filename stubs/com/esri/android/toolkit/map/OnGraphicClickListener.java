// Stand-in for ArcGIS for Android 10.x's OnGraphicClickListener (a listener interface named by a host peer; see README).
package com.esri.android.toolkit.map;

public interface OnGraphicClickListener {
    void onGraphicClick(com.esri.core.map.Graphic graphic);
}
