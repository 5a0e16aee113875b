/*
 * Result contract for SnsPostingUseCase: each method gets a success flag and an alert message,
 * which is empty on success.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.share.sns;

public interface SnsPostingUseCaseOutput {
    void onFacebookLoginResults(Boolean result, String alertMessage);
    void sendFacebookPostResults(Boolean result, String alertMessage);
    void sendTweetResults( Boolean result,String alertMessage);
}
