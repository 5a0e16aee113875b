// Stand-in for the watch library's DstWatchStateValuesCreator (no registry serves the watch library; see README).
package com.dradania.casiolib.ble.client;

/**
 * Reads and writes the watch's daylight saving state; here only the listeners its callers implement.
 */
public class DstWatchStateValuesCreator {

  public interface IOnReadDstWatchStateValuesListener {
    void onReadDstWatchStateValues(int result);
  }

  public interface IOnWriteDstWatchStateValuesListener {
    void onWriteDstWatchStateValues(int result);
  }
}
