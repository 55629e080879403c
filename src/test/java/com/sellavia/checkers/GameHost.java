/*
 * Test harness that builds the Checkers activity under Robolectric and drives it through real
 * touch and key events. Camera coordinates are scaled to the content view before dispatch, and
 * each input is followed by a short idle of the main looper so queued work can run. Helpers read
 * the scene on show, find children by type, user data or text, and reach the activity's private
 * audio and texture managers by reflection.
 */
package com.sellavia.checkers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sellavia.checkers.manager.AudioManager;
import com.sellavia.checkers.manager.TextureManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts Checkers as its host does and drives it as a user does: taps, Back, time passing. */
final class GameHost {
	final ActivityController<Checkers> controller;
	final Checkers activity;

	private GameHost(ActivityController<Checkers> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Builds, starts and resumes the activity; the loading scene is on show. */
	static GameHost launch() {
		return new GameHost(Robolectric.buildActivity(Checkers.class).setup());
	}

	/** Launches and lets the first engine update load everything: the title screen is on show. */
	static GameHost start() {
		GameHost host = launch();
		host.idle(100);
		return host;
	}

	/**
	 * Advances the main looper's clock by the given time and runs what falls due, which is how
	 * tests let game timers expire.
	 */
	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	int sceneId() {
		// Requires the scene's user data to print as an integer. Any other value throws
		// NumberFormatException.
		return Integer.parseInt(scene().getUserData().toString());
	}

	/** Touches down and up on a point of the camera (600 x 1024), then lets the game run on. */
	void tap(float cameraX, float cameraY) {
		// The first child of the content view is the view that renders the game and receives the
		// touches.
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		int[] origin = new int[2];
		view.getLocationInWindow(origin);
		// Scales camera units to view pixels. On a 300-pixel-wide view, camera x 202.5 becomes
		// origin + 101.25.
		float x = origin[0] + cameraX * view.getWidth() / 600f;
		float y = origin[1] + cameraY * view.getHeight() / 1024f;
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Both events use the same point. The up event's time is 50 ms after the down.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(100);
	}

	void tap(Sprite sprite) {
		tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(100);
	}

	/** Taps the middle of a board square; squares count row by row from the top-left. */
	void tapSquare(int square) {
		// Squares are 65 units square from a board corner at (40, 250). Square 42, column 2 and
		// row 5, is tapped at (202.5, 607.5).
		tap(40 + 65 * (square % 8) + 32.5f, 250 + 65 * (square / 8) + 32.5f);
	}

	AudioManager audio() {
		return (AudioManager) field("audioManager");
	}

	TextureManager textures() {
		return (TextureManager) field("textureManager");
	}

	private Object field(String name) {
		try {
			// Reads a private field of Checkers by name. A renamed field fails the test with an
			// AssertionError wrapping the reflection error.
			Field field = Checkers.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The children of the scene on show of the given type, in the order they were attached. */
	<T> List<T> children(Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Looks only at direct children of the scene, not at entities nested under them.
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (type.isInstance(scene().getChild(i))) {
				found.add(type.cast(scene().getChild(i)));
			}
		}
		return found;
	}

	/** The first child of the scene on show with the given user data. */
	Sprite sprite(String userData) {
		for (Sprite sprite : children(Sprite.class)) {
			if (userData.equals(sprite.getUserData())) {
				return sprite;
			}
		}
		// Fails naming the scene id, so a missing sprite shows which scene was on show.
		throw new AssertionError("no " + userData + " on scene " + sceneId());
	}

	/** Whether a text of the scene on show reads the given words. */
	boolean showsText(String words) {
		for (Text text : children(Text.class)) {
			if (words.equals(text.getText())) {
				return true;
			}
		}
		return false;
	}
}
