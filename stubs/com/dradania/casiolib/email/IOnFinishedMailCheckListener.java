// Stand-in for the watch library's IOnFinishedMailCheckListener (no registry serves the watch library; see README).
package com.dradania.casiolib.email;

/**
 * Told when a mail check finishes, with what it found.
 */
public interface IOnFinishedMailCheckListener {
  void onFinishedMailCheck(NewMailInfo newMailInfo, ResultCode resultCode);
}
