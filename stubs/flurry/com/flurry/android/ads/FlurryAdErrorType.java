/* Stand-in for Flurry's ad error kinds (see FlurryAgent). */
package com.flurry.android.ads;

public enum FlurryAdErrorType {
	FETCH, RENDER, CLICK
}
