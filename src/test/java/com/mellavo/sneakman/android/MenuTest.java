/*
 * Drives the main menu and the level select with taps, back key events and frames on a Launch, and
 * checks which screen is current, the saved level, the level buttons' text and colour, and the
 * intent the rate button starts. Level buttons are read from the Table on the Stage that is the
 * first processor of the input multiplexer.
 */
package com.mellavo.sneakman.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.BufferUtils;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.mghelpers.MenuInputHandler;
import com.mellavo.screens.LevelScreen;
import com.mellavo.screens.MenuScreen;
import com.mellavo.sneakman.SneakManGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private Launch app = new Launch();

	@Test
	public void playOpensLevelSelectAndBackReturns() {
		app.openLevelSelect();
		assertTrue(app.screen() instanceof LevelScreen);

		// On level select a tap at this point goes back to the menu.
		app.tap(60, 140);
		assertTrue(app.screen() instanceof MenuScreen);
		// The count is taken on the menu after one round trip, then compared after a second trip
		// that leaves level select by the system back key instead.
		int bytes = BufferUtils.getAllocatedBytesUnsafe();

		app.openLevelSelect();
		// The back key is sent as a down and an up event, and the frame after them lets the game
		// act on it.
		app.activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		app.frame();
		assertTrue(app.screen() instanceof MenuScreen);
		// the screens left on the way hold no more buffers
		assertEquals(bytes, BufferUtils.getAllocatedBytesUnsafe());
	}

	@Test
	public void rateOpensTheStorePageFromLevelFive() {
		AssetLoader.setLevel(4);
		// With saved level 4 the rate button starts nothing; from 5 it opens the store page.
		app.tap(411, 181);
		assertNull(shadowOf(app.activity).getNextStartedActivity());

		AssetLoader.setLevel(5);
		app.tap(411, 181);
		Intent intent = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.mellavo.sneakman.android", intent.getDataString());
	}

	@Test
	public void levelsAboveTheSavedOneAreLockedTheOthersOpen() throws Exception {
		AssetLoader.setLevel(3);
		app.openLevelSelect();
		assertEquals(20, ((Table) app.levelButton(1).getParent()).getChildren().size);
		for (int level = 1; level <= 20; level++) {
			TextButton button = app.levelButton(level);
			// Levels up to the saved one show their number in green; the rest show "X" in red.
			assertEquals(level <= 3 ? "" + level : "X", button.getText().toString());
			assertEquals(level <= 3 ? Color.GREEN : Color.RED, button.getColor());
		}

		// A locked level leaves level select showing, while an unlocked one opens a GameScreen at
		// that level.
		app.tapLevel(4);
		assertTrue(app.screen() instanceof LevelScreen);
		app.tapLevel(3);
		assertEquals(3, app.world().getCurrentLevel());
	}

	@Test
	public void theSavedLevelSurvivesARestart() throws Exception {
		AssetLoader.setLevel(7);
		// After the activity is destroyed a new Launch builds a fresh one, and the saved level is
		// still read back as 7.
		app.gl.whileDrawing(() -> app.controller.pause().stop().destroy());

		app = new Launch();
		assertEquals(7, AssetLoader.getLevel());
		app.openLevelSelect();
		assertEquals("7", app.levelButton(7).getText().toString());
		assertEquals("X", app.levelButton(8).getText().toString());
	}

	@Test
	public void menuTouchesAreScaledToGameUnits() {
		SneakManGame game = (SneakManGame) app.activity.getApplicationListener();
		// With scale 2 a touch at (480, 1300) maps to (240, 650) in game units, the point
		// openLevelSelect taps on the 480x800 surface. touchDown comes first because a click needs
		// both a press and a release on the button.
		MenuInputHandler handler = new MenuInputHandler(game, 2, 2);
		handler.touchDown(480, 1300, 0, 0);
		assertTrue(handler.touchUp(480, 1300, 0, 0));
		assertTrue(app.screen() instanceof LevelScreen);
	}
}
