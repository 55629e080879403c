/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.opengl.font;

/** Nothing is drawn, so no glyphs are uploaded. */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
