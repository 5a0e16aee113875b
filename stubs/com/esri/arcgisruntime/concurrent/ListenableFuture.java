// Stand-in for ArcGIS Runtime's ListenableFuture (a renderer's async result; see README).
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.Future;

/**
 * The result of an asynchronous call. The stand-in does its work at once, so every future it hands
 * out is already done (see {@link CompletedFuture}).
 */
public interface ListenableFuture<V> extends Future<V> {

    /** Runs the listener once the result is there: at once when it is. */
    void addDoneListener(Runnable listener);
}
