/*
 * GL stand-in (tests only): plays the part of GLSurfaceView's GL thread for a libGDX
 * AndroidApplication under Robolectric: the surface is created and sized (libGDX then calls the
 * game's create), and each frame() is one onDrawFrame, which handles input and renders.
 */
package com.mellavo.gl;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GlDriver {

	static final String VERSION = "OpenGL ES 2.0";

	/** The GL10 handed to the surface callbacks: it only tells its version. */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (type == String.class)
					return (Integer) args[0] == GL10.GL_VERSION ? VERSION : "";
				return type == int.class ? 0 : type == boolean.class ? false : null;
			});

	private final AndroidGraphics graphics;

	public GlDriver(AndroidApplication app) {
		graphics = (AndroidGraphics) app.getGraphics();
	}

	public void surface(int width, int height) {
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, width, height);
	}

	public void frame() {
		graphics.onDrawFrame(GL);
	}

	/**
	 * Runs work that waits for the GL thread (libGDX's pause waits for a frame) while frames are
	 * drawn on another thread.
	 */
	public void whileDrawing(Runnable work) throws InterruptedException {
		Thread thread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
				frame();
		});
		thread.start();
		try {
			work.run();
		} finally {
			thread.interrupt();
			thread.join();
		}
	}
}
