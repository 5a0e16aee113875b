// Stand-in for ArcGIS for Android 10.x's PopupEditingListener (a listener interface named by a host peer; see README).
package com.esri.android.map.event;

public interface PopupEditingListener {
    void onAddAttachment();
    void onCancel();
    boolean onDelete();
    void onGeometryEditing(com.esri.core.geometry.Geometry geometry);
    void onSave(java.util.Map map);
    void onStartEditing();
}
