// Stand-in for the watch library's CasioLibPrefs (no registry serves the watch library; see README).
package com.dradania.casiolib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values the watch library stores, kept in the app's SharedPreferences.
 */
public class CasioLibPrefs {

  private static final String PREFS_NAME = "casiolib_prefs";

  private static final String KEY_PHONE_FINDER_SOUND_NAME = "phone_finder_sound_name";

  /**
   * @return the sound file the user chose for the phone finder, or null when none is set
   */
  public static String getPhoneFinderSoundName(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    return prefs.getString(KEY_PHONE_FINDER_SOUND_NAME, null);
  }
}
