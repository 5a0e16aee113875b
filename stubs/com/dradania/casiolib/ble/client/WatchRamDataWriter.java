// Stand-in for the watch library's WatchRamDataWriter (no registry serves the watch library; see README).
package com.dradania.casiolib.ble.client;

/**
 * Writes data into the watch's memory; here only the listener its callers implement.
 */
public class WatchRamDataWriter {

  public interface IOnFinishListener {
    void onFinish(boolean isSuccess);
  }
}
