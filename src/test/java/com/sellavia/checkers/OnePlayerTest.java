/*
 * Plays one-player games entered through MenuTest.toGame(true). The tests tap squares through
 * GameHost, stage positions with OnePlayerBoard and idle for animations and the computer's reply.
 * They then check the marked squares, the Constants scores and move counts, and the scene's
 * isComputerTurn flag. Squares are numbered row by row, eight to a row, so the player's step goes
 * down by 7 or 9 and a jump by 14 or 18; the row-edge cases rest on this.
 */
package com.sellavia.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.objects.CheckerOnePlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class OnePlayerTest {
	/**
	 * Black's twelve starting squares: the dark squares of the first three rows.
	 */
	private static final List<Integer> BLACK_START = Arrays.asList(1, 3, 5, 7, 8, 10, 12, 14, 17, 19, 21, 23);

	/**
	 * Returns the ChangeableTexts in the order children gives them. After a computer capture the
	 * second of them becomes "1", so it holds the computer's score.
	 */
	private static List<String> scoresAndMoves(GameHost host) {
		List<String> shown = new ArrayList<String>();
		for (ChangeableText text : host.children(ChangeableText.class)) {
			shown.add(text.getText());
		}
		return shown;
	}

	@Test
	public void yourMoveIsAnsweredByTheComputerAndTheTurnComesBack() {
		GameHost host = MenuTest.toGame(true);
		OnePlayerBoard board = new OnePlayerBoard(host);
		CheckerOnePlayer mine = board.at(42);

		host.tapSquare(42);
		// 42 minus 9 and 42 minus 7.
		assertEquals(Arrays.asList(33, 35), board.marked());
		host.tapSquare(35);
		host.idle(500);
		assertEquals(board.scene.getRectangleList().get(35).getX(), mine.getX(), 0.01f);
		assertEquals(board.scene.getRectangleList().get(35).getY(), mine.getY(), 0.01f);
		assertEquals(Collections.emptyList(), board.marked());
		// A further wait after the landing hands the turn to the computer.
		host.idle(300);
		assertTrue(board.scene.isComputerTurn);

		host.idle(2000);
		assertFalse(board.scene.isComputerTurn);
		// Exactly one black checker off its start square means the computer made exactly one move.
		int blackMoved = 0;
		for (CheckerOnePlayer checker : board.scene.getCheckersList()) {
			if (checker.getCheckerId().equals(Constants.BLACKCHECKER)
					&& !BLACK_START.contains(checker.getCheckerPos())) {
				blackMoved++;
			}
		}
		assertEquals(1, blackMoved);
		assertEquals(Arrays.asList("0", "0", "1", "1"), scoresAndMoves(host));
	}

	@Test
	public void computerTakesACaptureWhenOneIsOpen() {
		GameHost host = MenuTest.toGame(true);
		OnePlayerBoard board = new OnePlayerBoard(host);
		// A white checker on 26 can be jumped by black on 17 into 35, or by black on 19 into 33;
		// both squares are empty.
		board.move(42, 26);
		// An ordinary move that leaves the capture open to the computer.
		host.tapSquare(46);
		host.tapSquare(37);
		host.idle(2500);
		assertEquals(1, Constants.p2Score);
		assertNull(board.at(26));
		assertEquals(Arrays.asList("0", "1", "1", "1"), scoresAndMoves(host));
	}

	@Test
	public void aJumpCapturesAndScoresAndAFurtherJumpMustBeTaken() {
		GameHost host = MenuTest.toGame(true);
		OnePlayerBoard board = new OnePlayerBoard(host);
		// Black on 33 blocks the plain step and can be jumped into 24, and 10 is left empty for
		// the second jump.
		board.move(10, 33);
		CheckerOnePlayer jumped = board.at(33);
		CheckerOnePlayer mine = board.at(42);

		host.tapSquare(42);
		assertEquals(Arrays.asList(24, 35), board.marked());
		host.tapSquare(24);
		assertEquals(1, Constants.p1Score);
		// From 24 the only further jump is over black on 17 into the emptied 10.
		assertEquals(Arrays.asList(10), board.marked());
		// Tapping another checker and then a plain square in mid-chain changes neither the
		// required jump nor the turn.
		host.tapSquare(40);
		host.tapSquare(35);
		assertEquals(Arrays.asList(10), board.marked());
		assertFalse(board.scene.isComputerTurn);

		host.tapSquare(10);
		assertEquals(2, Constants.p1Score);
		assertEquals(10, mine.getCheckerPos());
		assertNull(board.at(17));
		host.idle(800);
		// The captured checker is hidden only after its fade, hence the 800 ms wait.
		assertFalse(jumped.isVisible());
		assertTrue(board.scene.isComputerTurn);
	}

	@Test
	public void aCheckerJustCapturedIsNotPlayedAfterASlowFrame() {
		GameHost host = MenuTest.toGame(true);
		OnePlayerBoard board = new OnePlayerBoard(host);
		// Black staged on 37 is the checker to be captured. With 55 cleared, it could, if still
		// played, jump white on 46 into 55. Clearing 23 stops black from jumping the new white
		// checker on 30 into 37.
		board.move(21, 37);
		board.remove(23);
		board.remove(55);
		host.tapSquare(44);
		host.tapSquare(30);
		assertEquals(1, Constants.p1Score);

		// One frame runs late, past both the end of the turn and the captured checker's fade.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		host.idle(3000);
		assertFalse(board.scene.isComputerTurn);
		// No computer score and white still on 46 show that the captured checker made no jump.
		assertEquals(0, Constants.p2Score);
		assertNotNull(board.at(46));
	}

	@Test
	public void movesStopAtTheEdgeOfTheBoard() {
		GameHost host = MenuTest.toGame(true);
		OnePlayerBoard board = new OnePlayerBoard(host);
		host.tapSquare(40);
		// 40 starts a row, so 31, which ends the row above, is not offered.
		assertEquals(Arrays.asList(33), board.marked());

		// 23 ends a row; 23 plus 9 would wrap onto 32, so only 30 remains.
		board.at(23).checkPossibleRectOnBoardDownWard(Constants.BLACKCHECKER, true);
		assertEquals(Arrays.asList(30), board.at(23).getPossibleMoves());

		// 49 over a black checker on 40 would land on 31, at the other end of a row.
		board.remove(40);
		board.move(8, 40);
		// 49's steps land on 40 (black) and 42 (white), and the jump to 31 is excluded, so nothing
		// is marked and the checker is not selected.
		host.tapSquare(49);
		assertEquals(Collections.emptyList(), board.marked());
		assertFalse(board.at(49).isSelected());
	}

	@Test
	public void theFarRowCrownsAKingThatMayMoveBack() {
		GameHost host = MenuTest.toGame(true);
		OnePlayerBoard board = new OnePlayerBoard(host);
		// Clearing 1 and 8 lets a white checker staged on 8 step onto the far row at 1.
		board.remove(1);
		board.remove(8);
		board.move(40, 8);
		CheckerOnePlayer king = board.at(8);

		host.tapSquare(8);
		assertEquals(Arrays.asList(1), board.marked());
		host.tapSquare(1);
		// Reaching the far row switches the sprite to tile 13.
		assertEquals(13, king.getCurrentTileIndex());
		host.idle(2500);
		assertFalse(board.scene.isComputerTurn);

		host.tapSquare(1);
		// As a king, the checker on 1 may step back down to 8.
		assertTrue(board.marked().contains(8));
		host.tapSquare(8);
		host.idle(500);
		assertEquals(8, king.getCheckerPos());
		// Moving back keeps tile 13.
		assertEquals(13, king.getCurrentTileIndex());
	}

	@Test
	public void mistakenTapsChangeNothing() {
		GameHost host = MenuTest.toGame(true);
		OnePlayerBoard board = new OnePlayerBoard(host);
		// Tapping an empty square and then a black checker selects nothing.
		host.tapSquare(28);
		host.tapSquare(17);
		assertEquals(Collections.emptyList(), board.marked());
		// 56 is blocked by its own side on 49, and its other diagonal leaves the board, so it has
		// no move and is not selected.
		host.tapSquare(56);
		assertEquals(Collections.emptyList(), board.marked());
		assertFalse(board.at(56).isSelected());

		host.tapSquare(42);
		// A square the selected checker can't reach leaves the selection and marks as they were
		// and starts no move.
		host.tapSquare(28);
		host.idle(1000);
		assertEquals(Arrays.asList(33, 35), board.marked());
		assertTrue(board.at(42).isSelected());
		assertEquals(0, Constants.p1Moves);
		assertFalse(board.scene.isComputerTurn);
	}
}
