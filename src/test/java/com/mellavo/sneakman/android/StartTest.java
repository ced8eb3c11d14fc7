/*
 * Launches once and checks the window has no title and the fullscreen flag, that its content is a
 * RelativeLayout holding the GL surface and then the banner's RelativeLayout, that the main menu
 * is current, that a fresh start saves level 1 and that the activity is not finishing after three
 * frames.
 */
package com.mellavo.sneakman.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheMainMenuFullScreenWithTheBannerOverTheGame() {
		Launch app = new Launch();

		Window window = app.activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		ViewGroup content = window.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The banner is the later child, so a RelativeLayout draws it on top of the game's
		// surface.
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
		View banner = layout.getChildAt(1);
		assertTrue(banner instanceof RelativeLayout);

		assertTrue(app.screen() instanceof MenuScreen);
		app.frames(3);
		assertEquals(1, AssetLoader.getLevel());
		assertFalse(app.activity.isFinishing());
	}
}
