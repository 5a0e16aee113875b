// Stand-in for the watch library's PhoneFinderSoundPlayer (no registry serves the watch library; see README).
package com.dradania.casiolib.phonefinder;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the phone finder sound, a file from the app's assets, with MediaPlayer.
 */
public class PhoneFinderSoundPlayer {

  private final AssetManager mAssetManager;

  private MediaPlayer mMediaPlayer;

  public PhoneFinderSoundPlayer(Context context, AssetManager assetManager) {
    this.mAssetManager = assetManager;
  }

  /**
   * Starts the sound, looping; the caller stops it with reset once the play time has passed.
   * @param soundFileName the file's path under the assets
   * @param playTime the play time in ms
   * @return false when the file can't be opened or played
   */
  public boolean playSound(Context context, String soundFileName, int playTime) {
    reset(context);
    if (soundFileName == null) {
      return false;
    }
    MediaPlayer player = new MediaPlayer();
    try (AssetFileDescriptor afd = mAssetManager.openFd(soundFileName)) {
      player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      player.setLooping(true);
      player.prepare();
      player.start();
    } catch (IOException | RuntimeException e) {
      player.release();
      return false;
    }
    mMediaPlayer = player;
    return true;
  }

  /**
   * Stops the sound and frees the player; does nothing when no sound plays.
   */
  public void reset(Context context) {
    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
  }
}
