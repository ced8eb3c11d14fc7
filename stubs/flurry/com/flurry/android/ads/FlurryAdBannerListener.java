/* Stand-in for Flurry's banner callbacks (see FlurryAgent). */
package com.flurry.android.ads;

/**
 * Banner ad callbacks, one per lifecycle event plus errors.
 */
public interface FlurryAdBannerListener {
	void onFetched(FlurryAdBanner banner);

	void onRendered(FlurryAdBanner banner);

	void onShowFullscreen(FlurryAdBanner banner);

	void onCloseFullscreen(FlurryAdBanner banner);

	void onAppExit(FlurryAdBanner banner);

	void onClicked(FlurryAdBanner banner);

	void onVideoCompleted(FlurryAdBanner banner);

	void onError(FlurryAdBanner banner, FlurryAdErrorType type, int code);
}
