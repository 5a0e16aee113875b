package com.dradania.casiolib.application;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dradania.casiolib.phonefinder.PhoneFinderSoundPlayer;
import com.dradania.casiolib.util.CasioLibPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler that starts and stops the phone finder (Find Me) sound.
 */
public class FindMeHandler extends Handler {

  /** Message ID that stops the Find Me sound */
  private final static int MSG_HIDE_FIND_ME = 0;

  /** Message IDs that start the Find Me sound; the ID is also the play time in ms */
  private final static int MSG_SHOW_FIND_ME_60SEC = 60 * 1000;
  /**
   * Both show IDs are positive, so handleMessage treats them as play requests. 30 * 1000 gives a
   * 30000 ms play time.
   */
  private final static int MSG_SHOW_FIND_ME_30SEC = 30 * 1000;

  private final Context mContext;

  private final List<IFindMeStateListener> mListeners;

  private final String mDefaultSoundFileName;

  private final PhoneFinderSoundPlayer mSoundPlayer;
  /**
   * This flag is set only when a queued message is handled, so it can lag behind calls to
   * showFindMe and hideFindMe.
   */
  private boolean mFindMePlaying = false;

  public FindMeHandler(Context aContext,String soundFileName) {
      this.mContext=aContext;
      this.mDefaultSoundFileName = soundFileName;
      this.mListeners=new ArrayList<>();
      this.mSoundPlayer = new PhoneFinderSoundPlayer(aContext,aContext.getAssets());
    }

  @Override
  public void handleMessage(Message msg) {
    // Any non-positive what stops the sound. A positive what is the play time in ms, e.g. 60000
    // plays for 60 seconds.
    if (msg.what <= 0) {
      hideFindMeInternal();
    } else {
      showFindMeInternal(msg.what);
    }
  }

  public void addListener(IFindMeStateListener aListener) {
    mListeners.add(aListener);
  }

  public void removeListener(IFindMeStateListener aListener) {
    mListeners.remove(aListener);
  }

  private void notifyOnChangedFindMeState(boolean isPlaying) {
    // Looping over a copy lets a listener add or remove listeners from inside its callback without
    // breaking the loop.
    List<IFindMeStateListener> copyList=new ArrayList<IFindMeStateListener>(mListeners);
    for (IFindMeStateListener listener:copyList) {
      listener.onChangedFindMeState(isPlaying);
    }
  }

  public String getDefaultSoundFileName(){
      return mDefaultSoundFileName;
  }

  /**
   * @return whether the Find Me sound is playing
   */
  public boolean isPlaying() {
    return mFindMePlaying;
  }

  /**
   * Starts the Find Me sound unless it is already playing.
   * @param isLongTime true for 60 seconds, false for 30 seconds
   */
  public void showFindMe(boolean isLongTime) {
    if (!isPlaying()) {
      int showTime = isLongTime ? MSG_SHOW_FIND_ME_60SEC : MSG_SHOW_FIND_ME_30SEC;
      // The start and the timed stop are both queued on this handler, and the stop is delayed by
      // the play time, so it runs after the start.
      sendEmptyMessage(showTime);
      // stop again once the play time has passed
      sendEmptyMessageDelayed(MSG_HIDE_FIND_ME, showTime);
    }
  }

  /**
   * Stops the Find Me sound.
   */
  public void  hideFindMe() {
    // drop the pending timed stop and stop right away
    removeMessages(MSG_HIDE_FIND_ME);
    sendEmptyMessage(MSG_HIDE_FIND_ME);
  }


  private void showFindMeInternal(int showTime) {
    playPhoneFinderSound(showTime);
    mFindMePlaying = true;
    notifyOnChangedFindMeState(true);
  }

  private void hideFindMeInternal() {
    stopPhoneFinderSound();
    mFindMePlaying = false;
    notifyOnChangedFindMeState(false);
  }

  private void playPhoneFinderSound(int showTime) {
    String soundName = CasioLibPrefs.getPhoneFinderSoundName(mContext);
    // If no sound name is stored, the default file is used.
    if (soundName == null) {
      soundName = mDefaultSoundFileName;
    }

    // fall back to the default sound if the chosen one can't be played
    if (!mSoundPlayer.playSound(mContext, soundName,showTime)) {
      mSoundPlayer.playSound(mContext, mDefaultSoundFileName,showTime);
    }
  }

  private void stopPhoneFinderSound() {
      mSoundPlayer.reset(mContext);
  }

  public static interface IFindMeStateListener {
    public void onChangedFindMeState(boolean isPlaying);
  }
}
