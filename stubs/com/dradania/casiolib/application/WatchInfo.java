// Stand-in for the watch library's WatchInfo (no registry serves the watch library; see README).
package com.dradania.casiolib.application;

/**
 * A watch the library knows of; here only the listener its callers implement.
 */
public class WatchInfo {

  public interface IOnAdvertiseStateChangedListener {
    void onChangedAdvertiseState(WatchInfo watchInfo);
  }
}
