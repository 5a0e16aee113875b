// Stand-in for ArcGIS Runtime's WrapAroundMode (a renderer's setting; see README).
package com.esri.arcgisruntime.mapping.view;

/** Whether a map view repeats the world sideways when panned past its edge. */
public enum WrapAroundMode {
    ENABLE_WHEN_SUPPORTED,
    DISABLED
}
