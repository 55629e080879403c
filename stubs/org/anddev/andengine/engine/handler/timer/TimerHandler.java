/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.engine.handler.timer;

/**
 * Calls back each time its seconds have passed; without auto-reset (the default) only once. The
 * callback may switch auto-reset off to make its call the last.
 */
public class TimerHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private boolean mAutoReset;
	private float mSecondsElapsed;
	private boolean mFinished;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	public void setAutoReset(final boolean pAutoReset) {
		mAutoReset = pAutoReset;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (mFinished) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mTimerSeconds) {
			// Calls back at most once per update, even after several periods; AndEngine's
			// auto-reset timer calls back once for each period.
			mTimerCallback.onTimePassed(this);
			if (mAutoReset) {
				mSecondsElapsed -= mTimerSeconds;
			} else {
				mFinished = true;
			}
		}
	}
}
