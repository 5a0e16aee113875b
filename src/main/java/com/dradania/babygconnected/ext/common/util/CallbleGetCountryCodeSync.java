/*
 * Wraps a blocking country-code lookup on the registered observer as a Callable, so
 * CountryCodeDataSource can run it on an executor and wait on the Future. One constructor asks
 * without a location. The other stores coordinates and sets latlangFlag so that call uses the
 * location overload. The private testHttps helper performs an HTTPS GET and returns the response
 * body as one string.
 */
package com.dradania.babygconnected.ext.common.util;

import com.dradania.babygconnected.ext.common.xamarin.EXTRequestCountryCodeObserver;
import com.dradania.babygconnected.ext.gsquad.util._Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

public class CallbleGetCountryCodeSync implements Callable {

    private EXTRequestCountryCodeObserver mEXTRequestCountryCodeObserver;
    /**
     * Stay zero unless the location constructor set them, and are read only when latlangFlag is
     * true.
     */
    double latitude = 0, longitude = 0;
    boolean latlangFlag = false;

    public CallbleGetCountryCodeSync(EXTRequestCountryCodeObserver observer){
        this.mEXTRequestCountryCodeObserver = observer;
    }

    public CallbleGetCountryCodeSync(EXTRequestCountryCodeObserver observer, double inputLatitude, double inputLongitude){

        this.mEXTRequestCountryCodeObserver = observer;
        latitude = inputLatitude;
        longitude = inputLongitude;
        latlangFlag = true;
    }

    @Override
    public Object call() throws Exception {
        // Returned unchanged if the wait is interrupted; other exceptions leave call and reach the
        // caller's Future as an ExecutionException.
        String countryCode = "99";


        try {
            if(latlangFlag) {
                _Log.d("###mCallbleGetCountryCodeSync:" + Thread.currentThread().getId() + "：" + "sleep前");
                // The location lookup starts one second after call begins, so a blocking caller
                // waits at least that long.
                Thread.sleep(1000);
                countryCode = mEXTRequestCountryCodeObserver.getCountryCodeSync(latitude, longitude);
                _Log.d("###mCallbleGetCountryCodeSync:" + Thread.currentThread().getId() + "：" + "sleep後");
            }
            else {
                countryCode = mEXTRequestCountryCodeObserver.getCountryCodeSync();
            }
        }catch (InterruptedException e) {
            e.printStackTrace();
            return countryCode;
        }

        _Log.d("###mCallbleGetCountryCodeSync:"+countryCode + " currentThreadID:" + Thread.currentThread().getId());

        return countryCode;
    }

    private String testHttps() {
        StringBuilder result_text = new StringBuilder();
        String yahooUrl = "https://www.yahoo.co.jp";
        InputStream yahooData = null;
        HttpsURLConnection conn = null;

        try {
            URL url = new URL(yahooUrl);
            conn = (HttpsURLConnection) url.openConnection();
            // A stalled connect or read gives up after three seconds with an IOException, which
            // the catch below logs.
            conn.setConnectTimeout(3000); // 接続タイムアウト時間
            conn.setReadTimeout(3000); // レスポンス返却タイムアウト
            conn.setRequestMethod("GET");
            conn.connect();

            // ステータスが200以外だったらエラーとする
            final int responseCode = conn.getResponseCode();
            // Any status other than 200 becomes an IOException, so the method returns an empty
            // string in that case.
            if( responseCode != HttpURLConnection.HTTP_OK ) {
                throw new IOException( "HTTP responseCode: " + responseCode );
            }

            yahooData = conn.getInputStream();

            if (yahooData != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                        yahooData, "UTF-8"));
                // １行ずつ読み込み
                String line = "";
                // Lines are appended without separators, so the returned text contains no line
                // breaks.
                while ((line = bufferedReader.readLine()) != null) {
                    result_text.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the stream and disconnecting happen in finally, so they also run after a
            // timeout or a non-200 status.
            if (null != yahooData) {
                try {
                    yahooData.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                conn.disconnect();
            }
        }

        _Log.d("###mCallbleGetCountryCodeSync:" + result_text.toString());
        return result_text.toString();
    }
}
