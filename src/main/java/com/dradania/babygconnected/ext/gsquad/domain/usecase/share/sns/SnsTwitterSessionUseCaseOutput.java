/*
 * Receives the session check result: true when an active Twitter session exists.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.share.sns;

public interface SnsTwitterSessionUseCaseOutput {
    void isTwitterSession(Boolean result);
}
