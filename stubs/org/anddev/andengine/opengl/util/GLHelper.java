/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/** Nothing is drawn, so GL state is left alone. */
public class GLHelper {
	public static void enableDither(final GL10 pGL) {
	}
}
