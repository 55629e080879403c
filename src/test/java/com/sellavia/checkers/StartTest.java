/*
 * Checks the first start: the loading scene shows before any idling. After 20 ms the title shows
 * with only menu music playing, and the activity's preferences hold the default sound setting and
 * names.
 */
package com.sellavia.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellavia.checkers.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsLoadingThenTitleWithMenuMusicAndStoresDefaults() {
		GameHost host = GameHost.launch();
		assertEquals(Constants.LOADING_SCENE, host.sceneId());

		host.idle(20);
		assertEquals(Constants.MAIN_MENU_SCENE, host.sceneId());
		assertTrue(host.audio().menuSceneMusic.isPlaying());
		assertFalse(host.audio().gameSceneMusic.isPlaying());

		SharedPreferences prefs = host.activity.getPreferences(Context.MODE_PRIVATE);
		// The read defaults to false, so true shows that the start stored soundOn.
		assertTrue(prefs.getBoolean("soundOn", false));
		assertEquals("Player 1", prefs.getString("userName1", null));
		assertEquals("Player 2", prefs.getString("userName2", null));
	}
}
