/*
 * Stages board positions for tests by editing the one-player scene's own lists: its checkers, the
 * square-to-rect list, the occupation map and the checker-at-rect map. move and remove change
 * these together, as the scene's own moves do, so later taps see a consistent board. at finds the
 * live checker on a square, and marked reads which squares show their selection sprite.
 */
package com.sellavia.checkers;

import com.sellavia.checkers.objects.CheckerOnePlayer;
import com.sellavia.checkers.objects.Rect;
import com.sellavia.checkers.scene.GameSceneOnePlayer;

import java.util.ArrayList;
import java.util.List;

/** Sets up positions that taps can't reach in a few moves, through the one-player scene's own lists. */
final class OnePlayerBoard {
	final GameSceneOnePlayer scene;

	OnePlayerBoard(GameHost host) {
		// Fails with ClassCastException unless the host is showing a one-player game.
		scene = (GameSceneOnePlayer) host.scene();
	}

	CheckerOnePlayer at(int square) {
		for (CheckerOnePlayer checker : scene.getCheckersList()) {
			// Captured checkers stay in the list, so they are skipped; null means no live checker
			// stands on the square.
			if (!checker.isHitted() && checker.getCheckerPos() == square) {
				return checker;
			}
		}
		return null;
	}

	void move(int from, int to) {
		CheckerOnePlayer checker = at(from);
		Rect rect = scene.getRectangleList().get(to);
		scene.getGridOccupationList().put(from, false);
		scene.getGridOccupationList().put(to, true);
		scene.getCheckerAtRect().put(rect, checker);
		checker.setCheckerPos(to);
		checker.setPosition(rect.getX(), rect.getY());
	}

	/** Takes a checker off the board as a capture does. */
	void remove(int square) {
		CheckerOnePlayer checker = at(square);
		scene.getGridOccupationList().put(square, false);
		scene.getCheckerAtRect().put(scene.getRectangleList().get(square), null);
		checker.setHitted(true);
		checker.setCheckerPos(500);
		checker.setVisible(false);
		scene.unregisterTouchArea(checker);
		scene.unregisterTouchArea(checker);
	}

	List<Integer> marked() {
		return marked(scene.getRectangleList());
	}

	/** The squares whose marking shows. */
	static List<Integer> marked(List<Rect> board) {
		List<Integer> squares = new ArrayList<Integer>();
		for (Rect rect : board) {
			if (rect.getSelectionSprite().isVisible()) {
				squares.add(rect.getRectId());
			}
		}
		return squares;
	}
}
