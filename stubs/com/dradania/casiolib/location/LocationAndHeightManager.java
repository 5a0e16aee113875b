// Stand-in for the watch library's LocationAndHeightManager (no registry serves the watch library; see README).
package com.dradania.casiolib.location;

/**
 * Tracks position and height; here only the listener its callers implement.
 */
public class LocationAndHeightManager {

  public interface ILocationCallbackListener {
    void onLocationCallback(android.location.Location location, long time, boolean isFixed);
  }
}
