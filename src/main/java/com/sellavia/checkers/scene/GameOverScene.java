/*
 * Builds the end-of-game screen from static flags in Constants: one- or two-player mode, whether a
 * side had no legal move, which player lost, and the two scores. The constructor sets the
 * background, picks a result message or sprite, starts looping win or loss music, and adds two
 * buttons tagged with user-data strings. When a button is pressed, onAreaTouched stops the music
 * and clears the scene through clearScene, then asks Checkers to switch scenes. Build this scene
 * only after the Constants flags for the finished game are set, because they are read once during
 * construction.
 */
package com.sellavia.checkers.scene;

import com.sellavia.checkers.Checkers;
import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.manager.AudioManager;
import com.sellavia.checkers.manager.DataManager;
import com.sellavia.checkers.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * Scene for game over option which is shown at the end of a game
 * Provide options of new game and going back
 */
public class GameOverScene extends Scene implements Scene.IOnAreaTouchListener {
	private TextureManager textureManager;
	private static final String NEXT = "NEXT";
	private static final String RELOAD = "RELOAD";
	private static final String BACK = "BACK";
	/**
	 * audioManager may be null, and every use below checks for that before touching the music.
	 */
	private Checkers checkers;
	private AudioManager audioManager;

	public GameOverScene(TextureManager textureManager, Checkers checker, DataManager dataManager,
			AudioManager audioManager) {
		this.audioManager = audioManager;
		checkers = checker;
		this.textureManager = textureManager;
		this.setUserData(Constants.GAME_OVER_SCENE);
		addBackGround(textureManager, checker);
		addScoresNButtons();
		setOnAreaTouchListener(this);
		// Binding keeps a touch that started on a button routed to that button for the rest of the
		// gesture.
		setTouchAreaBindingEnabled(true);
	}

	private void addBackGround(TextureManager textureManager, Checkers checkers) {
		// The background region is deep-copied, and dithering is enabled before it is drawn to
		// soften colour banding in the image.
		this.setBackground(new SpriteBackground(new Sprite(0f, 0f, textureManager.mainScreenBg1.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
	}

	//add result and buttons for the game over scene
	
	private void addScoresNButtons() {
		System.out.println("score for player 1 : " + Constants.p1Score);
		System.out.println("score for player 2 : " + Constants.p2Score);
		Text textN;
		

		float xPos;
		// In one-player mode a tie falls into the lost branch: a score of 6 to 6 fails p1Score >
		// p2Score, so the loss music plays and the lost sprite is shown.
		if (Constants.isOnePlayer) {
			// When no move was possible, a message at y 430 sits above the result sprite at y 380.
			// Otherwise the sprite is drawn alone, lower, at y 420.
			if (Constants.isMoveNotPossible) {
				if (Constants.isplayer1lost) {
					
					textN = new Text(70, 430, textureManager.gameSceneFont, "Oops! Move is not Possible For You");
					attachChild(textN);
					// seekTo(0) restarts the track each time this scene is built, and looping
					// keeps it playing until clearScene pauses it.
					if (Constants.isSoundOn && audioManager != null) {
		                audioManager.checkerLossMusic.seekTo(0);
		                audioManager.checkerLossMusic.play();
		                audioManager.checkerLossMusic.setLooping(true);
		            }

					Sprite gameLostSprite = new Sprite(81.5f, 380, textureManager.gameLostRegion);
					gameLostSprite.setScale(0.8f);
					attachChild(gameLostSprite);

				} else {
					textN = new Text(70, 430, textureManager.gameSceneFont, "Oops! Move is not Possible For Opponent");
					attachChild(textN);
					if (Constants.isSoundOn && audioManager != null) {
		                audioManager.checkerWonMusic.seekTo(0);
		                audioManager.checkerWonMusic.play();
		                audioManager.checkerWonMusic.setLooping(true);
		            }
					Sprite gameWonSprite = new Sprite(93, 380, textureManager.gameWonRegion);
					gameWonSprite.setScale(0.8f);
					attachChild(gameWonSprite);

				}
			} else {
				if (Constants.p1Score > Constants.p2Score) {
					if (Constants.isSoundOn && audioManager != null) {
		                audioManager.checkerWonMusic.seekTo(0);
		                audioManager.checkerWonMusic.play();
		                audioManager.checkerWonMusic.setLooping(true);
		            }
					Sprite gameWonSprite = new Sprite(93, 420, textureManager.gameWonRegion);
					gameWonSprite.setScale(0.8f);
					attachChild(gameWonSprite);

				} else {
					if (Constants.isSoundOn && audioManager != null) {
		                audioManager.checkerLossMusic.seekTo(0);
		                audioManager.checkerLossMusic.play();
		                audioManager.checkerLossMusic.setLooping(true);
		            }
					Sprite gameLostSprite = new Sprite(81.5f, 420, textureManager.gameLostRegion);
					gameLostSprite.setScale(0.8f);
					attachChild(gameLostSprite);
				}
			}
		} else {
			// Two-player games always name a winner on screen, so the win music plays whatever the
			// outcome.
			if (Constants.isSoundOn && audioManager != null) {
                audioManager.checkerWonMusic.seekTo(0);
                audioManager.checkerWonMusic.play();
                audioManager.checkerWonMusic.setLooping(true);
            }
			if (Constants.isMoveNotPossible) {
				if (Constants.isplayer1lost) {
					textN = new Text(70, 420, textureManager.gameSceneFont, "Oops! Move is not Possible for "
							+ Constants.Player1Name);
					attachChild(textN);
					// Shifts the text left by 11 units per character of the winner's name, so a
					// 5-letter name starts at 240 - 55 = 185.
					xPos = 240-Constants.Player2Name.length() * 11;
					textN = new Text(xPos, 360, textureManager.fontForGameOver, Constants.Player2Name.toUpperCase()
							+ " WON");
					attachChild(textN);
				} else {
					xPos = 240-Constants.Player1Name.length() * 11;
					textN = new Text(70, 420, textureManager.gameSceneFont, "Oops! Move is not Possible for "
							+ Constants.Player2Name);
					attachChild(textN);
					textN = new Text(xPos, 360, textureManager.fontForGameOver, Constants.Player1Name.toUpperCase()
							+ " WON");
					attachChild(textN);

				}
			} else {
				// A tie goes to player 2: with 6 to 6 the condition fails and player 2's name is
				// shown as the winner.
				if (Constants.p1Score > Constants.p2Score) {
					xPos = 240-Constants.Player1Name.length() * 11;
					textN = new Text(xPos, 380, textureManager.fontForGameOver, Constants.Player1Name.toUpperCase()
							+ " WON");
					attachChild(textN);
				} else {
					xPos = 240-Constants.Player2Name.length() * 11;
					textN = new Text(xPos, 380, textureManager.fontForGameOver, Constants.Player2Name.toUpperCase()
							+ " WON");
					attachChild(textN);

				}

			}
		}
		
		// Only these two sprites are registered as touch areas, and their user-data strings are
		// what onAreaTouched matches.
		Sprite newGame = new Sprite(119, 520, textureManager.newGameRegion);
		attachChild(newGame);
		registerTouchArea(newGame);
		newGame.setUserData(RELOAD);
		
		Sprite back = new Sprite(200, 620, textureManager.backForGameOverRegion);
		attachChild(back);
		registerTouchArea(back);
		back.setUserData(BACK);
		
		System.out.println("everything added");

	}

	private void clearScene() {
		// The music is paused rather than stopped, and only when sound is on. The seekTo(0) on the
		// next game over restarts it from the beginning.
		if(audioManager != null && Constants.isSoundOn && audioManager.checkerLossMusic.isPlaying()){
			audioManager.checkerLossMusic.pause();
		}if(audioManager != null && Constants.isSoundOn && audioManager.checkerWonMusic.isPlaying()){
			audioManager.checkerWonMusic.pause();
		}
		// Detaching and clearing are queued on the engine's update thread so the scene graph is
		// not changed mid-update. They run after onAreaTouched has already switched scenes.
		checkers.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                clearUpdateHandlers();
            }
    });
	}
	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, final ITouchArea touchArea, final float touchAreaLocalX,
			final float touchAreaLocalY) {
		// Navigation fires on the down action, so a button acts as soon as it is pressed. Every
		// registered sprite carries user data, so toString has a value to read.
		if (touchEvent.isActionDown() && touchArea instanceof Sprite) {
			Sprite sprite = (Sprite) touchArea;
			String userData = sprite.getUserData().toString();

			if (userData.equalsIgnoreCase(NEXT)) {

				clearScene();
				checkers.setScene(Constants.GAME_SCENE_ONE_PLAYER);
				return true;

			} else if (userData.equalsIgnoreCase(BACK)) {

				clearScene();
				checkers.setScene(Constants.MAIN_MENU_SCENE);
				return true;

			} else if (userData.equalsIgnoreCase(RELOAD)) {
				// Reload restarts the game in the mode just played, chosen by
				// Constants.isOnePlayer.
				clearScene();

				if (Constants.isOnePlayer)
					checkers.setScene(Constants.GAME_SCENE_ONE_PLAYER);
				else
					checkers.setScene(Constants.GAME_SCENE_TWO_PLAYER);
				return true;
			}
		}

		// Other actions and untagged areas return false, leaving the event unhandled here.
		return false;
	}

}
