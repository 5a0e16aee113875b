// Stand-in for the watch library's WatchDataForLogReceiver (no registry serves the watch library; see README).
package com.dradania.casiolib.ble.client;

/**
 * Receives log data from the watch; here only the listeners its callers implement.
 */
public class WatchDataForLogReceiver {

  public interface IOnFinishListener {
    void onFinish(boolean isSuccess);
  }

  public interface IOnFinishReceiveDataListener {
    void onFinish(boolean isSuccess, byte[] data);
  }
}
