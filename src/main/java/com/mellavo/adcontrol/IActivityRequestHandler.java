/*
 * A one-method contract for toggling ad visibility, with the same signature as
 * ActionResolver.showAds.
 */
package com.mellavo.adcontrol;

public interface IActivityRequestHandler {

	public void showAds (boolean show);
}
