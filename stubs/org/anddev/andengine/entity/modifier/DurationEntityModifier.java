/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs for a duration, applying its progress from 0 to 1, and tells its listener. */
abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;

	DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	/**
	 * Later calls still apply progress 1 and report finished again, whereas AndEngine's duration
	 * modifiers do nothing once finished.
	 */
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		apply(pItem, mDuration <= 0 ? 1 : mSecondsElapsed / mDuration);
		final boolean finished = mSecondsElapsed >= mDuration;
		if (finished && mListener != null) {
			mListener.onModifierFinished(this, pItem);
		}
		return finished;
	}

	protected abstract void apply(IEntity pItem, float pProgress);
}
