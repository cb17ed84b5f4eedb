/*
 * Wraps an observer so that its onNext, onError and onComplete are kept from running concurrently.
 * Whichever thread wins the emitting flag under the lock calls downstream directly; threads
 * arriving meanwhile append their notification to a shared queue, which the winner drains before
 * releasing the flag. The volatile terminated flag turns calls after an error or completion into
 * no-ops, with late errors reported through PluginErrors.
 */
package app.serial;

import torsalor.AnalysisHelper;

import torsalor.ConstructorAccessTag;

import disposable.Disposable;

import helper.DisposableHelper;

import plugins.PluginErrors;

import reactive.Observer;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public final boolean delayError;

    /**
     * Set by onSubscribe; dispose, isDisposed and the null check in onNext need it to be set
     * first.
     */
    public Disposable upstream;

    public boolean emitting;
    public ConstructorAccessTag<Object> queue;

    public volatile boolean terminated;

    public SerializedObserver(Observer<? super T> actual) {
        this(actual, false);
    }

    public SerializedObserver(Observer<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only an accepted upstream is stored, and downstream receives this wrapper so its dispose
        // calls reach upstream.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }
        // A null item is treated as a protocol error: upstream is cancelled and the stream ends
        // with a NullPointerException.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // Another thread is emitting, so the item is queued for that thread to deliver; the
            // queue is created lazily.
            if (emitting) {
                ConstructorAccessTag<Object> q = queue;
                if (q == null) {
                    q = new ConstructorAccessTag<Object>(4);
                    queue = q;
                }
                q.add(AnalysisHelper.next(t));
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        // Delivers anything other threads queued while downstream.onNext ran.
        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            PluginErrors.report(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                reportError = true;
            } else {
                // Terminal state is fixed now so later calls stop, but the error is left in the
                // queue for the emitting thread; with delayError it is appended after queued
                // items, otherwise it goes in through setFirst.
                if (emitting) {
                    terminated = true;
                    ConstructorAccessTag<Object> q = queue;
                    if (q == null) {
                        q = new ConstructorAccessTag<Object>(4);
                        queue = q;
                    }
                    Object err = AnalysisHelper.error(t);
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }
                terminated = true;
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            PluginErrors.report(t);
            return;
        }
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                ConstructorAccessTag<Object> q = queue;
                if (q == null) {
                    q = new ConstructorAccessTag<Object>(4);
                    queue = q;
                }
                q.add(AnalysisHelper.complete());
                return;
            }
            terminated = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    // Hands queued notifications to the downstream until the queue is empty or accept returns true.
    public void drainQueue() {
        ConstructorAccessTag<Object> q;
        for (;;) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    // emitting is cleared only when a fresh check finds nothing queued, so an item
                    // added during delivery is never left stranded.
                    emitting = false;
                    return;
                }
                // Taking the batch and nulling the field under the lock lets new items collect in
                // a fresh queue while this batch is delivered outside the lock.
                queue = null;
            }

            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
