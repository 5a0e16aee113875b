// Stand-in for the watch library's WatchFeaturesService (no registry serves the watch library; see README).
package com.dradania.casiolib.ble.server;

/**
 * The phone's feature service that the watch reads; here only the listener its callers implement.
 */
public class WatchFeaturesService {

  public interface ISendConvoyDataListener {
    void onSendConvoyData(boolean isSuccess);
  }
}
