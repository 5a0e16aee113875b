// Stand-in for ArcGIS Runtime's RouteTracker (only as the holder of nested listener types named by host peers; see README).
package com.esri.arcgisruntime.navigation;

/** Holds only the nested types the host peers name. */
public class RouteTracker {
    public interface NewVoiceGuidanceListener {
        void onNewVoiceGuidance(NewVoiceGuidanceEvent event);
    }

    public interface RerouteCompletedListener {
        void onRerouteCompleted(RerouteCompletedEvent event);
    }

    public interface RerouteStartedListener {
        void onRerouteStarted(RerouteStartedEvent event);
    }

    public interface TrackingStatusChangedListener {
        void onTrackingStatusChanged(TrackingStatusChangedEvent event);
    }

    public static final class NewVoiceGuidanceEvent {
    }

    public static final class RerouteCompletedEvent {
    }

    public static final class RerouteStartedEvent {
    }

    public static final class TrackingStatusChangedEvent {
    }
}
