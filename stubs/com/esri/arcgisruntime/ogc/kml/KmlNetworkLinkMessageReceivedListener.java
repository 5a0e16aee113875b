// Stand-in for ArcGIS Runtime's KmlNetworkLinkMessageReceivedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.ogc.kml;

public interface KmlNetworkLinkMessageReceivedListener {
    void onKmlNetworkLinkMessageReceived(KmlNetworkLinkMessageReceivedEvent event);
}
