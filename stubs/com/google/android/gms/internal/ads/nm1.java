package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

/** Stand-in for the ads library's listening executor service type. */
public interface nm1 extends ExecutorService {
}
