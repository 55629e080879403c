/*
 * Plays three moves of a two-player game by taps alone. It checks that only the side to move can
 * select, that a jump is offered and scores, and the two move counters. The scene's isComputerTurn
 * flag marks the second player's turn here.
 */
package com.sellavia.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.objects.Checker;
import com.sellavia.checkers.objects.Rect;
import com.sellavia.checkers.scene.GameSceneTwoPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayerTest {

	@Test
	public void bothSidesMoveByTapsTurnByTurnAndAJumpScores() {
		GameHost host = MenuTest.toGame(false);
		GameSceneTwoPlayer scene = (GameSceneTwoPlayer) host.scene();
		List<Rect> board = scene.getRectangleList();

		// A black checker can't be selected on white's turn.
		host.tapSquare(21);
		assertEquals(Collections.emptyList(), OnePlayerBoard.marked(board));
		host.tapSquare(42);
		assertEquals(Arrays.asList(33, 35), OnePlayerBoard.marked(board));
		host.tapSquare(35);
		host.idle(500);
		assertTrue(scene.isComputerTurn);

		host.tapSquare(44);
		assertEquals(Collections.emptyList(), OnePlayerBoard.marked(board));
		// 23 ends a row, so only 30 is offered.
		host.tapSquare(23);
		assertEquals(Arrays.asList(30), OnePlayerBoard.marked(board));
		// 21 is on no row edge, so both 28 and 30 are offered.
		host.tapSquare(21);
		assertEquals(Arrays.asList(28, 30), OnePlayerBoard.marked(board));
		host.tapSquare(28);
		host.idle(500);
		assertFalse(scene.isComputerTurn);
		Checker jumped = scene.getCheckerAtRect().get(board.get(28));

		// 35 may jump 28 into the emptied 21 or step to 26.
		host.tapSquare(35);
		assertEquals(Arrays.asList(21, 26), OnePlayerBoard.marked(board));
		host.tapSquare(21);
		host.idle(500);
		assertEquals(1, Constants.p1Score);
		assertFalse(jumped.isVisible());
		assertTrue(scene.isComputerTurn);
		assertEquals(2, Constants.p1Moves);
		assertEquals(1, Constants.p2Moves);
	}
}
