/*
 * Holds the camera size, scene ids and game-wide mutable state as static fields shared by every
 * class. Scene ids 0 to 7 drive Checkers.setScene and its back-key routing, while the non-final
 * fields carry settings, names, moves and scores between scenes.
 */
package com.sellavia.checkers.common;

public class Constants {
	// Camera
	public static final int CAMERA_HEIGHT = 1024;
	public static final int CAMERA_WIDTH = 600;

	// Scenes
	public static final int LOADING_SCENE = 0;
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE_ONE_PLAYER = 3;
	public static final int GAME_SCENE_TWO_PLAYER = 4;
	public static final int GAME_OVER_SCENE = 5;
	public static final int PAUSE_SCENE = 6;
	public static final int MAIN_MENU_SCENE = 7;

	// Other
	public static boolean isSoundOn = true;
	public static int levelId = 1;
	public static boolean isGameOver = false;
	public static boolean isOnePlayer = false;

	// Checkers
	public static final int checkerWidth = 65;
	public static final int checkerHeight = 65;
	public static final String CHECKER = "CHECKER";

	public static final String RECT = "RECT";

	public static final String BLACKCHECKER = "BLACKCHECKER";

	public static final String YELLOWCHECKER = "YELLOWCHECKER";

	public static int row = 8;
	public static int column = 8;

	public static boolean isMoveNotPossible = false;
	public static boolean isplayer1lost = false;
	public static int p1Score = 0;
	public static int p2Score = 0;

	public static int p1Moves = 0;
	public static int p2Moves = 0;
	public static String Player1Name;
	public static String Player2Name;

}
