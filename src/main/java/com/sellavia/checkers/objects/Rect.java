package com.sellavia.checkers.objects;

import com.sellavia.checkers.manager.TextureManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The Class Rect which is used to represent a single rectangle on a board and
 * contains enough information to identify it during various operations on the
 * board.
 */
public class Rect extends Sprite {
	/**
	 * Identifies this rectangle's position on the board.
	 */
	private int rectId;
	private Sprite selectionSprite;

	public Rect(float pX, float pY, TextureRegion pTextureRegion, int rectId, TextureManager textureManager) {
		super(pX, pY, pTextureRegion);
		this.rectId = rectId;
		// The selection overlay is a child at local (0,0), so it moves with the rectangle. It
		// stays hidden until selected.
		selectionSprite = new Sprite(0f, 0f, textureManager.selectionSpriteRegion);
		attachChild(selectionSprite);
		selectionSprite.setVisible(false);
	}

	public int getRectId() {
		return rectId;
	}

	public void setRectId(int rectId) {
		this.rectId = rectId;
	}

	public Sprite getSelectionSprite() {
		return selectionSprite;
	}

	/**
	 * Only swaps the reference and does not attach or detach any sprite.
	 */
	public void setSelectionSprite(Sprite selectionSprite) {
		this.selectionSprite = selectionSprite;
	}
}
