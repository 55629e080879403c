/*
 * Runs a single-player checkers match in an AndEngine scene: the human moves the blue
 * "YELLOWCHECKER" pieces by tapping, and the computer moves the pink "BLACKCHECKER" pieces by
 * random choice. The constructor builds a 64-square grid of Rect tiles and places twelve checkers
 * per side on it. It records the layout in shared collections (rectangleList, checkerAtRect,
 * gridOccupationList, checkersList), and each CheckerOnePlayer gets a reference to this scene.
 * Touches select a checker, highlight the squares in its getPossibleMoves list, and pass a tapped
 * target square to moveSelectedChecker; performComputerTurn picks a checker and drives its moves
 * from a repeating timer. Scores and move counts live in static Constants fields, and
 * checkGameOver and checkNoMovePossible end the match by tearing the scene down and switching to
 * the game-over scene.
 */
package com.sellavia.checkers.scene;

import com.sellavia.checkers.Checkers;
import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.manager.AudioManager;
import com.sellavia.checkers.manager.DataManager;
import com.sellavia.checkers.manager.TextureManager;
import com.sellavia.checkers.objects.CheckerOnePlayer;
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

public class GameSceneOnePlayer extends Scene implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener 
{
    /**
     * Tags stored as user data on the buttons; onAreaTouched compares them case-insensitively to
     * tell which control was touched.
     */
    private String RETRY = "RETRY";
	private String PAUSE = "PAUSE";
	private String BACK = "BACK";
	private String MENU = "MENU";
	private String SOUND = "SOUND";

	/**
	 * Maps every grid square to the checker standing on it, or to null; loadGrid seeds a null
	 * entry for each square and the add methods overwrite the starting squares.
	 */
	private HashMap<Rect, CheckerOnePlayer> checkerAtRect;
	private ArrayList<CheckerOnePlayer> checkersList;
	
	private ArrayList<Rect> rectangleList;
	/**
	 * Square index to occupied flag; initiateScene sets all 64 entries to false and the add
	 * methods set the starting squares to true.
	 */
	private HashMap<Integer, Boolean> gridOccupationList;
	private ArrayList<Integer> blackCheckerInitialPosition;
	/**
	 * Holds only the computer's pink checkers; nothing in this class removes entries, so
	 * performComputerTurn filters out captured ones with isHitted.
	 */
	private ArrayList<CheckerOnePlayer> computerCheckersList;
	
	private CheckerOnePlayer selectedChecker;
	/**
	 * Starting square indices, twelve per side, in the numbering loadGrid assigns row by row from
	 * the top-left tile; the black set uses the lowest indices and the white set the highest.
	 */
	private int[] blackCheckePosData = {1, 3, 5, 7, 8, 10, 12, 14, 17, 19, 21, 23};
	private int[] whiteCheckePosData = {40, 42, 44, 46, 49, 51, 53, 55, 56, 58, 60, 62};
	
	private Sprite touchSprite;
	/**
	 * Set while a checker is selected and its moves are highlighted; a tapped square is acted on
	 * only when this is true.
	 */
	private boolean isCheckerSelected = false;
	/**
	 * Blocks human input and tells changeTurnSprite and checkNoMovePossible which side is to move;
	 * it starts false, so the human moves first.
	 */
	public boolean isComputerTurn = false;
	
	private TimerHandler timerHandler;
	
	private ArrayList<Integer> whiteCheckerInitialPosition;
	
	private Sprite turnWhiteChecker;
	private Sprite turnBlackChecker;
	/**
	 * Guards loadGameOverScene so the switch to the game-over scene is requested once, even if
	 * game over is detected on several paths.
	 */
	private boolean isGameOverCalled = false;
	
	private Checkers checkers;
	
	/**
	 * While true, taps on checkers are ignored, so the current selection cannot be changed.
	 */
	public boolean isSecondHitPossible = false;
    
    public boolean isGameOver = false;
    
    private TextureManager textureManager;
    
    private DataManager dataManager;
    
    private AudioManager audioManager;
    
    private AnimatedSprite soundSprite;
   
    private AnimatedSprite player1Sprite;
   
    private AnimatedSprite player2Sprite;
	
	public GameSceneOnePlayer(TextureManager textureManager, Checkers game, DataManager dataManager, AudioManager audioManager, final Camera mCamera) 
	{		
		
		setUserData(Constants.GAME_SCENE_ONE_PLAYER);
		addBackGround(textureManager, game);
		this.checkers = game;
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		this.audioManager = audioManager;
		
		// Slides the whole scene in from x = -600 to x = 0 over 0.75 seconds.
		registerEntityModifier(new MoveModifier(0.75f, -600,0,0,0));
		// Order matters: initiateScene creates the collections that loadGrid and loadCheckers
		// fill, and loadGrid must run before loadCheckers because checkers are placed at
		// rectangleList positions. addOtherObjects creates the turn markers that changeTurnSprite
		// uses.
		initiateScene(game, audioManager);
		addOtherObjects();
		
		loadGrid();
		loadCheckers();	
		changeTurnSprite();
		addScoreNmoves();
		addPlayerNames();
		sortChildren();
		
		setOnAreaTouchListener(this);
		// Front-to-back traversal offers a touch to the most recently registered area first, so a
		// checker registered after its square gets the tap before the Rect beneath it.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListener(this);
		 
	}	

    //-----------------------------------------------------------------------
    // addPlayerNames   
    //-----------------------------------------------------------------------

    private void addPlayerNames() {
        // Names longer than ten characters are cut to their first ten characters plus "..."; a
        // name like "Alex" is shown unchanged.
        String p1name;
        String p2name;
        if (Constants.Player1Name.length()>10){
            p1name = Constants.Player1Name.substring(0,10) + "...";
                                }
                                else {
                                        p1name = Constants.Player1Name;
                                }
        if (Constants.Player2Name.length()>10){
            p2name = Constants.Player2Name.substring(0,10) + "...";
                                }
                                else {
                                        p2name = Constants.Player2Name;
                                }

        Text text = new Text(55,-13, textureManager.gameSceneFont, p1name);
        attachChild(text);
        Text text1 = new Text(415,-13, textureManager.gameSceneFont, p2name);
        attachChild(text1);  
    } 

	/**
	 * Scoreboard labels created by addScoreNmoves and refreshed by changeScoreNMoves.
	 */
	private ChangeableText player1Score;
	private ChangeableText player2Score;
	private ChangeableText player1Move;
	private ChangeableText player2Move;



    private void addScoreNmoves() {
    	// The last argument is the maximum length ChangeableText reserves: two characters hold any
    	// score up to the game-ending 12, and three hold move counts up to 999.
    	player1Score = new ChangeableText(90, 44, textureManager.gameSceneFont, ""+Constants.p1Score, 2);
    	attachChild(player1Score);
    	
    	player2Score = new ChangeableText(445, 44, textureManager.gameSceneFont, ""+Constants.p2Score, 2);
    	attachChild(player2Score);
    	
    	player1Move = new ChangeableText(80, 72, textureManager.gameSceneFont, ""+Constants.p1Moves, 3);
    	player1Move.setScale(0.8f);
    	attachChild(player1Move);
    	
    	player2Move = new ChangeableText(480, 72, textureManager.gameSceneFont, ""+Constants.p2Moves,3);
    	player2Move.setScale(0.8f);
    	attachChild(player2Move);
    	
    }
    
    
    /**
     * Copies the current static Constants counters into the four labels; it does not change the
     * counters itself.
     */
    public void changeScoreNMoves(){
    	player1Score.setText(""+Constants.p1Score);

    	player2Score.setText(""+Constants.p2Score);

    	player1Move.setText(""+Constants.p1Moves);
    	
    	player2Move.setText(""+Constants.p2Moves);
    }
    
	private void loadCheckers() 
	{
		// Walks all 64 square indices and places a checker only where the index is in one of the
		// starting lists, taking the position from the Rect at that index.
		for (int i = 0; i < 64; i++) 
		{
			if (blackCheckerInitialPosition.contains(i)) 
			{
				addBlackChecker(rectangleList.get(i).getX(), rectangleList.get(i).getY(), "BLACKCHECKER", i);
			}
			else if(whiteCheckerInitialPosition.contains(i)) 
			{
				addWhiteChecker(rectangleList.get(i).getX(), rectangleList.get(i).getY(), "YELLOWCHECKER", i);
			}
		}
	}

	
	private void addBlackChecker(float xpos, float ypos, String checkerId, int checkerPos) 
	{
		
		// Black pieces use the pink texture and belong to the computer, so they also go into
		// computerCheckersList.
		CheckerOnePlayer checker = new CheckerOnePlayer(xpos, ypos, textureManager.pinkCheckerITextureRegion, checkerId, checkerPos, this);
		
		registerTouchArea(checker);
		gridOccupationList.put(checkerPos, true);
		checker.setUserData("CHECKER");
		attachChild(checker);
		checkersList.add(checker);
		checkerAtRect.put(rectangleList.get(checkerPos), checker);
		computerCheckersList.add(checker);
	}

	
	private void addWhiteChecker(float xpos, float ypos, String checkerId, int checkerPos) 
	{
		CheckerOnePlayer checker;
		// White pieces get the "YELLOWCHECKER" id passed in by loadCheckers, the only id the touch
		// handler lets the human select.
		checker = new CheckerOnePlayer(xpos, ypos, textureManager.blueCheckerITextureRegion, checkerId, checkerPos, this);
		registerTouchArea(checker);
		gridOccupationList.put(checkerPos, true);
		checker.setUserData("CHECKER");
		registerTouchArea(checker);
		attachChild(checker);
		checkersList.add(checker);
		checkerAtRect.put(rectangleList.get(checkerPos), checker);
	}

	
	/**
	 * Lays out Constants.row by Constants.column tiles from (40, 250), 65 pixels apart, left to
	 * right and then top to bottom; counter is the id each Rect gets and equals its index in
	 * rectangleList.
	 */
	private void loadGrid() 
	{
		boolean colorChange = false;
		float x = 40f;
		float y = 250f;
		
		Rect rectangle;
		int counter = 0;
		for (int i = 0; i < Constants.row; i++) 
		{
			for (int j = 0; j < Constants.column; j++) 
			{
				// The flag flips after every tile, so the colours alternate across a row.
				if (colorChange)
				{
					rectangle = new Rect(x, y, textureManager.greenRectITextureRegion, counter, this.textureManager);
					if (colorChange)
						colorChange = false;
					else
						colorChange = true;
				}
				else
				{
					rectangle = new Rect(x, y, textureManager.blueRectITextureRegion, counter, this.textureManager);	
					if (colorChange)
						colorChange = false;
					else
						colorChange = true;
				}

				registerTouchArea(rectangle);
				rectangleList.add(rectangle);
				// Every square gets an entry in checkerAtRect, null until a checker is placed on
				// it.
				checkerAtRect.put(rectangle, null);
				rectangle.setUserData("RECT");
				attachChild(rectangle);
				x = x + 65;
				counter++;
			}
			
			// A further flip at the end of each row means that, with an even column count, each
			// row begins with the colour the previous row ended on, which gives a checkerboard.
			if (colorChange)
				colorChange = false;
			else
				colorChange = true;
			
			
			y = y + 65;
			
			x = 40;
		}		
	}
	
	
	private void addOtherObjects() 
	{
		Sprite upperBox = new Sprite(0,0, textureManager.upperBoxRegion);
		attachChild(upperBox);
		
		Sprite lowerBox = new Sprite(0,895, textureManager.loweBoxRegion);
		attachChild(lowerBox);
		
		// deepCopy gives this sprite its own tiled region, so switching between tile 0 (sound on)
		// and tile 1 (sound off) does not change the shared soundRegion.
		soundSprite = new AnimatedSprite(-5, 900, textureManager.soundRegion.deepCopy());
		registerTouchArea(soundSprite);
		soundSprite.setUserData(SOUND);
		attachChild(soundSprite);
    	// The saved preference sets both the icon tile and Constants.isSoundOn; when sound is on,
    	// the game music restarts from the beginning and loops.
    	if (dataManager.getSoundValue() == true) 
    	{
    		soundSprite.setCurrentTileIndex(0);
			Constants.isSoundOn = true;
    		if((audioManager != null))
    			if(Constants.isSoundOn)
    				{
    					audioManager.gameSceneMusic.seekTo(0);
    					audioManager.gameSceneMusic.play();
    					audioManager.gameSceneMusic.setLooping(true);
    				}
		}
    	else
    	{
    		soundSprite.setCurrentTileIndex(1);
			Constants.isSoundOn = false;
    	}
		
		Sprite retryBtn = new Sprite(455,900, textureManager.replayITextureRegion);
		registerTouchArea(retryBtn);
		retryBtn.setUserData(RETRY);
		attachChild(retryBtn);
		
		Sprite menuButton = new Sprite(455, 961.5f, textureManager.menuRegion);
		registerTouchArea(menuButton);
		menuButton.setUserData(MENU);
		attachChild(menuButton);
		
		Sprite title = new Sprite(29, 930, textureManager.titleRegion);
		title.setScale(0.8f);
		attachChild(title);
		
		Sprite scoreboardbg = new Sprite(156,15, textureManager.scoreboardbgRegion);
		scoreboardbg.setScale(0.9f);
		attachChild(scoreboardbg);
		
		// for player1
		Sprite player1 = new Sprite(40,20, textureManager.player1ScoreCardRegion);
		player1.setScale(0.75f);
		attachChild(player1);
		
		// for player2
		Sprite player2 = new Sprite(400,20, textureManager.player2scoreCardRegion);
		player2.setScale(0.75f);
		attachChild(player2);
		
		// The two turn markers share one position; changeTurnSprite shows the blue one on the
		// human's turn and the pink one on the computer's. Both start hidden.
		player1Sprite = new AnimatedSprite(272, 45.5f, textureManager.blueCheckerITextureRegion);
		attachChild(player1Sprite);
		player1Sprite.setScale(0.9f);
		player1Sprite.setVisible(false);
		
		player2Sprite = new AnimatedSprite(272, 45.5f, textureManager.pinkCheckerITextureRegion);
		attachChild(player2Sprite);
		player2Sprite.setScale(0.9f);
		player2Sprite.setVisible(false);
		
		Sprite turnSprite = new Sprite(256, 20, textureManager.turnRegion);
		attachChild(turnSprite);
	}
	
	
	private void addBackGround(TextureManager textureManager, Checkers game) 
	{
		setBackground(new SpriteBackground(new Sprite(
				0,
				0,
				textureManager.gameSceneBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				// Enables dithering before the background sprite is drawn.
				GLHelper.enableDither(pGL);

				super.onInitDraw(pGL);
			}
		}));
		
		Sprite backbg = new Sprite(33,242, textureManager.backBgITextureRegion);
		attachChild(backbg);
	}	
	
	
	
	private void initiateScene(Checkers game, AudioManager audioManager) 
	{
		// Resets the static state shared through Constants (scores, move counts, game-over and
		// no-move flags), which outlives a single scene, and builds fresh collections.
		Constants.isGameOver = false;
		blackCheckerInitialPosition = new ArrayList<Integer>();
		checkersList = new ArrayList<CheckerOnePlayer>();
		whiteCheckerInitialPosition = new ArrayList<Integer>();
		computerCheckersList = new ArrayList<CheckerOnePlayer>();
		for (int i = 0; i < whiteCheckePosData.length; i++) 
		{
			whiteCheckerInitialPosition.add(whiteCheckePosData[i]);
		}
		for (int i = 0; i < blackCheckePosData.length; i++) 
		{
			blackCheckerInitialPosition.add(blackCheckePosData[i]);
		}
		rectangleList = new ArrayList<Rect>();
        checkerAtRect = new HashMap<Rect, CheckerOnePlayer>();
		gridOccupationList = new HashMap<Integer, Boolean>();
		for (int i = 0; i < 64; i++) 
		{
			gridOccupationList.put(i, false);
		}
		
		Constants.p1Moves = 0;
		Constants.p2Score = 0;
		Constants.p1Score = 0;
		Constants.p2Moves = 0;
		Constants.isMoveNotPossible = false;
		Constants.isplayer1lost = false;
	}

	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		super.onManagedUpdate(pSecondsElapsed);
		
	}

	

	/**
	 * Buttons grow to 1.1 scale on press and act on release; a tap on a square moves a checker
	 * only on release; the sound icon and checkers act on press. The method always returns true,
	 * which consumes every touch it receives.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		
		if (pTouchArea instanceof Sprite)
		{
			touchSprite =  (Sprite) pTouchArea;
			
			if(pSceneTouchEvent.isActionDown()) {
				// Every area registered in this class is given a user-data tag when created, so
				// toString is called on a set value.
				if(touchSprite.getUserData().toString().equalsIgnoreCase(RETRY)) {
					touchSprite.setScale(1.1f);
					return true;
				}
				else if(touchSprite.getUserData().toString().equalsIgnoreCase(MENU)) {
					touchSprite.setScale(1.1f);
					return true;
				}
				
			} else if(pSceneTouchEvent.isActionUp()) {
				if(touchSprite.getUserData().toString().equalsIgnoreCase(RETRY)) {
					touchSprite.setScale(1.0f);
					// clearScene only queues the teardown on the update thread, so the scene
					// switch below is requested before the children are actually detached.
					clearScene();
					// Retry rebuilds whichever mode Constants.isOnePlayer reports, which may be
					// the two-player scene.
					if(Constants.isOnePlayer){
						checkers.setScene(Constants.GAME_SCENE_ONE_PLAYER);
						return true;
					}else{
						checkers.setScene(Constants.GAME_SCENE_TWO_PLAYER);
						return true;
					}

				} 
				if(touchSprite.getUserData().toString().equalsIgnoreCase(MENU)) {
					touchSprite.setScale(1.0f);
					clearScene();
					checkers.setScene(Constants.MENU_SCENE);
					return true;
				} 
				
				// A tapped square triggers a move only on the human's turn, with a checker
				// selected, and when the square's id is in that checker's possible moves;
				// otherwise it is ignored.
				if (!isComputerTurn) 
				{
					if (touchSprite.getUserData().toString().equalsIgnoreCase("RECT")) 
					{
						Rect rect = (Rect) touchSprite;
						if (selectedChecker != null)
						{
							
							if(isCheckerSelected)
							{
								if(selectedChecker.getPossibleMoves().size() > 0)
								{
								
									if(selectedChecker.getPossibleMoves().contains(rect.getRectId())) 
									{	
										selectedChecker.moveSelectedChecker(rect);
									}
								}
							}							
						}
					}
				}
			}
		}
		if (pTouchArea instanceof AnimatedSprite) 
		{
			if(pSceneTouchEvent.isActionDown()) 
			{
				AnimatedSprite touchedSprite = (AnimatedSprite) pTouchArea;
				if (touchedSprite.getUserData().toString().equalsIgnoreCase(SOUND)) 
				{
					// Tile 0 means sound on; the tap flips the tile, the global flag, the music
					// and the saved preference together.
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
				else if(touchedSprite.getUserData().toString().equalsIgnoreCase("CHECKER")) 
				{
					
					CheckerOnePlayer checker = (CheckerOnePlayer) pTouchArea;
					
					// Only the human's own checkers can be selected, and not during the computer's
					// turn or while isSecondHitPossible is set.
					if (!isComputerTurn && !isSecondHitPossible)
					{
						if (checker.getCheckerId().equalsIgnoreCase("YELLOWCHECKER")) 
						{
							// Highlights and the previous selection are cleared first, so only one
							// checker is shown as selected. The new checker is kept only if
							// checkPossibleRectOnBoardUpward reports a move; otherwise nothing
							// stays selected.
							clearPossibleMoves();
							if(selectedChecker != null) 
							{
								selectedChecker.changeSelectionStatus();
								isCheckerSelected = false;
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
					}	
				}
			}
		}
		return true;
	}

	
	/**
	 * Shows the highlight sprite on each square whose id is in selectedChecker's possible moves;
	 * selectedChecker must not be null.
	 */
	public void showPossibleMoves() {
		for (int i = 0; i < rectangleList.size(); i++) 
		{
			if(selectedChecker.getPossibleMoves().contains(rectangleList.get(i).getRectId())) 
			{
				rectangleList.get(i).getSelectionSprite().setVisible(true);
			}
		}
	}
	
	/**
	 * Hides every square's highlight, whether or not a checker is selected.
	 */
	public void clearPossibleMoves() {
		for (int i = 0; i < rectangleList.size(); i++) 
		{
				rectangleList.get(i).getSelectionSprite().setVisible(false);
		}
	}
	
	public void changeTurnSprite(){
		if(!isComputerTurn) 
		{
			player1Sprite.setVisible(true);
			player2Sprite.setVisible(false);
		}else{
			player1Sprite.setVisible(false);
			player2Sprite.setVisible(true);
		}
	}

	/**
	 * Returns false as soon as any checker reports being selected, and true only when none does.
	 */
	private boolean checkAnyCheckerSelected() 
	{
		for (int i = 0; i < checkersList.size(); i++) 
		{
			if (checkersList.get(i).isSelected()) 
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * A score of 12 for either player, matching the twelve pieces each side starts with, ends the
	 * game; isGameOver remembers this, so the scene switch is requested only once.
	 */
	public boolean checkGameOver()
	{
		if(!isGameOver) {
			if(Constants.p1Score >= 12 || Constants.p2Score >= 12) {
				isGameOver = true;
				loadGameOverScene();
			}
		}
		return isGameOver;
	}
	
	/**
	 * Pauses the music only if sound is on and it is playing. Posting the detach and clearing to
	 * the update thread keeps these changes out of a running update pass.
	 */
	public void clearScene() {
		if(audioManager != null)
			{
	    		if(Constants.isSoundOn)
    	    		{
    	    			if(audioManager.gameSceneMusic.isPlaying())
    	    			{
    	    				audioManager.gameSceneMusic.pause();
    	    			}
    	    		}
			}
    	checkers.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run() {
				 detachChildren();
				 clearEntityModifiers();
				 // This call resolves to the override below, which unregisters only the checkers.
				 clearTouchAreas();
				 clearUpdateHandlers();
			}
		});
		
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning false leaves touches on empty scene space unhandled.
		return false;
	}

	/**
	 * Returns the live map itself, so changes made through it alter this scene's board state.
	 */
	public HashMap<Rect, CheckerOnePlayer> getCheckerAtRect() {
		return checkerAtRect;
	}


	public void setCheckerAtRect(HashMap<Rect, CheckerOnePlayer> checkerAtRect) {
		this.checkerAtRect = checkerAtRect;
	}


	public ArrayList<CheckerOnePlayer> getCheckersList() {
		return checkersList;
	}


	public void setCheckersList(ArrayList<CheckerOnePlayer> checkersList) {
		this.checkersList = checkersList;
	}


	public ArrayList<Rect> getRectangleList() {
		return rectangleList;
	}


	public void setRectangleList(ArrayList<Rect> rectangleList) {
		this.rectangleList = rectangleList;
	}


	public HashMap<Integer, Boolean> getGridOccupationList() {
		return gridOccupationList;
	}


	public void setGridOccupationList(HashMap<Integer, Boolean> gridOccupationList) {
		this.gridOccupationList = gridOccupationList;
	}


	public CheckerOnePlayer getSelectedChecker() {
		return selectedChecker;
	}


	public void setSelectedChecker(CheckerOnePlayer selectedChecker) {
		this.selectedChecker = selectedChecker;
	}

	/**
	 * Acts at most once per scene because of isGameOverCalled, and only after isGameOver has been
	 * set.
	 */
	public void loadGameOverScene() 
	{
		if(isGameOver && !isGameOverCalled) 
		{
			isGameOverCalled = true;
			clearScene();
			checkers.setScene(Constants.GAME_OVER_SCENE);
		}
	}
	

	
	@Override
	public void clearTouchAreas()
	{
		for (int i = 0; i < checkersList.size(); i++)
		{
			unregisterTouchArea(checkersList.get(i));
		}
	}

	/**
	 * Registers every checker again, the counterpart of the clearTouchAreas override.
	 */
	public void registerTouchAreas()
	{
		for (int i = 0; i < checkersList.size(); i++)
		{
			registerTouchArea(checkersList.get(i));
		}
	}
	
	/**
	 * After the score check, asks every uncaptured checker of the side to move to compute its
	 * moves. If none has any, that side loses: isplayer1lost is true when the human's yellow
	 * pieces are stuck and false when the computer's black pieces are.
	 */
	public void checkNoMovePossible()
	{
		checkGameOver();
		if(!isGameOver) {
			if (isComputerTurn)
			{
				boolean isNoMovePossible = true;
				for (int i = 0; i < checkersList.size(); i++)
				{
					CheckerOnePlayer checker = checkersList.get(i);
					if (!checker.isHitted() && checker.getCheckerId().equalsIgnoreCase("BLACKCHECKER"))
					{
						// The call refreshes the checker's possible-move list, which is read
						// straight after.
						checker.checkPossibleRectOnBoardDownWard("BLACKCHECKER", true);
						if(checker.getPossibleMoves().size() > 0)
						{
							isNoMovePossible = false;
							break;
						}
					}
				}
				if(isNoMovePossible) 
				{
					Constants.isplayer1lost = false;
					Constants.isMoveNotPossible = true;
					if(!isGameOver) {
						isGameOver = true;
						loadGameOverScene();
						
					}
				}
			}
			else
			{
				boolean isNoMovePossible = true;
				for (int i = 0; i < checkersList.size(); i++) {
					CheckerOnePlayer checker = checkersList.get(i);
					if (!checker.isHitted() && checker.getCheckerId().equalsIgnoreCase("YELLOWCHECKER")) {
						checker.checkPossibleRectOnBoardUpward("YELLOWCHECKER", true);
						if(checker.getPossibleMoves().size() > 0) {
							isNoMovePossible = false;
							break;
						}
					}
				}
				if(isNoMovePossible) {
					Constants.isplayer1lost = true;
					Constants.isMoveNotPossible = true;
					if(!isGameOver) {
						isGameOver = true;
						loadGameOverScene();
					}
				}
			}	
		} 
	}


	/**
	 * Phase one draws random computer checkers looking for one that can capture, phase two accepts
	 * any checker that can move, and then a repeating timer carries out the chosen checker's
	 * moves.
	 */
	public void performComputerTurn() {
		changeTurnSprite();
		
		CheckerOnePlayer rndSelectedChecker = null;
		boolean isCheckerFoundWithHitOnOpponentChecker = false;
		ArrayList<Integer> checkerOccuranceList = new ArrayList<Integer>();
		
		// Prefer a random checker that can capture; give up after 12 distinct picks
		while(!isCheckerFoundWithHitOnOpponentChecker)
		{
			// Yields an index from 0 to size - 1; with 12 checkers, a random value of 0.5 gives
			// index 6.
			int rndCheckerNo = (int) ((Math.random() * (computerCheckersList.size() - 0)) + 0);
			// Indices are counted only once. Since computerCheckersList keeps all twelve entries,
			// twelve distinct indices means every checker has been tried.
			if(!checkerOccuranceList.contains(rndCheckerNo)) {
				checkerOccuranceList.add(rndCheckerNo);
			}
			rndSelectedChecker = computerCheckersList.get(rndCheckerNo);
			if(!rndSelectedChecker.isHitted() && rndSelectedChecker.checkPossibleRectOnBoardDownWard("BLACKCHECKER", true)) 
			{
				// The check above only confirms that some move exists; a non-empty hit list is
				// what makes this checker the capturing choice.
				if(rndSelectedChecker.getHitCheckerList().size() > 0)
				{
					isCheckerFoundWithHitOnOpponentChecker = true;
					isCheckerSelected = true;
					selectedChecker = rndSelectedChecker;
					rndSelectedChecker.changeSelectionStatus();
					showPossibleMoves();
				}
			}
			if(checkerOccuranceList.size() == 12) {
				break;
			}
		}
		
		if(!isCheckerFoundWithHitOnOpponentChecker)
		{
			rndSelectedChecker = null;
			boolean isCheckerFoundWithPossibleMoves = false;
			// Repeats until some uncaptured computer checker reports a move. At least one must
			// be able to move, or this loop never ends.
			while(!isCheckerFoundWithPossibleMoves) 
			{
				int rndCheckerNo = (int) ((Math.random() * (computerCheckersList.size() - 0)) + 0);
				rndSelectedChecker = computerCheckersList.get(rndCheckerNo);
				if(!rndSelectedChecker.isHitted() && rndSelectedChecker.checkPossibleRectOnBoardDownWard("BLACKCHECKER", true))
				{
					isCheckerFoundWithPossibleMoves = true;
					isCheckerSelected = true;
					selectedChecker = rndSelectedChecker;
					rndSelectedChecker.changeSelectionStatus();
					showPossibleMoves();
				}
			}
		}
		
		// Copied into a final local so the timer callback can use it.
		final CheckerOnePlayer checker1 = rndSelectedChecker;
		if(rndSelectedChecker != null)
		{
			// Fires every 0.8 seconds and makes one move per tick while checker1 still has
			// possible moves. Once the list is empty, auto-reset is turned off and the timer
			// stops.
			timerHandler = new TimerHandler(0.8f, true, new ITimerCallback()
			{
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) 
				{
					if(checker1.getPossibleMoves().size() != 0) 
					{
						Rect rect = null;

						if(checker1.getHitCheckerList().size() > 0)
						{
							// When captures exist, the first key of the hit list is used as the
							// target square id, so HashMap iteration order decides which capture
							// is taken.
							int rndPossibleMove = checker1.getHitCheckerList().keySet().iterator().next();
							for (int i = 0; i < rectangleList.size(); i++) 
							{
								if(rectangleList.get(i).getRectId() == rndPossibleMove )
								{
									rect = rectangleList.get(i);
									break;
								}
							}
							checker1.moveSelectedChecker(rect);
						}
						else
						{
							// Without captures, a random entry of the possible-move list is
							// chosen; with three moves, a random value of 0.7 gives 2.1, which
							// truncates to index 2.
							int rndPossibleMove = (int) ((Math.random() * (checker1.getPossibleMoves().size() - 0)) + 0);
							for (int i = 0; i < rectangleList.size(); i++) 
							{
								if(rectangleList.get(i).getRectId() == checker1.getPossibleMoves().get(rndPossibleMove))
								{
									rect = rectangleList.get(i);
									break;
								}
							}
							checker1.moveSelectedChecker(rect);
						}
					}
					else
					{
						timerHandler.setAutoReset(false);
					}
				}
			});

			// The timer handler is registered on the engine's update thread rather than on the
			// calling thread.
			checkers.runOnUpdateThread(new Runnable() {
				@Override
				public void run() 
					{
						registerUpdateHandler(timerHandler);
					}
				});
		}
	}

	//--------------------------------------------------
	// Getter and Setters
	//--------------------------------------------------
	public Checkers getCheckers() {
		return checkers;
	}

	public void setCheckers(Checkers checkers) {
		this.checkers = checkers;
	}
	
	public AudioManager getAudioManager() {
		return audioManager;
	}

	public void setAudioManager(AudioManager audioManager) {
		this.audioManager = audioManager;
	}

	
	
}
