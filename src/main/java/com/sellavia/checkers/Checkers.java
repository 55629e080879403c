/*
 * Hosts the game as an AndEngine activity: the engine calls onLoadEngine, onLoadResources and
 * onLoadScene in turn, which build a portrait camera, then the texture, audio and data managers,
 * then a loading scene. setScene swaps scenes by numeric id from Constants, building a fresh scene
 * each time and handing it the shared managers. The back key pauses any playing music and routes
 * back by the current scene's id. onPause and onResume remember which tracks were playing so that
 * only those restart.
 */
package com.sellavia.checkers;

import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.manager.AudioManager;
import com.sellavia.checkers.manager.DataManager;
import com.sellavia.checkers.manager.TextureManager;
import com.sellavia.checkers.scene.GameOverScene;
import com.sellavia.checkers.scene.GameSceneOnePlayer;
import com.sellavia.checkers.scene.GameSceneTwoPlayer;
import com.sellavia.checkers.scene.LevelSelectScene;
import com.sellavia.checkers.scene.LoadingScene;
import com.sellavia.checkers.scene.MainMenuScene;
import com.sellavia.checkers.scene.MenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Checkers extends BaseGameActivity {
	// ///////////////////////////////////////////////////////////////
	// FIELDS
	// ///////////////////////////////////////////////////////////////

	// /Cameras/////
	private Camera mCamera;

	// ///Manager/////
	private TextureManager textureManager;
	private AudioManager audioManager;
	private DataManager dataManager;

	// ///Scenes///////
	private Scene mScene;
	/**
	 * Set in onPause to record which tracks it paused, and read in onResume to restart just those.
	 */
	private boolean isGameMusicPlaying;
	private boolean isMenuMusicPlaying;
	private boolean isCheckeLossMusicPlaying;
	private boolean isCheckeWonMusicPlaying;

	// ///////////////////////////////////////////////////////////////
	// MAIN CONSTRUCTOR
	// ///////////////////////////////////////////////////////////////

	public Checkers() {

	}

	/** Loading engine which contains camera **/
	@Override
	public Engine onLoadEngine() {
		// Scenes lay out in this fixed 600 by 1024 space whatever the device's pixel size.
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		final Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		// The ratio policy gets the display's own width and height, so the view takes the screen's
		// aspect ratio and the camera is scaled onto it. Sound and music must be enabled here for
		// the engine's sound and music managers that AudioManager reads.
		final EngineOptions engineOption = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(display.getWidth(), display.getHeight()), mCamera).setNeedsSound(true)
				.setNeedsMusic(true);
		// Touch events arrive on the engine's update thread, so scene touch handlers run in step
		// with the game loop rather than on the UI thread.
		engineOption.getTouchOptions().setRunOnUpdateThread(true);
		engineOption.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(engineOption);
	}

	@Override
	public void onLoadResources() {
		// loading all required texture for loadingscene
		textureManager = new TextureManager(this);
		// The loading scene's background must be loaded before onLoadScene builds that scene.
		textureManager.loadLoadingTexture();
		// Safe to build here because the engine from onLoadEngine already exists, and AudioManager
		// reads its sound and music managers.
		audioManager = new AudioManager(this);
		dataManager = new DataManager(this);
	}

	@Override
	public Scene onLoadScene() {
		// loading loadingScene which will load other game requried
		// texture,font,sound
		mScene = new LoadingScene(textureManager, this);
		return mScene;
	}

	/** Set current scene of engin **/
	public void setScene(int sceneId) {
		// Each call makes a new scene object, so no scene state survives a switch. LOADING_SCENE
		// and any unlisted id, such as PAUSE_SCENE, leave mScene unchanged, so the current scene
		// is simply set again.
		switch (sceneId) {
			case Constants.LOADING_SCENE:

				break;
			case Constants.MENU_SCENE:
				mScene = new MenuScene(textureManager, this, dataManager, audioManager);
				break;

			case Constants.LEVEL_SELECT_SCENE:
				mScene = new LevelSelectScene(textureManager, this, dataManager, audioManager);
				break;

			case Constants.GAME_SCENE_ONE_PLAYER:
				mScene = new GameSceneOnePlayer(textureManager, this, dataManager, audioManager, mCamera);
				break;

			case Constants.GAME_SCENE_TWO_PLAYER:
				mScene = new GameSceneTwoPlayer(textureManager, this, dataManager, audioManager, mCamera);
				break;

			case Constants.GAME_OVER_SCENE:
				mScene = new GameOverScene(textureManager, this, dataManager, audioManager);
				break;
			case Constants.MAIN_MENU_SCENE:
				mScene = new MainMenuScene(textureManager, this, dataManager, audioManager);
				break;
		}
		getEngine().setScene(mScene);
	}

	@Override
	public void onLoadComplete() {

	}

	// ///////////////////////////////////////////////////////////////
	// API Override Methods
	// ///////////////////////////////////////////////////////////////

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			if (Constants.isSoundOn && audioManager.menuSceneMusic.isPlaying()) {
				audioManager.menuSceneMusic.pause();
			}

			if (Constants.isSoundOn && audioManager.gameSceneMusic.isPlaying()) {
				audioManager.gameSceneMusic.pause();
			}

			if (Constants.isSoundOn && audioManager.checkerLossMusic.isPlaying()) {
				audioManager.checkerLossMusic.pause();
			}

			if (Constants.isSoundOn && audioManager.checkerWonMusic.isPlaying()) {
				audioManager.checkerWonMusic.pause();
			}

			// The current scene's user data must hold its scene id as text, because it is parsed
			// as an int to pick the back target. For example, a GAME_OVER_SCENE id of 5 leads to
			// level select.
			switch (Integer.parseInt(mScene.getUserData().toString())) {
				case Constants.LEVEL_SELECT_SCENE:
					setScene(Constants.MENU_SCENE);
					break;

				case Constants.GAME_SCENE_ONE_PLAYER:
					setScene(Constants.MAIN_MENU_SCENE);
					break;

				case Constants.GAME_SCENE_TWO_PLAYER:
					setScene(Constants.MAIN_MENU_SCENE);
					break;

				case Constants.GAME_OVER_SCENE:
					setScene(Constants.LEVEL_SELECT_SCENE);
					break;

				case Constants.MAIN_MENU_SCENE:
					finish();
					// falls through
				case Constants.MENU_SCENE:
					setScene(Constants.MAIN_MENU_SCENE);

			}
			// Returning true marks the back press as handled; other keys report false, as
			// unhandled.
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		// The flags are cleared first, so a pause with sound off, or before audio exists, leaves
		// nothing to resume.
		isGameMusicPlaying = false;
		isMenuMusicPlaying = false;
		isCheckeLossMusicPlaying = false;
		isCheckeWonMusicPlaying = false;
		// audioManager is still null if the activity pauses before onLoadResources has run.
		if (audioManager != null && Constants.isSoundOn) {
			if (audioManager.gameSceneMusic.isPlaying()) {
				audioManager.gameSceneMusic.pause();
				isGameMusicPlaying = true;
			}
			if (audioManager.menuSceneMusic.isPlaying()) {
				audioManager.menuSceneMusic.pause();
				isMenuMusicPlaying = true;
			}
			if (audioManager.checkerLossMusic.isPlaying()) {
				audioManager.checkerLossMusic.pause();
				isCheckeLossMusicPlaying = true;
			}

			if (audioManager.checkerWonMusic.isPlaying()) {
				audioManager.checkerWonMusic.pause();
				isCheckeWonMusicPlaying = true;
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (audioManager != null && Constants.isSoundOn) {
			if (isGameMusicPlaying) {
				audioManager.gameSceneMusic.resume();
			}
			if (isMenuMusicPlaying) {
				audioManager.menuSceneMusic.resume();
			}
			if (isCheckeLossMusicPlaying) {
				audioManager.checkerLossMusic.resume();
			}
			if (isCheckeWonMusicPlaying) {
				audioManager.checkerWonMusic.resume();
			}
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the process after teardown, so static fields such as those in Constants start from
		// their initial values on the next launch.
		System.exit(0);
	}
}
