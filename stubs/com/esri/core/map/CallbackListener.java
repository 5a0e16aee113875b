// Stand-in for ArcGIS for Android 10.x's CallbackListener (a listener interface named by a host peer; see README).
package com.esri.core.map;

public interface CallbackListener {
    void onCallback(Object object);
    void onError(Throwable throwable);
}
