/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Updates on the main looper a frame at a time: each update runs the queued runnables, then the
 * queued touches, then the scene on show.
 */
public class Engine {
	/**
	 * A fixed 16 ms gap between frames; AndEngine instead paces updates on its own update thread.
	 */
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private Scene mScene;
	private boolean mRunning;
	private long mLastUpdate;

	private final Runnable mFrame = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastUpdate) / 1000f);
			mLastUpdate = now;
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
		mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastUpdate = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		if (mSoundManager == null) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
		}
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (mMusicManager == null) {
			throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
		}
		return mMusicManager;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	/** Turns a touch on the view into a touch in camera coordinates. */
	public boolean onTouch(final MotionEvent pEvent, final int pViewWidth, final int pViewHeight) {
		// Handles the touch whether or not the engine runs and always returns true; AndEngine's
		// engine returns false while stopped.
		final Camera camera = mEngineOptions.getCamera();
		final TouchEvent touchEvent = new TouchEvent(pEvent.getActionMasked(),
				camera.getMinX() + pEvent.getX() * camera.getWidth() / pViewWidth,
				camera.getMinY() + pEvent.getY() * camera.getHeight() / pViewHeight);
		if (mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			mTouchEvents.add(touchEvent);
		} else if (mScene != null) {
			mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}

	private void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		final ArrayList<TouchEvent> touchEvents = new ArrayList<TouchEvent>(mTouchEvents);
		mTouchEvents.clear();
		for (final TouchEvent touchEvent : touchEvents) {
			if (mScene != null) {
				mScene.onSceneTouchEvent(touchEvent);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}
}
