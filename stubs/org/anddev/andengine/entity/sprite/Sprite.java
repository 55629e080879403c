/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.entity.sprite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A rectangle the size of its texture region, scaled about its centre. As a touch area it holds
 * the points it covers on the scene, its parents' positions added.
 */
public class Sprite extends Entity implements Scene.ITouchArea {
	private final TextureRegion mTextureRegion;
	private final float mWidth;
	private final float mHeight;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TextureRegion pTextureRegion) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** Called before drawing in the engine; nothing is drawn here. */
	protected void onInitDraw(final GL10 pGL) {
	}

	/**
	 * Only the parents' positions are added, and only this sprite's own scale is undone, about its
	 * centre; AndEngine inverts the whole scene transformation, parents' scale and rotation
	 * included.
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		float left = getX();
		float top = getY();
		for (Entity parent = getParent(); parent != null; parent = parent.getParent()) {
			left += parent.getX();
			top += parent.getY();
		}
		final float scale = getScale();
		return new float[] { mWidth / 2 + (pX - left - mWidth / 2) / scale,
				mHeight / 2 + (pY - top - mHeight / 2) / scale };
	}

	public boolean contains(final float pX, final float pY) {
		if (getScale() <= 0) {
			return false;
		}
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < mWidth && local[1] >= 0 && local[1] < mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
