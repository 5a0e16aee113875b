// Stand-in for the watch library's WatchDataForQW3475LogReceiver (no registry serves the watch library; see README).
package com.dradania.casiolib.ble.client;

/**
 * Receives log data from one watch model; here only the listener its callers implement.
 */
public class WatchDataForQW3475LogReceiver {

  public interface IOnFinishListener {
    void onFinish(boolean isSuccess);
  }
}
