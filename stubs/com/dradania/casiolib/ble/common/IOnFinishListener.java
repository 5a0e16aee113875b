// Stand-in for the watch library's IOnFinishListener (no registry serves the watch library; see README).
package com.dradania.casiolib.ble.common;

/**
 * Told when a watch operation finishes.
 */
public interface IOnFinishListener {
  void onFinish(boolean isSuccess);
}
