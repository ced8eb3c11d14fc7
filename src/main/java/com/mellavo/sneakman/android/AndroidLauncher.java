/*
 * Android activity that hosts the game view and stacks a banner ad layout on top of it. It also
 * implements the game's ActionResolver, so game code can ask for a full-screen ad. onCreate starts
 * the analytics agent, creates the banner and interstitial with their listeners, makes the window
 * fullscreen and builds the layout. onStart opens a session and fetches both ads, onStop ends the
 * session, and onDestroy destroys both ads. The banner is displayed as soon as it is fetched. The
 * interstitial waits until fullScreenAd finds it ready.
 */
package com.mellavo.sneakman.android;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.mellavo.adcontrol.ActionResolver;
import com.mellavo.sneakman.SneakManGame;

public class AndroidLauncher extends AndroidApplication implements ActionResolver{

	private static final String mApiKey = "YOUR_FLURRY_API_KEY";

	private static final String appnext_placement_id = "YOUR_APPNEXT_PLACEMENT_ID";
	
	private FrameLayout adLayout;
    private RelativeLayout layout;
    private RelativeLayout mBanner;
	
	private FlurryAdBanner mFlurryAdBanner = null;
	private String adSpace = "Top Ad Space";
	
	/**
	 * fullScreenAd can replace this object, and the listener reaches it through the field, so
	 * listener callbacks act on whichever object is current.
	 */
	private FlurryAdInterstitial mFlurryAdInterstitial = null;
	private String adSpaceFull = "Full Ad Space";
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FlurryAgent.setLogEnabled(false);
		// The agent is initialised with the key before any ad object is created.
		FlurryAgent.init(this, mApiKey);
	
		mBanner = new RelativeLayout(this);
		// The banner renders into mBanner, which is added to the layout below.
		mFlurryAdBanner = new FlurryAdBanner(this, mBanner, adSpace);
		
		mFlurryAdInterstitial = new FlurryAdInterstitial(this, adSpaceFull);
	
        layout = new RelativeLayout(this);
		// Both listener fields are set by their initialisers when the activity is constructed,
		// before onCreate runs, so they are not null here.
		mFlurryAdBanner.setListener(bannerAdListener);
		mFlurryAdInterstitial.setListener(interstitialAdListener);

		// Android requires requestWindowFeature to be called before setContentView, which runs at
		// the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// The activity passes itself to the game as the ActionResolver, so game code can reach
		// fullScreenAd.
		View gameView = initializeForView(new SneakManGame(this), cfg);
		
		layout.addView(gameView);
        // mBanner is added after the game view, so the RelativeLayout draws it on top of the game.
        layout.addView(mBanner);
      
		setContentView(layout);
	}

	@Override
	protected void onStart()
	{
		// must have
		super.onStart();
		// call for onStartSession
		FlurryAgent.onStartSession(this);
	
		// call for fetch banner
	    mFlurryAdBanner.fetchAd();
	    // call for fetch interstital
		mFlurryAdInterstitial.fetchAd();
	}
	
	/**
	 * Ends the session, mirroring onStart. The ad objects live on for the next onStart.
	 */
	@Override
	protected void onStop()
	{
		// must have
		super.onStop();
		// call for onEndSession
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Destroys both ad objects once the activity is gone.
	 */
	@Override
	protected void onDestroy()
	{
		// Both ads are destroyed after the base class has torn down the activity.
		super.onDestroy();
		//to destroy banner add
        mFlurryAdBanner.destroy();
        // call for destroy interstital add
		mFlurryAdInterstitial.destroy();
	}

	FlurryAdBannerListener bannerAdListener = new FlurryAdBannerListener() {

		@Override
		public void onAppExit(FlurryAdBanner arg0) {
		}

		@Override
		public void onCloseFullscreen(FlurryAdBanner arg0) {
		}

		@Override
		public void onError(FlurryAdBanner arg0, FlurryAdErrorType arg1, int arg2) {
			// On a fetch error the banner is destroyed. Nothing here creates a replacement banner.
			mFlurryAdBanner.destroy();
		}

		@Override
		public void onFetched(FlurryAdBanner arg0) {
			// The banner is shown as soon as a fetch completes, with no call needed from the game.
			mFlurryAdBanner.displayAd();
		}

		@Override
		public void onRendered(FlurryAdBanner arg0) {
		}

		@Override
		public void onShowFullscreen(FlurryAdBanner arg0) {
		}
		
		@Override
		public void onClicked(FlurryAdBanner arg0) {
		}

		@Override
		public void onVideoCompleted(FlurryAdBanner arg0) {
		}

	};

	FlurryAdInterstitialListener interstitialAdListener = new FlurryAdInterstitialListener() {

		@Override
		public void onAppExit(FlurryAdInterstitial arg0) {
		}

		@Override
		public void onClicked(FlurryAdInterstitial arg0) {
		}

		@Override
		public void onClose(FlurryAdInterstitial arg0) {
		}

		@Override
		public void onDisplay(FlurryAdInterstitial arg0) {
		}

		@Override
		public void onError(FlurryAdInterstitial arg0, FlurryAdErrorType arg1, int arg2) {
			// On error the interstitial is destroyed. The next fullScreenAd call shows an ad only
			// when isReady; otherwise it builds a new interstitial.
			mFlurryAdInterstitial.destroy();
		}

		// A fetched interstitial is not shown here. It waits until the game calls fullScreenAd.
		@Override
		public void onFetched(FlurryAdInterstitial arg0) {
		}

		@Override
		public void onRendered(FlurryAdInterstitial arg0) {
		}

		@Override
		public void onVideoCompleted(FlurryAdInterstitial arg0) {
		}

	};
	/**
	 * The flag is ignored. The banner is shown only through the listener's onFetched.
	 */
	@Override
	public void showAds(boolean show) {
		
	}

	/**
	 * The ad is shown only when one is already fetched. Otherwise the object is destroyed and
	 * replaced with a new one, with the same listener, and a fetch starts, so this call shows
	 * nothing and a later call may.
	 */
	@Override
	public void fullScreenAd() {
		if(mFlurryAdInterstitial.isReady()) {
			mFlurryAdInterstitial.displayAd();
		}else {
			mFlurryAdInterstitial.destroy();
			// The new object uses the same ad space name, so it fetches for the same slot as the
			// one it replaces.
			mFlurryAdInterstitial = new FlurryAdInterstitial(this, adSpaceFull);
			mFlurryAdInterstitial.setListener(interstitialAdListener);
			mFlurryAdInterstitial.fetchAd();
		}
		
	}

}
