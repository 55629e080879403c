/*
 * Holds every texture region and font the scenes draw, filled in batches by per-scene load
 * methods. Each load method first sets the factory's static asset base path to that scene's
 * folder, then calls Utility once per image, so each image gets its own atlas. The folder and
 * image path join, so "game/" plus "bg/bg.png" loads game/bg/bg.png. Fields stay null until their
 * batch has run; Checkers itself loads only the loading batch, in onLoadResources.
 */
package com.sellavia.checkers.manager;

import android.graphics.Color;

import com.sellavia.checkers.Checkers;
import com.sellavia.checkers.common.Utility;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager {
	/**
	 * Supplies the engine that receives every atlas and font, and the asset access used to read
	 * images.
	 */
	private Checkers checkers;

	// ///////////////////////////////////////////////////////////////
	// /Game Scene Texture
	// ///////////////////////////////////////////////////////////////

	// Background
	public TextureRegion backBgITextureRegion;
	public TextureRegion gameSceneBgRegion;

	// Rect

	public TextureRegion blueRectITextureRegion;
	public TextureRegion redBoxITextureRegion;

	public TextureRegion blueLineITextureRegion;
	public TextureRegion redLineITextureRegion;
	public TextureRegion greenRectITextureRegion;

	// Buttons
	public TextureRegion replayITextureRegion;
	public TextureRegion menuRegion;

	// Objects
	public TextureRegion upperBoxRegion;
	public TextureRegion loweBoxRegion;
	public TiledTextureRegion pinkCheckerITextureRegion;
	public TiledTextureRegion blueCheckerITextureRegion;
	public TextureRegion blueBoxITextureRegion;

	public TextureRegion titleRegion;
	public TiledTextureRegion inputTextBoxTextureRegion;

	public TextureRegion scoreboardbgRegion;
	public TextureRegion player1ScoreCardRegion;
	public TextureRegion player2scoreCardRegion;
	public TextureRegion p1Region;
	public TextureRegion p2Region;

	public TextureRegion turnRegion;
	public TextureRegion nextRegion;
	public TextureRegion popupRegion;
	public TextureRegion taphereRegion;
	public TextureRegion selectionSpriteRegion;
	public TextureRegion gameWonRegion;
	public TextureRegion gameLostRegion;
	public TextureRegion newGameRegion;
	public TextureRegion backForGameOverRegion;

	/**
	 * Two frames side by side, loaded as 2 columns by 1 row.
	 */
	public TiledTextureRegion soundRegion;
	public TiledTextureRegion onOffTextureRegion;

	// Fonts
	public Font gameSceneFont;
	public Font userInputFont;
	public TextureRegion dotITextureRegion;

	public Font bigFont;
	public Font fontForGameOver;

	// ///////////////////////////////////////////////////////////////
	// /Loading Texture
	// ///////////////////////////////////////////////////////////////
	public TextureRegion loadingBgRegion;

	// ///////////////////////////////////////////////////////////////
	// /Menu Texture
	// ///////////////////////////////////////////////////////////////
	public TextureRegion menuBgRegion;
	public TextureRegion onePlayerITextureRegion;
	public TextureRegion twoPlayerITextureRegion;

	public TextureRegion backITextureRegion;
	public TextureRegion arrowITextureRegion;
	public TextureRegion mainScreenRegion;
	public TextureRegion mainScreenBg1;

	/**
	 * Only stores the activity; nothing loads until a load method is called. Each load method must
	 * run after the engine exists, since Utility registers textures with it.
	 */
	public TextureManager(Checkers checkers) {
		this.checkers = checkers;
	}

	// ///////////////////////////////////////////////////////////////
	// /Load Gameplay Texture
	// ///////////////////////////////////////////////////////////////

	public void loadGameTexture() {

		// The base path is static on the factory and shared by all loads, so it is reset here;
		// loading another batch in between would look for these files in the wrong folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");

		// A 1024 by 1024 atlas; every atlas size passed in this class is a power of two.
		gameSceneBgRegion = Utility.loadTexture(1024, 1024, "bg/bg.png", checkers);
		soundRegion = Utility.loadTiledTexture(256, 256, 2, 1, "buttons/sound.png", checkers);
		replayITextureRegion = Utility.loadTexture(256, 256, "buttons/replay.png", checkers);
		menuRegion = Utility.loadTexture(256, 256, "buttons/menu.png", checkers);

		// Objects
		backBgITextureRegion = Utility.loadTexture(1024, 1024, "objects/back.png", checkers);
		// Each checker sheet is cut into 7 columns and 4 rows, 28 tiles in all.
		pinkCheckerITextureRegion = Utility.loadTiledTexture(512, 512, 7, 4, "objects/black.png", checkers);
		blueCheckerITextureRegion = Utility.loadTiledTexture(512, 512, 7, 4, "objects/yellow.png", checkers);
		greenRectITextureRegion = Utility.loadTexture(128, 128, "objects/greenRect.png", checkers);
		blueRectITextureRegion = Utility.loadTexture(128, 128, "objects/blueRect.png", checkers);
		upperBoxRegion = Utility.loadTexture(1024, 256, "objects/upperBox.png", checkers);
		loweBoxRegion = Utility.loadTexture(1024, 256, "objects/lowerBox.png", checkers);
		titleRegion = Utility.loadTexture(512, 128, "objects/title.png", checkers);
		// Cut into 1 column and 2 rows, so its two tiles sit one above the other.
		inputTextBoxTextureRegion = Utility.loadTiledTexture(1024, 128, 1, 2, "objects/textBox.png", checkers);
		scoreboardbgRegion = Utility.loadTexture(512, 256, "objects/scoreboardbg.png", checkers);
		player1ScoreCardRegion = Utility.loadTexture(256, 128, "objects/player1.png", checkers);
		player2scoreCardRegion = Utility.loadTexture(256, 128, "objects/player2.png", checkers);
		turnRegion = Utility.loadTexture(128, 32, "objects/turn.png", checkers);
		nextRegion = Utility.loadTexture(128, 128, "buttons/Next.png", checkers);
		popupRegion = Utility.loadTexture(1024, 1024, "objects/Popup.png", checkers);
		taphereRegion = Utility.loadTexture(512, 64, "buttons/Taphere.png", checkers);
		selectionSpriteRegion = Utility.loadTexture(128, 128, "objects/selectionSprite.png", checkers);
		// File names may contain spaces, as here, and are passed as given.
		gameLostRegion = Utility.loadTexture(512, 64, "buttons/Game Lost.png", checkers);
		gameWonRegion = Utility.loadTexture(512, 64, "buttons/Game Won.png", checkers);
		newGameRegion = Utility.loadTexture(512, 64, "buttons/newgame.png", checkers);
		backForGameOverRegion = Utility.loadTexture(512, 64, "buttons/Back.png", checkers);
		p1Region = Utility.loadTexture(256, 32, "objects/p1.png", checkers);
		p2Region = Utility.loadTexture(256, 32, "objects/p2.png", checkers);

		// Font
		gameSceneFont = Utility.loadFont(25, Color.WHITE, checkers);
		userInputFont = Utility.loadFont(30, Color.BLACK, checkers);
		bigFont = Utility.loadFont(30, Color.WHITE, checkers);
		fontForGameOver = Utility.loadFont(40, Color.WHITE, checkers);

	}

	// ///////////////////////////////////////////////////////////////
	// /Load Menu Texture
	// ///////////////////////////////////////////////////////////////

	public void loadMenuTexture() {
		// Switches the shared base path to the menu folder before these images load.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");

		// buttons
		onePlayerITextureRegion = Utility.loadTexture(512, 128, "buttons/one.png", checkers);
		twoPlayerITextureRegion = Utility.loadTexture(512, 128, "buttons/two.png", checkers);
		backITextureRegion = Utility.loadTexture(128, 128, "buttons/previous.png", checkers);

		// objects
		mainScreenRegion = Utility.loadTexture(1024, 1024, "bg/mainScreenBg.png", checkers);
		mainScreenBg1 = Utility.loadTexture(1024, 1024, "bg/mainScreenBg1.png", checkers);

	}

	// ///////////////////////////////////////////////////////////////
	// /Load LevelSelect Texture
	// ///////////////////////////////////////////////////////////////

	public void loadLevelSelectTexture() {
		// Only sets the base path; this method loads no level select textures.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelSelect/");
	}

	// ///////////////////////////////////////////////////////////////
	// /Load LoadingScene Texture
	// ///////////////////////////////////////////////////////////////
	public void loadLoadingTexture() {
		// Called from Checkers.onLoadResources before any scene exists, because the loading scene
		// draws this background.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		loadingBgRegion = Utility.loadTexture(1024, 1024, "bg/loadingbg.png", checkers);
	}

	// ///////////////////////////////////////////////////////////////
	// /Load GameOver Texture
	// ///////////////////////////////////////////////////////////////
	public void loadGameOverTexture() {
		// Only sets the base path to the game over folder; nothing is loaded.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
	}
}
