/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A sprite of one tile of its tiled region; the tile index lives on the region. animate() steps
 * through a range of tiles on updates until stopAnimation().
 */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mLastTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mFrameMillisElapsed;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mTiledTextureRegion.getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		mTiledTextureRegion.setCurrentTileIndex(pTileIndex);
	}

	/**
	 * pFrameDurations is not checked against the tile range here, whereas AndEngine's animate
	 * throws IllegalArgumentException when the lengths differ.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLastTileIndex = pLastTileIndex;
		mLoop = pLoop;
		mFrameMillisElapsed = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		// Each update is cut to whole milliseconds, so 1/60 s adds 16, whereas AndEngine counts
		// animation time in nanoseconds.
		mFrameMillisElapsed += (long) (pSecondsElapsed * 1000);
		while (mAnimationRunning && mFrameMillisElapsed >= mFrameDurations[getCurrentTileIndex() - mFirstTileIndex]) {
			mFrameMillisElapsed -= mFrameDurations[getCurrentTileIndex() - mFirstTileIndex];
			if (getCurrentTileIndex() < mLastTileIndex) {
				setCurrentTileIndex(getCurrentTileIndex() + 1);
			} else if (mLoop) {
				setCurrentTileIndex(mFirstTileIndex);
			} else {
				mAnimationRunning = false;
			}
		}
	}
}
