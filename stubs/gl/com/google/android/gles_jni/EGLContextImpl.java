/*
 * GL stand-in (tests only): replaces android-all's EGL context, whose GL object is native.
 * This one has no GL; EGL10's constants build it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
