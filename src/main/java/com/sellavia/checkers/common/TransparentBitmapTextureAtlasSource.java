/*
 * Supplies a bitmap of a fixed pixel size that is fully transparent, for use as an atlas texture
 * source.
 */
package com.sellavia.checkers.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A fully transparent bitmap of the given size. Utility places one over a whole atlas before the
 * image, so whatever the image does not cover stays transparent.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int width;
	private final int height;

	public TransparentBitmapTextureAtlasSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config bitmapConfig) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
		// createBitmap uses whatever config the atlas passes in, and eraseColor then sets every
		// pixel to alpha zero, so nothing of the image shows through.
		bitmap.eraseColor(Color.TRANSPARENT);
		return bitmap;
	}
}
