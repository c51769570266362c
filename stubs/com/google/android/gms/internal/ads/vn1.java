/*
 * Forwards lifecycle calls and execute to t; submit and invoke methods come from
 * AbstractExecutorService and end in execute.
 */
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Stand-in for the ads library's executor decorator: every call goes to the wrapped service t. */
public final class vn1 extends AbstractExecutorService implements nm1 {
    public final ExecutorService t;

    public vn1(ExecutorService t) {
        this.t = t;
    }

    @Override
    public void shutdown() {
        t.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return t.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return t.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return t.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return t.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        t.execute(command);
    }
}
