/*
 * Serializes asynchronous country-code requests to the registered observer through one queue,
 * mListenerList, whose head is the request currently outstanding. The getCountryCodeInternal
 * overloads enqueue a request and send it only when nothing is pending. The observer answers by
 * calling setCountryCode on this object, which delivers the result, drops the answered entries and
 * sends the next head. Answers to requests without a location are cached in mBeforeCountry for
 * getAndRefreshCountryCodeInternal. The getCountryCodeSyncInternal overloads bypass the queue and
 * block on an executor thread instead.
 */
package com.dradania.babygconnected.ext.common.util;

import com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener;
import com.dradania.babygconnected.ext.common.xamarin.EXTRequestCountryCodeObserver;
import com.dradania.babygconnected.ext.common.xamarin.WatchIFReceptorInternal;
import com.dradania.babygconnected.ext.gsquad.util._Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CountryCodeDataSource implements EXTCountryCodeListener {

    public void setObserver(EXTRequestCountryCodeObserver observer) {
        // Without an observer, every getCountryCodeInternal and getCountryCodeSyncInternal call
        // answers "99" at once instead of queuing.
        mEXTRequestCountryCodeObserver = observer;
    }

    private EXTRequestCountryCodeObserver mEXTRequestCountryCodeObserver = null;
    private final List<CountryCodeDataLocation> mListenerList = new ArrayList<>();
    /**
     * Written only when an answer arrives while a request without a location is at the head;
     * location answers never change it.
     */
    private String mBeforeCountry = null; //直前に取得した国コード

    @Override
    public void setCountryCode(String countryCode) {
        _Log.d("###CountryCodeDataSource:setCountryCode: " + countryCode);
        List<CountryCodeDataLocation> removeListenerList = new ArrayList<>();
        CountryCodeDataLocation nextListener = null;
        synchronized (mListenerList) {
            if ((mListenerList.size() > 0)) {
                CountryCodeDataLocation locListener = mListenerList.get(0);
                // One answer without a location satisfies every queued request without a location,
                // but a location answer fits only the head. Example: with queue [A none, B
                // location, C none] and answer X, A and C get X, B becomes head and is sent with
                // its coordinates.
                if (locListener.locationEnable == false) {
                    mBeforeCountry = countryCode;
                    for(CountryCodeDataLocation listener: mListenerList){
                        if(listener.locationEnable == false) {
                            removeListenerList.add(listener);
                        }
                    }
                }
                else{
                    removeListenerList.add(locListener);
                }
            }
            mListenerList.removeAll(removeListenerList);
            if(mListenerList.size() > 0) {
                nextListener = mListenerList.get(0);
            }
        }

        // Listeners are called after the synchronized block, so listener code never runs while
        // mListenerList is locked.
        for(CountryCodeDataLocation listener: removeListenerList){
            listener.listener.setCountryCode(countryCode);
        }
        // If the queue is empty afterwards, nothing is sent until the next getCountryCodeInternal
        // call.
        if(nextListener != null && mEXTRequestCountryCodeObserver != null) {
            if (nextListener.locationEnable == false) {
                _Log.d("###mEXTRequestCountryCodeObserver.getCountryCode:");
                mEXTRequestCountryCodeObserver.getCountryCode(this);
                return;
            }
            _Log.d("###mEXTRequestCountryCodeObserver.getCountryCode:latitude:" + nextListener.latitude + "/longitude:" + nextListener.longitude);
            mEXTRequestCountryCodeObserver.getCountryCode(nextListener.latitude, nextListener.longitude, this);
        }
    }

    public void getCountryCodeInternal(EXTCountryCodeListener countryCodeListener) {

        if (mEXTRequestCountryCodeObserver == null) {
            countryCodeListener.setCountryCode("99");//遷移先アプリ側でObserverが設定されていない場合、デフォルトとして"99"(設定エラー国コード)を設定
            return;
        }

        CountryCodeDataLocation dataLocation = new CountryCodeDataLocation(countryCodeListener);
        synchronized (mListenerList) {
            // Entries without a location are equal when they share the same listener, so
            // registering the same listener twice keeps one entry.
            if (mListenerList.contains(dataLocation)) {
                //既に存在する場合は何もせず終了
                return;
            }
            //ロケーションなしのリクエストが既にある場合は追加して結果を待つ
            for(CountryCodeDataLocation listener: mListenerList){
                // The pending request without a location will answer this one too, so it waits
                // without a new send.
                if(listener.locationEnable == false){
                    mListenerList.add(dataLocation);
                    return;
                }
            }
            // Here the queue holds only location requests, so a non-empty queue means the new
            // entry waits and setCountryCode sends it when it reaches the head.
            boolean pending = mListenerList.size() > 0;
            mListenerList.add(dataLocation);
            if (pending) {
                //既にリクエストがある場合は遅延
                return;
            }
        }

        _Log.d("###mEXTRequestCountryCodeObserver.getCountryCode:");
        // Sent only when no other request is queued; otherwise setCountryCode sends it in turn.
        mEXTRequestCountryCodeObserver.getCountryCode(this);//遷移先アプリ側実装のメソッド
    }

    public void getCountryCodeInternal(double latitude, double longitude, EXTCountryCodeListener countryCodeListener) {

        CountryCodeDataLocation dataLocation = new CountryCodeDataLocation(countryCodeListener, latitude, longitude);
        if (mEXTRequestCountryCodeObserver == null) {
            countryCodeListener.setCountryCode("99");//遷移先アプリ側でObserverが設定されていない場合、デフォルトとして"99"(設定エラー国コード)を設定
            return;
        }

        synchronized (mListenerList) {
            //リクエストが一つでも残っている場合は後処理
            if (mListenerList.size() > 0) {
                // Unlike the overload without a location, any pending request makes this one wait.
                // A duplicate here needs the same listener and identical coordinates.
                if (mListenerList.contains(dataLocation) == false) {
                    mListenerList.add(dataLocation);
                }
                //既にリクエストがある場合は遅延
                return;
            } else {
                mListenerList.add(dataLocation);
            }
        }

        _Log.d("###mEXTRequestCountryCodeObserver.getCountryCode:latitude:" + latitude + "/longitude:" + longitude);
        mEXTRequestCountryCodeObserver.getCountryCode(latitude, longitude, this);//遷移先アプリ側実装のメソッド
    }

    public String getAndRefreshCountryCodeInternal(boolean isChina) {

        // Each call passes a fresh anonymous listener that ignores the answer, so it is never a
        // duplicate. Its only effect is to start or join a request without a location, whose
        // answer refreshes mBeforeCountry.
        getCountryCodeInternal(new EXTCountryCodeListener() {
            @Override
            public void setCountryCode(String countryCode) {
            }
        });

        // Read right after the request is sent, so unless the observer answered within that call
        // this is an earlier answer, or null before any. Example: null with isChina true gives
        // "CN"; null with isChina false gives null.
        String tempCountryCode = mBeforeCountry;
        if (isChina == true && (tempCountryCode == null || "99".equals(tempCountryCode))) {
            //中国の場合は未取得・エラー時に"CN"を返す
            tempCountryCode = "CN";
        }

        return tempCountryCode;
    }

    public String getCountryCodeSyncInternal() {
        String countryCode = "99";

        if (mEXTRequestCountryCodeObserver == null) {
            return countryCode;//"99"(設定エラー国コード)
        }
        _Log.d("###mEXTRequestCountryCodeObserver.getCountryCodeSync:");
        // A new pool is made per call and shut down after the result; future.get blocks this
        // thread until the observer's synchronous lookup returns.
        ExecutorService executor = Executors.newCachedThreadPool();

        Future future = executor.submit(new CallbleGetCountryCodeSync(mEXTRequestCountryCodeObserver));
        try {
            // An interrupt or an exception from the lookup is only logged and leaves "99" as the
            // result.
            countryCode = (String) future.get();
            _Log.d("###CountryCodeDataSource:getCountryCodeSyncInternal:" + countryCode + "から終了を受付");
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        executor.shutdown();

        _Log.d("###CountryCodeDataSource:getCountryCodeSyncInternal:メイン終了" + countryCode);
        return countryCode;
    }

    public String getCountryCodeSyncInternal(double latitude, double longitude) {
        String countryCode = "99";

        if (mEXTRequestCountryCodeObserver == null) {
            return countryCode;//"99"(設定エラー国コード)
        }
        _Log.d("###mEXTRequestCountryCodeObserver.getCountryCodeSync:latitude:" + latitude + "/longitude:" + longitude);
        ExecutorService executor = Executors.newCachedThreadPool();

        // Same flow as the overload above, but the Callable sleeps one second before the location
        // lookup, so this call blocks at least that long.
        Future future = executor.submit(new CallbleGetCountryCodeSync(mEXTRequestCountryCodeObserver, latitude, longitude));
        try {
            countryCode = (String) future.get();
            _Log.d("###CountryCodeDataSource:getCountryCodeSyncInternal:" + countryCode + "から終了を受付");
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        executor.shutdown();

        _Log.d("###CountryCodeDataSource:getCountryCodeSyncInternal:" + countryCode + "(latitude:" + latitude + "/longitude:" + longitude + ")");
        return countryCode;
    }

    private static class CountryCodeDataLocation {
        private boolean locationEnable = false;
        private EXTCountryCodeListener listener;
        private double latitude = 0;
        private double longitude = 0;

        private CountryCodeDataLocation(EXTCountryCodeListener listener){
            this.listener = listener;
            this.locationEnable = false;
            this.latitude = 0;
            this.longitude = 0;
        }
        private CountryCodeDataLocation(EXTCountryCodeListener listener, double latitude, double longitude){
            this.listener = listener;
            this.locationEnable = true;
            this.latitude = latitude;
            this.longitude = longitude;
        }
        @Override
        public boolean equals(Object obj) {
            // Entries match only with an equal listener and the same locationEnable. Location
            // entries also need exactly equal coordinates, so 35.0 and 35.0000001 count as
            // different requests.
            if(obj instanceof CountryCodeDataLocation){
                final CountryCodeDataLocation data = (CountryCodeDataLocation)obj;
                if(listener.equals(data.listener)){

                    if(locationEnable == data.locationEnable){
                        if(locationEnable == false){
                            return true;
                        }
                        else{
                            if(latitude == data.latitude && longitude == data.longitude){
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * These static methods forward to WatchIFReceptorInternal rather than using an instance of
     * this class.
     */
    public static void getCountryCode(EXTCountryCodeListener countryCodeListener) {
        WatchIFReceptorInternal.getCountryCode(countryCodeListener);
    }

    public static void getCountryCode(double latitude, double longitude, EXTCountryCodeListener countryCodeListener) {
        WatchIFReceptorInternal.getCountryCode(latitude, longitude, countryCodeListener);
    }

    public static String getAndRefreshCountryCode(boolean isChina) {
        return WatchIFReceptorInternal.getAndRefreshCountryCode(isChina);
    }

    public static String getCountryCodeSync() {
        return WatchIFReceptorInternal.getCountryCodeSync();
    }

    public static String getCountryCodeSync(double latitude, double longitude) {
        return WatchIFReceptorInternal.getCountryCodeSync(latitude, longitude);
    }
}
