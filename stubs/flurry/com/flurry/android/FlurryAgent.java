/*
 * Stand-in for Flurry's analytics agent (the ad and analytics service is not rebuilt here).
 * It keeps only the calls AndroidLauncher makes and logs each one under the tag "Flurry".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	public static final String TAG = "Flurry";

	private static String apiKey;

	private FlurryAgent() {
	}

	/** The stand-in's log lines are all it shows, so they are written either way. */
	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String key) {
		apiKey = key;
		Log.i(TAG, "init " + key);
	}

	public static void onStartSession(Context context) {
		Log.i(TAG, "session started for " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session ended for " + apiKey);
	}
}
