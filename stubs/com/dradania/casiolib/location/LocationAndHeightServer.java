// Stand-in for the watch library's LocationAndHeightServer (no registry serves the watch library; see README).
package com.dradania.casiolib.location;

/**
 * Corrects the watch's altimeter; here only the listener its callers implement.
 */
public class LocationAndHeightServer {

  public interface IOnCorrectAltimeterListener {
    void onFinishCorrectAltimeter(boolean isSuccess);
  }
}
