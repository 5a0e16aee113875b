// Stand-in for ArcGIS for Android 10.x's TaskListener (a listener interface named by a host peer; see README).
package com.esri.core.internal.tasks;

public interface TaskListener {
    void onCompletion(short status, Object result);
    void onError(Throwable throwable);
}
