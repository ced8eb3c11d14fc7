package com.mellavo.sneakman.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.mellavo.gl.GlDriver;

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
	}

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
