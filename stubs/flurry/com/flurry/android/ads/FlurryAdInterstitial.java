/*
 * Stand-in for Flurry's full-screen ad (see FlurryAgent). fetchAd readies it and reports it
 * fetched; displayAd logs the placeholder it shows and uses the ad up.
 */
package com.flurry.android.ads;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class FlurryAdInterstitial {

	private final String adSpace;
	private FlurryAdInterstitialListener listener;
	private boolean ready;

	public FlurryAdInterstitial(Context context, String adSpace) {
		this.adSpace = adSpace;
	}

	public void setListener(FlurryAdInterstitialListener listener) {
		this.listener = listener;
	}

	public void fetchAd() {
		ready = true;
		Log.i(FlurryAgent.TAG, "interstitial fetched: " + adSpace);
		if (listener != null)
			listener.onFetched(this);
	}

	public boolean isReady() {
		return ready;
	}

	public void displayAd() {
		if (!ready)
			return;
		ready = false;
		Log.i(FlurryAgent.TAG, "interstitial displayed: " + adSpace);
		if (listener != null)
			listener.onDisplay(this);
	}

	public void destroy() {
		ready = false;
		Log.i(FlurryAgent.TAG, "interstitial destroyed: " + adSpace);
	}
}
