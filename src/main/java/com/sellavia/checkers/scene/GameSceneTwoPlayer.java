/*
 * Runs a two-player checkers match on an AndEngine scene. The constructor builds the board as a
 * grid of Rect cells, places twelve pieces per side from fixed cell indices, and adds the score,
 * move and control sprites. Touching a piece of the side whose turn it is (chosen by
 * isComputerTurn) selects it and highlights its target cells; touching a highlighted cell hands
 * the move to the selected Checker. The board maps, piece list and occupation map are built here,
 * exposed through accessors and reached by every Checker, which gets this scene. The game ends
 * when a shared Constants score reaches 12 or when one side has no moves, and a timer then
 * switches to the game-over scene.
 */
package com.sellavia.checkers.scene;

import com.sellavia.checkers.Checkers;
import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.manager.AudioManager;
import com.sellavia.checkers.manager.DataManager;
import com.sellavia.checkers.manager.TextureManager;
import com.sellavia.checkers.objects.Checker;
import com.sellavia.checkers.objects.Rect;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class GameSceneTwoPlayer extends Scene implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener
{

	/**
	 * User-data tags for the control sprites. onAreaTouched compares them case-insensitively
	 * against each touched area's user data.
	 */
	private String RETRY = "RETRY";
	private String PAUSE = "PAUSE";
	private String BACK = "BACK";
	private String MENU = "MENU";
	private String SOUND = "SOUND";

	private Sprite touchSprite;
	private AnimatedSprite soundSprite;

	private Checkers checkers;
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;

	private ArrayList<Integer> blackCheckerInitialPosition;
	private ArrayList<Integer> whiteCheckerInitialPosition;

	/**
	 * Maps every board cell to the Checker on it, or to null for an empty cell; loadGrid adds
	 * every cell with null before loadCheckers fills the starting cells.
	 */
	private HashMap<Rect, Checker> checkerAtRect;
	private ArrayList<Checker> checkersList;
	private ArrayList<Rect> rectangleList;
	/**
	 * Keyed by cell index 0 to 63. initiateScene sets every key to false, and the add methods set
	 * a key to true when they place a piece.
	 */
	private HashMap<Integer, Boolean> gridOccupationList;

	/**
	 * Starting cell indices, twelve per side. With 8 columns, black fills rows 0 to 2 and white
	 * fills rows 5 to 7, alternating columns, so each lands on a green cell of loadGrid's pattern.
	 * For example, 8 is row 1, column 0, and row 1 starts green.
	 */
	private int[] blackCheckePosData =
	{ 1, 3, 5, 7, 8, 10, 12, 14, 17, 19, 21, 23 };
	private int[] whiteCheckePosData =
	{ 40, 42, 44, 46, 49, 51, 53, 55, 56, 58, 60, 62 };

	private Sprite turnWhiteChecker;
	private Sprite turnBlackChecker;
	private AnimatedSprite player1Sprite;
	private AnimatedSprite player2Sprite;

	private Checker selectedChecker;
	/**
	 * When true, the player has selected a piece whose possible moves are highlighted. A touch on
	 * one of those cells then triggers the move.
	 */
	private boolean isCheckerSelected = false;
	/**
	 * False means it is the YELLOWCHECKER side's turn, which moves upward and shows player1Sprite.
	 * True means it is the BLACKCHECKER side's turn, which moves downward and shows player2Sprite.
	 */
	public boolean isComputerTurn = false;
	private boolean isGameOverCalled = false;
	/**
	 * While true, touching a piece selects nothing, so a multi-hit sequence cannot switch to
	 * another piece.
	 */
	public boolean isSecondHitPossible = false;

	private ChangeableText player1Score;
	private ChangeableText player2Score;
	private ChangeableText player1Move;
	private ChangeableText player2Move;
	private boolean isGameOver = false;

	public GameSceneTwoPlayer(TextureManager textureManager, Checkers checkers, DataManager data, AudioManager audioManager, Camera camera)
	{
		super();
		this.setUserData(Constants.GAME_SCENE_TWO_PLAYER);
		addBackGround(textureManager, checkers);
		this.checkers = checkers;
		this.textureManager = textureManager;
		this.dataManager = data;
		this.audioManager = audioManager;

		// Slides the whole scene in from x = -600 to 0 over 0.75 seconds.
		MoveModifier modifier = new MoveModifier(.75f, -600, 0, 0, 0);
		this.registerEntityModifier(modifier);

		// The order matters. initiateScene creates the lists and maps. loadGrid must fill
		// rectangleList before loadCheckers reads cells by index. addOtherObjects must create the
		// turn sprites before changeTurnSprite toggles them.
		initiateScene(checkers, audioManager);
		addOtherObjects();
		loadGrid();
		loadCheckers();
		changeTurnSprite();
		this.addScoreNmoves();
		this.addPlayerNames();
		// Re-sorts children by z-index after everything is attached.
		this.sortChildren();
		this.setOnAreaTouchListener(this);
		// Every onAreaTouched call returns true, so the first area reached in front-to-back order
		// consumes the touch.
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListener(this);
	}

	private void addPlayerNames()
	{
		String p1name, p2name;
		// Names longer than 10 characters are cut to their first 10 and given "...". A
		// 12-character name becomes 13 characters.
		if (Constants.Player1Name.length() > 10) p1name = Constants.Player1Name.substring(0, 10) + "...";
		else p1name = Constants.Player1Name;

		if (Constants.Player2Name.length() > 10) p2name = Constants.Player2Name.substring(0, 10) + "...";
		else p2name = Constants.Player2Name;

		// A y of 20 - 33 = -13 places the names slightly above the scene's top edge.
		Text name = new Text(55, 20 - 33, textureManager.gameSceneFont, p1name);
		attachChild(name);
		name = new Text(375 + 40, 20 - 33, textureManager.gameSceneFont, p2name);
		attachChild(name);
	}

	private void addScoreNmoves()
	{

		// Score texts hold at most 2 characters, which fits the 0 to 12 range checked in
		// checkGameOver. Move texts hold 3 characters.
		player1Score = new ChangeableText(90, 20 + 24, textureManager.gameSceneFont, Constants.p1Score + "", 2);
		this.attachChild(player1Score);
		player2Score = new ChangeableText(425 + 20, 20 + 24, textureManager.gameSceneFont, Constants.p2Score + "", 2);
		this.attachChild(player2Score);

		player1Move = new ChangeableText(80, 48 + 24, textureManager.gameSceneFont, Constants.p1Moves + "", 3);
		player1Move.setScale(.8f);
		this.attachChild(player1Move);

		player2Move = new ChangeableText(460 + 20, 48 + 24, textureManager.gameSceneFont, Constants.p2Moves + "", 3);
		player2Move.setScale(.8f);
		this.attachChild(player2Move);
	}

	/**
	 * Re-reads the shared Constants counters into the four texts. It only works after
	 * addScoreNmoves has created them.
	 */
	public void changeScoreNMoves()
	{

		player1Score.setText(Constants.p1Score + "");
		player2Score.setText(Constants.p2Score + "");
		player1Move.setText(Constants.p1Moves + "");
		player2Move.setText(Constants.p2Moves + "");
	}

	private void loadCheckers()
	{
		// Walks all 64 cell indices and places a piece wherever an index appears in one of the
		// starting lists. rectangleList must therefore already hold at least 64 cells.
		for (int p = 0; p < 64; p++)
		{
			if (blackCheckerInitialPosition.contains(p))
			{
				addBlackChecker(rectangleList.get(p).getX(), rectangleList.get(p).getY(), "BLACKCHECKER", p);
			}
			else if (whiteCheckerInitialPosition.contains(p))
			{
				addWhiteChecker(rectangleList.get(p).getX(), rectangleList.get(p).getY(), "YELLOWCHECKER", p);
			}
		}
	}

	private void addBlackChecker(float x, float y, String checkerId, int checkerPos)
	{
		// "BLACKCHECKER" pieces use the pink texture. Their id string is what the touch and
		// no-move checks match on.
		Checker checker = new Checker(x, y, textureManager.pinkCheckerITextureRegion, checkerId, checkerPos, this);
		this.registerTouchArea(checker);
		// Each piece is recorded in four places: the occupation map, the touch areas, checkersList
		// and checkerAtRect keyed by its starting cell.
		gridOccupationList.put(checkerPos, true);
		checker.setUserData("CHECKER");
		this.attachChild(checker);
		checkersList.add(checker);
		checkerAtRect.put(rectangleList.get(checkerPos), checker);
	}

	private void addWhiteChecker(float x, float y, String checkerId, int checkerPos)
	{
		// "YELLOWCHECKER" pieces use the blue texture, the same region as player1Sprite, the turn
		// marker for this side.
		Checker checker = new Checker(x, y, textureManager.blueCheckerITextureRegion, checkerId, checkerPos, this);
		this.registerTouchArea(checker);
		gridOccupationList.put(checkerPos, true);
		checker.setUserData("CHECKER");
		this.registerTouchArea(checker);
		this.attachChild(checker);
		checkersList.add(checker);
		checkerAtRect.put(rectangleList.get(checkerPos), checker);
	}

	private void loadGrid()
	{
		// When false the next cell is blue, and when true it is green. Each cell flips the flag,
		// so colours alternate along a row.
		boolean color = false;
		float x = 40;
		float y = 250;
		// Cell ids run from 0 in row-major order, so with 8 columns the id is row * 8 + column.
		// That index is what the starting lists and possible-move lists refer to.
		int id = 0;

		for (int i = 0; i < Constants.row; i++)
		{
			for (int j = 0; j < Constants.column; j++)
			{
				Rect rectangle;
				if (color)
				{
					rectangle = new Rect(x, y, textureManager.greenRectITextureRegion, id, textureManager);
					if (color)
					{
						color = false;
					}
					else
					{
						color = true;
					}
				}
				else
				{
					rectangle = new Rect(x, y, textureManager.blueRectITextureRegion, id, textureManager);
					if (color)
					{
						color = false;
					}
					else
					{
						color = true;
					}
				}
				this.registerTouchArea(rectangle);
				rectangleList.add(rectangle);
				checkerAtRect.put(rectangle, null);
				rectangle.setUserData("RECT");
				this.attachChild(rectangle);
				// Cells sit 65 units apart, starting at (40, 250).
				x = x + 65;
				id++;

			}
			// Shift the colour pattern at the start of each new row
			if (color)
			{
				color = false;
			}
			else
			{
				color = true;
			}
			y = y + 65;
			x = 40;
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void addOtherObjects()
	{
		Sprite background = new Sprite(0, 0, textureManager.upperBoxRegion);
		this.attachChild(background);
		background = new Sprite(0, 895, textureManager.loweBoxRegion);
		this.attachChild(background);

		// The tiled region is deep-copied, so this sprite's tile index is its own. Tile 0 shows
		// sound on and tile 1 shows sound off.
		soundSprite = new AnimatedSprite(-5, 900, textureManager.soundRegion.deepCopy());
		this.registerTouchArea(soundSprite);
		soundSprite.setUserData(SOUND);
		this.attachChild(soundSprite);
		// Syncs the shared sound flag and the icon with the stored preference before any music
		// decision in the touch handler.
		if (dataManager.getSoundValue())
		{
			soundSprite.setCurrentTileIndex(0);
			Constants.isSoundOn = true;
		}
		else
		{
			soundSprite.setCurrentTileIndex(1);
			Constants.isSoundOn = false;
		}

		Sprite replaySprite = new Sprite(455, 900, textureManager.replayITextureRegion);
		this.registerTouchArea(replaySprite);
		replaySprite.setUserData(RETRY);
		this.attachChild(replaySprite);

		Sprite menuSprite = new Sprite(455, 960.5f + 1, textureManager.menuRegion);
		this.registerTouchArea(menuSprite);
		menuSprite.setUserData(MENU);
		this.attachChild(menuSprite);

		Sprite header = new Sprite(29, 930, textureManager.titleRegion);
		header.setScale(.8f);
		attachChild(header);

		Sprite scoreboardbg = new Sprite(156, 15, textureManager.scoreboardbgRegion);
		scoreboardbg.setScale(.9f);
		attachChild(scoreboardbg);
		Sprite player1ScoreCard = new Sprite(40, 20, textureManager.player1ScoreCardRegion);
		player1ScoreCard.setScale(.75f);
		attachChild(player1ScoreCard);
		Sprite player2ScoreCard = new Sprite(400, 20, textureManager.player2scoreCardRegion);
		player2ScoreCard.setScale(.75f);
		attachChild(player2ScoreCard);

		// Both turn markers share one position and start hidden. changeTurnSprite then makes
		// exactly one of them visible.
		player1Sprite = new AnimatedSprite(272, 45.5f, textureManager.blueCheckerITextureRegion);
		this.attachChild(player1Sprite);
		player1Sprite.setScale(.9f);
		player1Sprite.setVisible(false);

		player2Sprite = new AnimatedSprite(272, 45.5f, textureManager.pinkCheckerITextureRegion);
		this.attachChild(player2Sprite);
		player2Sprite.setScale(.9f);
		player2Sprite.setVisible(false);

		Sprite turnSprite = new Sprite(256, 20, textureManager.turnRegion);
		this.attachChild(turnSprite);
	}

	private void addBackGround(final TextureManager textureManager, final Checkers checkers)
	{
		// An anonymous Sprite subclass that enables GL dithering before each draw of the
		// background image.
		final SpriteBackground background = new SpriteBackground(new Sprite(0, 0, textureManager.gameSceneBgRegion.deepCopy())
		{
			@Override
			protected void onInitDraw(GL10 pGL)
			{
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		});

		setBackground(background);
		Sprite backbg = new Sprite(33, 242, textureManager.backBgITextureRegion);
		attachChild(backbg);
	}

	private void initiateScene(Checkers checkers, AudioManager audioManager)
	{
		// Resets the shared Constants game state: the game-over flags, the scores, the move counts
		// and the no-move flags. It runs in the constructor, so every new scene starts a fresh
		// match.
		Constants.isGameOver = false;
		blackCheckerInitialPosition = new ArrayList<Integer>();
		checkersList = new ArrayList<Checker>();
		whiteCheckerInitialPosition = new ArrayList<Integer>();

		// Copies the starting indices into lists so loadCheckers can test membership with
		// contains.
		for (int c = 0; c < whiteCheckePosData.length; c++)
		{
			whiteCheckerInitialPosition.add(whiteCheckePosData[c]);
		}

		for (int i = 0; i < blackCheckePosData.length; i++)
		{
			blackCheckerInitialPosition.add(blackCheckePosData[i]);
		}

		rectangleList = new ArrayList<Rect>();
		checkerAtRect = new HashMap<Rect, Checker>();

		gridOccupationList = new HashMap<Integer, Boolean>();
		for (int i = 0; i < 64; i++)
		{
			gridOccupationList.put(i, false);
		}

		// Music restarts from the beginning and loops only when an AudioManager is present and
		// sound is on.
		if (audioManager != null && Constants.isSoundOn)
		{
			audioManager.gameSceneMusic.seekTo(0);
			audioManager.gameSceneMusic.play();
			audioManager.gameSceneMusic.setLooping(true);
		}

		Constants.p1Moves = 0;
		Constants.p2Score = 0;
		Constants.p1Score = 0;
		Constants.p2Moves = 0;
		Constants.isMoveNotPossible = false;
		Constants.isplayer1lost = false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// The Sprite branch handles Retry and Menu: it enlarges them on press, then resets the
		// scale and clears the scene on release. On release it also handles board cells. Every
		// registered touch area is given user data, which the toString calls rely on.
		if (pTouchArea instanceof Sprite)
		{
			touchSprite = (Sprite) pTouchArea;
			if (pSceneTouchEvent.isActionDown())
			{
				if (touchSprite.getUserData().toString().equalsIgnoreCase(RETRY))
				{
					touchSprite.setScale(1.1f);
					return true;
				}
				else if (touchSprite.getUserData().toString().equalsIgnoreCase(MENU))
				{
					touchSprite.setScale(1.1f);
					return true;
				}
			}
			else if (pSceneTouchEvent.isActionUp())
			{
				if (touchSprite.getUserData().toString().equalsIgnoreCase(RETRY))
				{
					touchSprite.setScale(1.0f);
					this.clearScene();
					// Retry rebuilds whichever mode is active, so this scene can hand over to the
					// one-player scene.
					if (Constants.isOnePlayer)
					{
						checkers.setScene(Constants.GAME_SCENE_ONE_PLAYER);
						return true;
					}
					else
					{
						checkers.setScene(Constants.GAME_SCENE_TWO_PLAYER);
						return true;
					}
				}

				else if (touchSprite.getUserData().toString().equalsIgnoreCase(MENU))
				{
					touchSprite.setScale(1.0f);
					this.clearScene();
					checkers.setScene(Constants.MENU_SCENE);
					return true;
				}
				else if (touchSprite.getUserData().toString().equalsIgnoreCase("RECT"))
				{
					Rect rect = (Rect) touchSprite;
					// A move happens only if a piece is selected and the touched cell's id is in
					// that piece's possible-move list. Otherwise, a touch on a cell does nothing.
					if (selectedChecker != null && isCheckerSelected && selectedChecker.getPossibleMoves().size() > 0 && selectedChecker.getPossibleMoves().contains(rect.getRectId()))
					{
						selectedChecker.moveSelectedChecker(rect);
					}
				}
			}
		}

		// Checkers are handled in this AnimatedSprite branch on press, and only when their side's
		// turn is active and no second hit is pending.
		if (pTouchArea instanceof AnimatedSprite && pSceneTouchEvent.isActionDown())
		{
			AnimatedSprite sprite = (AnimatedSprite) pTouchArea;
			if (sprite.getUserData().toString().equalsIgnoreCase(SOUND))
			{
				// Toggles between tile 0 (on) and tile 1 (off). It pauses or plays the music and
				// stores the choice through DataManager.
				if (soundSprite.getCurrentTileIndex() == 0)
				{
					soundSprite.setCurrentTileIndex(1);
					Constants.isSoundOn = false;
					audioManager.gameSceneMusic.pause();
					dataManager.setSoundValue(false);
				}
				else
				{
					soundSprite.setCurrentTileIndex(0);
					Constants.isSoundOn = true;
					audioManager.gameSceneMusic.play();
					dataManager.setSoundValue(true);
				}
			}
			else if (sprite.getUserData().toString().equalsIgnoreCase("CHECKER"))
			{
				Checker checker = (Checker) pTouchArea;
				if (!isComputerTurn && !isSecondHitPossible && checker.getCheckerId().equalsIgnoreCase("YELLOWCHECKER"))
				{
					// Clears the old highlights and deselects any previous piece first. It then
					// selects the touched piece only if the upward check returns true, and
					// otherwise leaves nothing selected.
					clearPossibleMoves();
					if (selectedChecker != null)
					{
						selectedChecker.changeSelectionStatus();
						this.isCheckerSelected = false;
					}
					if (checker.checkPossibleRectOnBoardUpward("YELLOWCHECKER", true))
					{
						isCheckerSelected = true;
						selectedChecker = checker;
						checker.changeSelectionStatus();
						showPossibleMoves();
					}
					else
					{
						selectedChecker = null;
						isCheckerSelected = false;
					}
				}
				else if (isComputerTurn && !isSecondHitPossible && checker.getCheckerId().equalsIgnoreCase("BLACKCHECKER"))
				{
					clearPossibleMoves();
					if (selectedChecker != null)
					{
						selectedChecker.changeSelectionStatus();
						this.isCheckerSelected = false;
					}
					// The same selection flow for the BLACKCHECKER side, using the downward check.
					if (checker.checkPossibleRectOnBoardDownWard("BLACKCHECKER", true))
					{
						isCheckerSelected = true;
						selectedChecker = checker;
						checker.changeSelectionStatus();
						showPossibleMoves();
					}
					else
					{
						selectedChecker = null;
						isCheckerSelected = false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Highlights every cell whose id is in the selected piece's possible moves. selectedChecker
	 * must be non-null.
	 */
	public void showPossibleMoves()
	{
		for (int i = 0; i < rectangleList.size(); i++)
		{
			if (selectedChecker.getPossibleMoves().contains(rectangleList.get(i).getRectId()))
			{
				rectangleList.get(i).getSelectionSprite().setVisible(true);
			}
		}
	}

	/**
	 * Hides the highlight on every cell of the board.
	 */
	public void clearPossibleMoves()
	{
		for (int i = 0; i < rectangleList.size(); i++)
		{
			rectangleList.get(i).getSelectionSprite().setVisible(false);
		}

	}

	public void changeTurnSprite()
	{
		if (!isComputerTurn)
		{
			player1Sprite.setVisible(true);
			player2Sprite.setVisible(false);

		}
		else
		{
			player1Sprite.setVisible(false);
			player2Sprite.setVisible(true);

		}
	}

	/**
	 * Runs the score check first and stops if it ended the game. Then it scans the non-hit
	 * BLACKCHECKER pieces and, only if one of them can move, the YELLOWCHECKER pieces. The first
	 * side found with no moves loses.
	 */
	public void checkNoMovePossible()
	{
		checkGameOver();

		if (!isGameOver)
		{
			boolean noMovePossible = true;
			Checker checker;
			for (int i = 0; i < checkersList.size(); i++)
			{
				checker = checkersList.get(i);
				if (!checker.isHitted() && checker.getCheckerId().equalsIgnoreCase("BLACKCHECKER"))
				{
					// The result is read from getPossibleMoves after this call, so the call is
					// relied on to refresh that list for each scanned piece.
					checker.checkPossibleRectOnBoardDownWard("BLACKCHECKER", true);
					if (checker.getPossibleMoves().size() > 0)
					{
						noMovePossible = false;
						break;
					}
				}
			}
			if (noMovePossible)
			{
				// BLACKCHECKER has no moves, so isplayer1lost is false. In the YELLOWCHECKER case
				// below it is true, which tells the game-over scene which player lost.
				Constants.isplayer1lost = false;
				Constants.isMoveNotPossible = true;
				if (!isGameOver)
				{
					isGameOver = true;
					loadGameOverScene();
				}
			}

			if (!noMovePossible)
			{
				for (int i = 0; i < checkersList.size(); i++)
				{
					checker = checkersList.get(i);
					if (!checker.isHitted() && checker.getCheckerId().equalsIgnoreCase("YELLOWCHECKER"))
					{
						checker.checkPossibleRectOnBoardUpward("YELLOWCHECKER", true);
						if (checker.getPossibleMoves().size() > 0)
						{
							noMovePossible = false;
							break;
						}
					}
				}
				if (noMovePossible)
				{
					Constants.isplayer1lost = true;
					Constants.isMoveNotPossible = true;
					if (!isGameOver)
					{
						isGameOver = true;
						loadGameOverScene();
					}
				}
			}
		}
	}

	/**
	 * A score of 12 means all of one side's twelve pieces are taken. The first time that happens,
	 * it sets isGameOver and schedules a one-shot switch to the game-over scene after 1 second. It
	 * returns isGameOver, including when the game ended another way.
	 */
	public boolean checkGameOver()
	{
		if (Constants.p1Score >= 12 || Constants.p2Score >= 12)
		{
			if (!isGameOver)
			{
				isGameOver = true;
				TimerHandler timer = new TimerHandler(1f, false, new ITimerCallback()
				{
					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{
						checkers.setScene(Constants.GAME_OVER_SCENE);
						clearScene();
					}
				});
				registerUpdateHandler(timer);

			}
		}
		return isGameOver;
	}

	/**
	 * Pauses the music if it is playing. It then queues detaching all children, modifiers and
	 * touch areas on the engine's update thread rather than doing it on the calling thread.
	 */
	public void clearScene()
	{
		if (audioManager != null && Constants.isSoundOn)
		{
			if (this.audioManager.gameSceneMusic.isPlaying())
			{
				this.audioManager.gameSceneMusic.pause();
			}
		}
		checkers.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				GameSceneTwoPlayer.this.detachChildren();
				GameSceneTwoPlayer.this.clearEntityModifiers();
				GameSceneTwoPlayer.this.clearTouchAreas();
			}
		});
	}

	/**
	 * Runs at most once, guarded by isGameOverCalled. It needs isGameOver already set, and after a
	 * 2-second timer it clears this scene and shows the game-over scene.
	 */
	public void loadGameOverScene()
	{
		if (isGameOver && !isGameOverCalled)
		{
			isGameOverCalled = true;
			TimerHandler timer = new TimerHandler(2f, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					clearScene();
					checkers.setScene(Constants.GAME_OVER_SCENE);
				}
			});
			registerUpdateHandler(timer);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// Returns false, so touches on empty scene space are not consumed. Only the area listener
		// acts on input.
		return false;
	}

	/**
	 * The board state is shared by reference. Callers that change these maps and lists change this
	 * scene's board directly.
	 */
	public HashMap<Rect, Checker> getCheckerAtRect()
	{
		return checkerAtRect;
	}

	public void setCheckerAtRect(HashMap<Rect, Checker> checkerAtRect)
	{
		this.checkerAtRect = checkerAtRect;
	}

	public ArrayList<Checker> getCheckersList()
	{
		return checkersList;
	}

	public void setCheckersList(ArrayList<Checker> checkersList)
	{
		this.checkersList = checkersList;
	}

	public ArrayList<Rect> getRectangleList()
	{
		return rectangleList;
	}

	public void setRectangleList(ArrayList<Rect> rectangleList)
	{
		this.rectangleList = rectangleList;
	}

	public HashMap<Integer, Boolean> getGridOccupationList()
	{
		return gridOccupationList;
	}

	public void setGridOccupationList(HashMap<Integer, Boolean> gridOccupationList)
	{
		this.gridOccupationList = gridOccupationList;
	}

	public Checker getSelectedChecker()
	{
		return selectedChecker;
	}

	public void setSelectedChecker(Checker selectedChecker)
	{
		this.selectedChecker = selectedChecker;
	}

	public AudioManager getAudioManager()
	{
		return audioManager;
	}
}
