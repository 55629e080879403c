/*
 * Checks the in-game controls through real taps. The sound sprite switches its tile, the music and
 * the stored preference. Retry builds a fresh one-player scene with counters back at zero, and
 * Menu leaves to the menu scene.
 */
package com.sellavia.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sellavia.checkers.common.Constants;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameControlsTest {

	@Test
	public void soundSwitchesAndSavesWhileRetryRestartsAndMenuLeaves() {
		GameHost host = MenuTest.toGame(true);
		AnimatedSprite sound = (AnimatedSprite) host.sprite("SOUND");
		host.tap(sound);
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(host.audio().gameSceneMusic.isPlaying());
		// The default passed here is the opposite of the expected value, so the assertion can pass
		// only if false was actually stored.
		assertFalse(host.activity.getPreferences(Context.MODE_PRIVATE).getBoolean("soundOn", true));
		host.tap(sound);
		assertEquals(0, sound.getCurrentTileIndex());
		assertTrue(host.audio().gameSceneMusic.isPlaying());
		// Again the default opposes the expectation, so this proves true was written back.
		assertTrue(host.activity.getPreferences(Context.MODE_PRIVATE).getBoolean("soundOn", false));

		host.tapSquare(42);
		// 42 to 35 is a plain step of -7, from row 5 to row 4.
		host.tapSquare(35);
		// 1000 ms is more than the 0.75 s timer after which the move is counted.
		host.idle(1000);
		assertEquals(1, Constants.p1Moves);
		Object game = host.scene();
		host.tap(host.sprite("RETRY"));
		assertEquals(Constants.GAME_SCENE_ONE_PLAYER, host.sceneId());
		// A new scene object proves Retry built a fresh game rather than reusing the old one.
		assertTrue(game != host.scene());
		assertEquals(0, Constants.p1Moves);
		// Every changeable text on the new scene (scores and move counts) must read zero.
		for (ChangeableText text : host.children(ChangeableText.class)) {
			assertEquals("0", text.getText());
		}

		host.idle(1000);
		host.tap(host.sprite("MENU"));
		assertEquals(Constants.MENU_SCENE, host.sceneId());
	}
}
