package com.belritor.pullups.application;

import android.app.Application;

/** The application: holds the process-wide values that the screens and services read. */
public class PowerApp extends Application {
	public static int variant;
	public static int appVariant;
	public static int state;
	public static int sessionId;
	public static int flags;
}
