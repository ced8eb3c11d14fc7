/*
 * Stand-in for Flurry's banner ad (see FlurryAgent). fetchAd readies a placeholder and reports it
 * fetched; displayAd puts the placeholder, a plain text view, into the banner's layout.
 */
package com.flurry.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class FlurryAdBanner {

	private final Context context;
	private final ViewGroup layout;
	private final String adSpace;
	private FlurryAdBannerListener listener;
	private boolean fetched;

	public FlurryAdBanner(Context context, ViewGroup layout, String adSpace) {
		this.context = context;
		this.layout = layout;
		this.adSpace = adSpace;
	}

	public void setListener(FlurryAdBannerListener listener) {
		this.listener = listener;
	}

	/**
	 * In this stub a fetch is immediate and offline, calling onFetched before returning, unlike
	 * Flurry, whose fetch goes over the network.
	 */
	public void fetchAd() {
		fetched = true;
		Log.i(FlurryAgent.TAG, "banner fetched: " + adSpace);
		if (listener != null)
			listener.onFetched(this);
	}

	public void displayAd() {
		if (!fetched)
			return;
		TextView placeholder = new TextView(context);
		placeholder.setText("Ad: " + adSpace);
		placeholder.setTextColor(Color.BLACK);
		placeholder.setBackgroundColor(Color.YELLOW);
		layout.removeAllViews();
		layout.addView(placeholder);
		Log.i(FlurryAgent.TAG, "banner displayed: " + adSpace);
	}

	public void destroy() {
		fetched = false;
		layout.removeAllViews();
		Log.i(FlurryAgent.TAG, "banner destroyed: " + adSpace);
	}
}
