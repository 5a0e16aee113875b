// Stand-in for ArcGIS Runtime's LoadStatus (a renderer's load state; see README).
package com.esri.arcgisruntime.loadable;

/** Where a loadable object stands in loading. */
public enum LoadStatus {
    NOT_LOADED,
    LOADING,
    LOADED
}
