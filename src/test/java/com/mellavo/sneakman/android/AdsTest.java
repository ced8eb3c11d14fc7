/*
 * Starts the app anew for each test through Launch and checks its ads by the messages logged under
 * the "Flurry" tag and by the views in the banner layout. On start the log holds, in order, the
 * init line, the session start, the banner's fetch and display, and the interstitial's fetch.
 */
package com.mellavo.sneakman.android;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.flurry.android.ads.FlurryAdErrorType;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The launcher's ads, seen through what the ad stand-in logs and shows. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private final Launch app = new Launch();

	/**
	 * Gives the message of each "Flurry" line logged so far and then clears ShadowLog, so each
	 * call sees only the lines since the one before it.
	 */
	private List<String> log() {
		List<String> lines = ShadowLog.getLogsForTag("Flurry").stream().map(log -> log.msg).collect(Collectors.toList());
		ShadowLog.clear();
		return lines;
	}

	/**
	 * The content view's first child is the launcher's RelativeLayout, whose second child is the
	 * layout the banner's view is put into.
	 */
	private ViewGroup banner() {
		ViewGroup content = app.activity.getWindow().findViewById(android.R.id.content);
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
	}

	@Test
	public void startFetchesBothAndShowsTheBannerStopEndsTheSessionDestroyEndsTheAds() throws Exception {
		List<String> start = List.of("session started for YOUR_FLURRY_API_KEY", "banner fetched: Top Ad Space",
				"banner displayed: Top Ad Space", "interstitial fetched: Full Ad Space");
		List<String> log = log();
		// The init line comes only when the activity is first created, so the other four lines are
		// also what a restart must log.
		assertEquals("init YOUR_FLURRY_API_KEY", log.remove(0));
		assertEquals(start, log);
		assertEquals("Ad: Top Ad Space", ((TextView) banner().getChildAt(0)).getText().toString());

		// Stopping ends only the session; both ads are kept until destroy.
		app.gl.whileDrawing(() -> app.controller.pause().stop());
		assertEquals(List.of("session ended for YOUR_FLURRY_API_KEY"), log());
		app.controller.restart();
		assertEquals(start, log());

		app.controller.stop().destroy();
		assertEquals(List.of("session ended for YOUR_FLURRY_API_KEY", "banner destroyed: Top Ad Space",
				"interstitial destroyed: Full Ad Space"), log());
		assertEquals(0, banner().getChildCount());
	}

	@Test
	public void aFullScreenAdIsShownWhenReadyElseANewOneIsFetched() {
		// Drops the startup lines.
		log();
		app.activity.fullScreenAd();
		assertEquals(List.of("interstitial displayed: Full Ad Space"), log());
		// A second call finds the shown interstitial used, so it destroys it and fetches a new
		// one; the third call displays that one.
		app.activity.fullScreenAd();
		assertEquals(List.of("interstitial destroyed: Full Ad Space", "interstitial fetched: Full Ad Space"), log());
		app.activity.fullScreenAd();
		assertEquals(List.of("interstitial displayed: Full Ad Space"), log());
	}

	@Test
	public void anErrorDestroysThatAd() {
		log();
		// An error on one ad destroys just that ad, and for the banner also empties its layout.
		app.activity.bannerAdListener.onError(null, FlurryAdErrorType.FETCH, 0);
		assertEquals(List.of("banner destroyed: Top Ad Space"), log());
		assertEquals(0, banner().getChildCount());

		app.activity.interstitialAdListener.onError(null, FlurryAdErrorType.RENDER, 0);
		assertEquals(List.of("interstitial destroyed: Full Ad Space"), log());
		// With the interstitial destroyed by the error, this call fetches a new one instead of
		// displaying.
		app.activity.fullScreenAd();
		assertEquals(List.of("interstitial destroyed: Full Ad Space", "interstitial fetched: Full Ad Space"), log());
	}
}
