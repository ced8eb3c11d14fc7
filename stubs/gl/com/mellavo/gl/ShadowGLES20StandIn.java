/*
 * GL stand-in (tests only): Robolectric's GLES20 shadow, answering the few queries libGDX reads
 * back. A GLES 2.0 without extensions, whose shaders always compile and link.
 */
package com.mellavo.gl;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20StandIn extends ShadowGLES20 {

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? GlDriver.VERSION : "";
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
	}
}
