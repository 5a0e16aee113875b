// Stand-in for ArcGIS Runtime's NmeaDataSource (only as the holder of nested listener types named by host peers; see README).
package com.esri.arcgisruntime.location;

/** Holds only the nested types the host peers name. */
public class NmeaDataSource {
    public interface LocationChangedListener {
        void onLocationChanged(LocationChangedEvent event);
    }

    public static final class LocationChangedEvent {
    }
}
