/*
 * Application subclass whose only member is one static int shared across the process.
 */
package com.belritor.pullups.application;

import android.app.Application;

/** The application: holds the process-wide state value. */
public class PowerApp extends Application {
	public static int state;
}
