/*
 * Loads images and fonts into engine textures. Each call builds its own atlas of the given size
 * and registers it with the engine's texture manager. It then places a
 * TransparentBitmapTextureAtlasSource covering the whole atlas at the origin, and puts the
 * requested image or font over it. Image paths resolve against the asset base path last set on
 * BitmapTextureAtlasTextureRegionFactory, so callers set that first.
 */
package com.sellavia.checkers.common;

import android.graphics.Typeface;

import com.sellavia.checkers.Checkers;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {

	/**
	 * The image is split into tileColumnCount by tileRowCount equal tiles. For example, 7 columns
	 * and 4 rows give 28 tiles, indexed left to right, then top to bottom.
	 */
	public static TiledTextureRegion loadTiledTexture(int width, int height, int tileColumnCount, int tileRowCount,
			String image, Checkers dotsFree) {
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		dotsFree.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas);

		BitmapTextureAtlasTextureRegionFactory.createFromSource(mBitmapTextureAtlas,
				new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, dotsFree, image, 0, 0,
				tileColumnCount, tileRowCount);
	}

	public static Font loadFont(int fontSize, int fontColor, Checkers dotsFree) {
		// Every font gets a fixed 512 by 512 atlas whatever its size, drawn with the default bold
		// typeface and antialiasing on.
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize, true, fontColor);
		dotsFree.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture, new TransparentBitmapTextureAtlasSource(
				512, 512), 0, 0);
		dotsFree.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}

	public static Font loadCustomFont(int fontSize, int fontColor, String path, Checkers dotsFree) {
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The path resolves against FontFactory's own asset base path, which this class never
		// sets.
		Font mFont = FontFactory.createFromAsset(mFontTexture, dotsFree, path, fontSize, true, fontColor);
		dotsFree.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture, new TransparentBitmapTextureAtlasSource(
				256, 256), 0, 0);
		dotsFree.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}

	public static TextureRegion loadTexture(int width, int height, String image, Checkers dotsFree) {

		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		dotsFree.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas);

		BitmapTextureAtlasTextureRegionFactory.createFromSource(mBitmapTextureAtlas,
				new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, dotsFree, image, 0, 0);

	}

}
