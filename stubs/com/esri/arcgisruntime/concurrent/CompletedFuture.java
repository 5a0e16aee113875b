// Part of the ArcGIS Runtime stand-in (see README): the done future its async calls return.
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.TimeUnit;

/** A future that holds its value from the start. */
public final class CompletedFuture<V> implements ListenableFuture<V> {

    private final V value;

    public CompletedFuture(V value) {
        this.value = value;
    }

    @Override
    public void addDoneListener(Runnable listener) {
        listener.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() {
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        return value;
    }
}
