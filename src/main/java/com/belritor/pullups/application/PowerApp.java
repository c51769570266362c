package com.belritor.pullups.application;

import android.app.Application;

/** The application: holds the process-wide values that the screens and services read. */
public class PowerApp extends Application {
	public static int state;
}
