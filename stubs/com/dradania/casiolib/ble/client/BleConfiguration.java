// Stand-in for the watch library's BleConfiguration (no registry serves the watch library; see README).
package com.dradania.casiolib.ble.client;

/**
 * Configures the Bluetooth connection; here only the listener its callers implement and the cause it hands them.
 */
public class BleConfiguration {

  /** Why the configuration failed, handed to the listener as it is. */
  public static class FailureCause {
  }

  public interface IOnBleConfigurationListener {
    void onFinish(boolean isSuccess, FailureCause cause, int status, String message);
  }
}
