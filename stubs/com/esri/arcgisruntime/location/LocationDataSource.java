// Stand-in for ArcGIS Runtime's LocationDataSource (only as the holder of nested listener types named by host peers; see README).
package com.esri.arcgisruntime.location;

/** Holds only the nested types the host peers name. */
public class LocationDataSource {
    public interface HeadingChangedListener {
        void headingChanged(HeadingChangedEvent event);
    }

    public interface LocationChangedListener {
        void locationChanged(LocationChangedEvent event);
    }

    public interface StatusChangedListener {
        void statusChanged(StatusChangedEvent event);
    }

    public static final class HeadingChangedEvent {
    }

    public static final class LocationChangedEvent {
    }

    public static final class StatusChangedEvent {
    }
}
