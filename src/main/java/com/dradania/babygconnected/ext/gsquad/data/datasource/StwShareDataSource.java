package com.dradania.babygconnected.ext.gsquad.data.datasource;

/**
 * Data source for sharing to social networks. Only its listener, which the host implements, is
 * named in this code.
 */
public class StwShareDataSource {

    /**
     * Told the URL to share, or the error that stopped getting it.
     */
    public interface GetSnsUrlListener {
        void onError(int errorCode);

        void onSuccess(String url);
    }
}
