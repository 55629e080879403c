/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

/** Nothing is drawn, so the sprite is not kept. */
public class SpriteBackground {
	public SpriteBackground(final Sprite pSprite) {
	}
}
