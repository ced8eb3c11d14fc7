package com.mellavo.sneakman.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.SnapshotArray;
import com.mellavo.gameworld.GameWorld;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.mghelpers.MenuInputHandler;
import com.mellavo.screens.GameScreen;
import com.mellavo.screens.LevelScreen;
import com.mellavo.screens.MenuScreen;
import com.mellavo.sneakman.SneakManGame;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private Launch app = new Launch();

	private void openLevelSelect() {
		app.tap(240, 650);
		app.frame();
	}

	private SnapshotArray<?> levelButtons() {
		Stage stage = (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
		return ((Table) stage.getActors().get(0)).getChildren();
	}

	private void tapLevel(int level) {
		TextButton button = (TextButton) levelButtons().get(level - 1);
		Vector2 center = button.localToScreenCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		app.tap(center.x, center.y);
	}

	static int level(GameScreen screen) throws ReflectiveOperationException {
		Field world = GameScreen.class.getDeclaredField("world");
		world.setAccessible(true);
		return ((GameWorld) world.get(screen)).getCurrentLevel();
	}

	@Test
	public void playOpensLevelSelectAndBackReturns() {
		openLevelSelect();
		assertTrue(app.screen() instanceof LevelScreen);

		app.tap(60, 140);
		assertTrue(app.screen() instanceof MenuScreen);

		openLevelSelect();
		app.activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		app.frame();
		assertTrue(app.screen() instanceof MenuScreen);
	}

	@Test
	public void rateOpensTheStorePageFromLevelFive() {
		AssetLoader.setLevel(4);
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
		openLevelSelect();
		SnapshotArray<?> buttons = levelButtons();
		assertEquals(20, buttons.size);
		for (int level = 1; level <= 20; level++) {
			TextButton button = (TextButton) buttons.get(level - 1);
			assertEquals(level <= 3 ? "" + level : "X", button.getText().toString());
			assertEquals(level <= 3 ? Color.GREEN : Color.RED, button.getColor());
		}

		tapLevel(4);
		assertTrue(app.screen() instanceof LevelScreen);
		tapLevel(3);
		assertEquals(3, level((GameScreen) app.screen()));
	}

	@Test
	public void theSavedLevelSurvivesARestart() throws Exception {
		AssetLoader.setLevel(7);
		app.gl.whileDrawing(() -> app.controller.pause().stop().destroy());

		app = new Launch();
		assertEquals(7, AssetLoader.getLevel());
		openLevelSelect();
		assertEquals("7", ((TextButton) levelButtons().get(6)).getText().toString());
		assertEquals("X", ((TextButton) levelButtons().get(7)).getText().toString());
	}

	@Test
	public void menuTouchesAreScaledToGameUnits() {
		SneakManGame game = (SneakManGame) app.activity.getApplicationListener();
		MenuInputHandler handler = new MenuInputHandler(game, 2, 2);
		handler.touchDown(480, 1300, 0, 0);
		assertTrue(handler.touchUp(480, 1300, 0, 0));
		assertTrue(app.screen() instanceof LevelScreen);
	}
}
