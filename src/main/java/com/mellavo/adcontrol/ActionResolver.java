/*
 * Lets callers show or hide ads, or request a full-screen ad, without depending on any particular
 * implementation.
 */
package com.mellavo.adcontrol;

public interface ActionResolver {
	
	public void showAds(boolean show);
	public void fullScreenAd();
}
