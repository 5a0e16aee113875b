// Stand-in for ArcGIS for Android 10.x's Geometry (a type named by a host peer's listener; see README).
package com.esri.core.geometry;

public abstract class Geometry {
}
