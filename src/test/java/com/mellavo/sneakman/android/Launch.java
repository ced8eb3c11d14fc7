package com.mellavo.sneakman.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.SnapshotArray;
import com.mellavo.gameworld.GameWorld;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.screens.GameScreen;
import com.mellavo.gl.GlDriver;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does (AndroidLauncher through onCreate, onStart and onResume), then
 * lets the GL stand-in create and size the 480x800 surface, which runs the game's create.
 */
class Launch {

	final ActivityController<AndroidLauncher> controller;
	final AndroidLauncher activity;
	final GlDriver gl;

	Launch() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		gl = new GlDriver(activity);
		gl.surface(480, 800);
		gl.frame();
		AssetLoader.move = recording(AssetLoader.move, "move");
		AssetLoader.dead = recording(AssetLoader.dead, "dead");
		AssetLoader.complete = recording(AssetLoader.complete, "complete");
	}

	private Sound recording(Sound sound, String name) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
				(proxy, method, args) -> {
					if (method.getName().equals("play"))
						sounds.add(name);
					return method.invoke(sound, args);
				});
	}

	GameWorld world() throws ReflectiveOperationException {
		Field world = GameScreen.class.getDeclaredField("world");
		world.setAccessible(true);
		return (GameWorld) world.get(screen());
	}

	private SnapshotArray<Actor> levelButtons() {
		Stage stage = (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
		return ((Table) stage.getActors().get(0)).getChildren();
	}

	TextButton levelButton(int level) {
		return (TextButton) levelButtons().get(level - 1);
	}

	/** Play on the main menu. */
	void openLevelSelect() {
		tap(240, 650);
		frame();
	}

	void tapLevel(int level) {
		TextButton button = levelButton(level);
		Vector2 center = button.localToScreenCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		tap(center.x, center.y);
	}

	/** A tap on a board cell, then the frames that both pieces take to finish their steps. */
	void tapCell(int row, int column) {
		tap(50 + 76 * column, 256 + 76 * row);
		frames(45);
	}

	/** The sounds the game plays, by name, recorded on their way to the real ones. */
	final List<String> sounds = new ArrayList<String>();

	Screen screen() {
		return ((Game) activity.getApplicationListener()).getScreen();
	}

	void frame() {
		gl.frame();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			gl.frame();
	}

	/** A finger down and up at a point of the window, then the frame that handles it. */
	void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			activity.getWindow().getDecorView().dispatchTouchEvent(event);
			event.recycle();
		}
		gl.frame();
	}
}
