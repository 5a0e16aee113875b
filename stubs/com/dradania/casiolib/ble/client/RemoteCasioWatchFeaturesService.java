// Stand-in for the watch library's RemoteCasioWatchFeaturesService (no registry serves the watch library; see README).
package com.dradania.casiolib.ble.client;

/**
 * The watch's feature service as a client sees it; here only the listener its callers implement.
 */
public class RemoteCasioWatchFeaturesService {

  public interface IWriteConvoyDataListener {
    void onWriteConvoyData(boolean isSuccess);
  }
}
