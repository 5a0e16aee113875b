// Stand-in for ArcGIS for Android 10.x's Graphic (a type named by a host peer's listener; see README).
package com.esri.core.map;

public class Graphic {
}
