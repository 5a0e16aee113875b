// Stand-in for ArcGIS Runtime's LocationDisplay (only as the holder of nested listener types named by host peers; see README).
package com.esri.arcgisruntime.mapping.view;

/** Holds only the nested types the host peers name. */
public class LocationDisplay {
    public interface AutoPanModeChangedListener {
        void onAutoPanModeChanged(AutoPanModeChangedEvent event);
    }

    public interface DataSourceStatusChangedListener {
        void onStatusChanged(DataSourceStatusChangedEvent event);
    }

    public interface LocationChangedListener {
        void onLocationChanged(LocationChangedEvent event);
    }

    public static final class AutoPanModeChangedEvent {
    }

    public static final class DataSourceStatusChangedEvent {
    }

    public static final class LocationChangedEvent {
    }
}
