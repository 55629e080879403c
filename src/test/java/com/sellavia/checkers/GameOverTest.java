/*
 * End-of-game tests run through real taps. Each brings a game to a decisive point with
 * OnePlayerBoard edits or preset static scores, then checks the game-over scene's image, text and
 * music, and the buttons leading on from it.
 */
package com.sellavia.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sellavia.checkers.common.Constants;

import java.util.Arrays;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	/**
	 * Camera points of the New Game and Back buttons on the game-over scene.
	 */
	private static final float NEW_GAME_X = 300, NEW_GAME_Y = 550;
	private static final float BACK_X = 300, BACK_Y = 650;

	private static boolean showsSprite(GameHost host, TextureRegion region) {
		for (Sprite sprite : host.children(Sprite.class)) {
			// Compares by identity, so a match means a sprite drawn from that exact region object
			// of the texture manager.
			if (sprite.getTextureRegion() == region) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void twelveCapturesWinAndNewGameReplaysWhileBackGoesToTheTitle() {
		GameHost host = MenuTest.toGame(true);
		OnePlayerBoard board = new OnePlayerBoard(host);
		Constants.p1Score = 11;
		// The jump from 42 to 24 passes over 33, since 42 - 9 = 33 and 33 - 9 = 24. With the score
		// at 11, that one capture makes twelve.
		board.move(12, 33);
		host.tapSquare(42);
		host.tapSquare(24);
		host.idle(1000);
		assertEquals(Constants.GAME_OVER_SCENE, host.sceneId());
		assertTrue(showsSprite(host, host.textures().gameWonRegion));
		assertTrue(host.audio().checkerWonMusic.isPlaying());
		assertFalse(host.audio().gameSceneMusic.isPlaying());

		host.tap(NEW_GAME_X, NEW_GAME_Y);
		assertEquals(Constants.GAME_SCENE_ONE_PLAYER, host.sceneId());
		assertFalse(host.audio().checkerWonMusic.isPlaying());

		// Switches straight to the game-over scene to test the Back button without playing another
		// game.
		host.activity.setScene(Constants.GAME_OVER_SCENE);
		host.tap(BACK_X, BACK_Y);
		assertEquals(Constants.MAIN_MENU_SCENE, host.sceneId());
	}

	@Test
	public void aComputerWithNoMoveLosesAndTheNextGameEndsByItsOwnScore() {
		GameHost host = MenuTest.toGame(true);
		OnePlayerBoard board = new OnePlayerBoard(host);
		// Clears these squares so that, after the player's reply, the computer has no legal move.
		for (int square : Arrays.asList(1, 3, 5, 7, 10, 12, 14, 17, 19, 21, 23)) {
			board.remove(square);
		}
		board.move(40, 17);
		board.move(42, 26);
		// The player's step from 44 to 37 is the last move before the computer is found unable to
		// move.
		host.tapSquare(44);
		host.tapSquare(37);
		host.idle(1000);
		assertEquals(Constants.GAME_OVER_SCENE, host.sceneId());
		assertTrue(host.showsText("Oops! Move is not Possible For Opponent"));
		assertTrue(showsSprite(host, host.textures().gameWonRegion));

		host.tap(NEW_GAME_X, NEW_GAME_Y);
		host.idle(1000);
		board = new OnePlayerBoard(host);
		// The computer starts one capture short of twelve, so its reply can end the game on score.
		Constants.p2Score = 11;
		board.move(42, 26);
		host.tapSquare(46);
		host.tapSquare(37);
		// The longer idle covers the player's 0.75 s turn delay plus the computer's reply and its
		// own delay.
		host.idle(2500);
		assertEquals(Constants.GAME_OVER_SCENE, host.sceneId());
		// The missing no-move message shows the game ended on the computer's score, not on a
		// blocked side.
		assertFalse(host.showsText("Oops! Move is not Possible For Opponent"));
		assertTrue(showsSprite(host, host.textures().gameLostRegion));
		assertTrue(host.audio().checkerLossMusic.isPlaying());
	}

	@Test
	public void twoPlayerGameOverNamesTheWinner() {
		GameHost host = MenuTest.toGame(false);
		Constants.p1Score = 11;
		host.tapSquare(42);
		// Player 1 steps 42 to 35, player 2 steps 21 to 28, then 35 jumps over 28 into the freed
		// 21 for the twelfth capture.
		host.tapSquare(35);
		host.idle(500);
		host.tapSquare(21);
		host.tapSquare(28);
		host.idle(500);
		host.tapSquare(35);
		host.tapSquare(21);
		host.idle(1500);
		assertEquals(Constants.GAME_OVER_SCENE, host.sceneId());
		assertTrue(host.showsText("PLAYER 1 WON"));
		assertTrue(host.audio().checkerWonMusic.isPlaying());
	}
}
