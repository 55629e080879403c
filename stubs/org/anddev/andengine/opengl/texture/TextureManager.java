/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Nothing is drawn, so no texture is uploaded. */
public class TextureManager {
	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}
}
