/*
 * Checks for an active Twitter session and delivers the answer through
 * SnsTwitterSessionUseCaseOutput instead of a return value. The session is read fresh from the
 * session manager on each call, and with a null callback nothing is reported.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.share.sns;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterSession;

public class SnsTwitterSessionUseCase {

    private SnsTwitterSessionUseCaseOutput callback;


    public SnsTwitterSessionUseCase (SnsTwitterSessionUseCaseOutput callback){
        this.callback = callback;
    }

    public void isTwitterSession(){
        //ユースケースのsnsポスティング時にTwitterのセッションチェック
        TwitterSession session = Twitter.getSessionManager().getActiveSession();

        // null でなければログイン済み
        if(session != null && callback != null ){
            // The session is not cached, so repeated calls reflect logins or logouts that happened
            // in between.
            callback.isTwitterSession(true);
        } else if (callback != null) {
            callback.isTwitterSession(false);       //null
        }

    }

}
