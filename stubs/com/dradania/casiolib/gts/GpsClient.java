// Stand-in for the watch library's GpsClient (no registry serves the watch library; see README).
package com.dradania.casiolib.gts;

/**
 * Gets the phone's position; here only the listener its callers implement.
 */
public class GpsClient {

  public interface IOnGpsLoadListener {
    void onLoad(android.location.Location location);
  }
}
