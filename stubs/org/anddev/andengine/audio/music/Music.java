/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.audio.music;

/** Keeps whether it plays; nothing is heard, so position and looping change nothing. */
public class Music {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void seekTo(final int pMilliseconds) {
	}

	public void setLooping(final boolean pLooping) {
	}
}
