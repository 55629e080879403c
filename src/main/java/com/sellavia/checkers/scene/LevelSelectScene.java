/*
 * Builds the screen where players type their names before a game, then hands off to the matching
 * game scene. The constructor starts the looping menu music when the global sound flag is on. It
 * then lays out the background, a single NEXT button and one or two name boxes, depending on
 * Constants.isOnePlayer, and registers itself as the touch listener. When NEXT is released, the
 * typed names go both to the shared Constants fields and to DataManager, the scene is torn down,
 * and control moves to the one-player or two-player game scene.
 */
package com.sellavia.checkers.scene;

import android.os.Build;

import com.sellavia.checkers.Checkers;
import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.manager.AudioManager;
import com.sellavia.checkers.manager.DataManager;
import com.sellavia.checkers.manager.TextureManager;
import com.sellavia.checkers.objects.InputText;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class LevelSelectScene extends Scene implements Scene.IOnAreaTouchListener {

    /**
     * User-data tags that onAreaTouched matches case-insensitively; addButtons tags the next
     * button with NEXT.
     */
    private static final String EASY = "EASY";
    private static final String HARD = "HARD";
    private static final String NEXT = "NEXT";
    private static final String BACK = "back";
    private static final String WHITECHECKER = "WHITECHECKER";
    private static final String BLACKCHECKER = "BLACKCHECKER";

    private Checkers checkers;
    private TextureManager textureManager;
    private DataManager dataManager;
    private AudioManager audioManager;
    private Sprite easySprite;
    private Sprite hardSprite;
    private Sprite whiteChecker, blackChecker;

    /**
     * user2NameInputText is created only in two-player mode, and onAreaTouched reads it only in
     * that mode.
     */
    InputText user1NameInputText;
    InputText user2NameInputText;

    public LevelSelectScene(TextureManager textureManager, Checkers checkers, DataManager dataManager,
            AudioManager audioManager) {

        this.checkers = checkers;
        this.textureManager = textureManager;
        this.dataManager = dataManager;

        setUserData(Constants.LEVEL_SELECT_SCENE);

        /* Check if the sound is on or off. */
        if (Constants.isSoundOn) {
            // Seeking to 0 makes the track start from its beginning, not from where an earlier
            // scene's clearScene paused it.
            if (audioManager != null) {
                audioManager.menuSceneMusic.seekTo(0);
                audioManager.menuSceneMusic.play();
                audioManager.menuSceneMusic.setLooping(true);
            }
        }

        addBackGround(textureManager, checkers);
        addButtons();
        addTextBox();

        // The field is set only here, after the music block above has used the parameter directly;
        // clearScene pauses the music through this field.
        this.audioManager = audioManager;
        sortChildren();

        // Binding sends later move and up events to the area that got the down event, so releasing
        // off the NEXT sprite still reaches this listener for it.
        setOnAreaTouchListener(this);
        setTouchAreaBindingEnabled(true);
    }

    private void addBackGround(TextureManager textureManager, Checkers checkers) {
        // deepCopy gives the background sprite its own copy of the shared mainScreenBg1 region.
        setBackground(new SpriteBackground(new Sprite(0.0F, 0.0F, textureManager.mainScreenBg1
                .deepCopy()) {

            @Override
            protected void onInitDraw(final GL10 pGL) {
                // Dithering is switched on in GL before the sprite's own init-draw setup, reducing
                // colour banding in the large background.
                GLHelper.enableDither(pGL);
                super.onInitDraw(pGL);
            }
        }));
    }

    private void addTextBox() {

        // One-player mode shows one box labelled Name. Two-player mode adds a second row 175
        // pixels lower: checker 362 to 537, label 380 to 555, box 425 to 600.
        if (Constants.isOnePlayer) {
            AnimatedSprite blueChecker = new AnimatedSprite(90.0F, 362.0F, textureManager.blueCheckerITextureRegion);
            attachChild(blueChecker);
            blueChecker.setCurrentTileIndex(0);

            Sprite p1Sprite = new Sprite(170.0F, 380.0F, textureManager.p1Region);
            attachChild(p1Sprite);

            // The stored name is copied into the global first and then shown in the box, so the
            // box opens with the last saved name.
            Constants.Player1Name = dataManager.getUser1Name();
            user1NameInputText = new InputText(10.0F, 425.0F, "Name", "Enter your name",
                    textureManager.inputTextBoxTextureRegion.deepCopy(), textureManager.userInputFont, 5, 5, checkers);
            user1NameInputText.setPassword(false);
            user1NameInputText.setScale(0.75f);
            user1NameInputText.setText(Constants.Player1Name);

            attachChild(user1NameInputText);
            registerTouchArea(user1NameInputText);
        } else {
            AnimatedSprite blueChecker = new AnimatedSprite(90.0F, 362.0F, textureManager.blueCheckerITextureRegion);
            attachChild(blueChecker);
            blueChecker.setCurrentTileIndex(0);

            Sprite p1Sprite = new Sprite(170.0F, 380.0F, textureManager.p1Region);
            attachChild(p1Sprite);

            Constants.Player1Name = dataManager.getUser1Name();
            user1NameInputText = new InputText(10.0F, 425.0F, "Player 1", "Enter Player 1 name",
                    textureManager.inputTextBoxTextureRegion.deepCopy(), textureManager.userInputFont, 5, 5, checkers);
            user1NameInputText.setPassword(false);
            user1NameInputText.setScale(0.75f);
            user1NameInputText.setText(Constants.Player1Name);

            attachChild(user1NameInputText);
            registerTouchArea(user1NameInputText);

            AnimatedSprite pinkChecker = new AnimatedSprite(90.0F, 537.0F, textureManager.pinkCheckerITextureRegion);
            attachChild(pinkChecker);
            pinkChecker.setCurrentTileIndex(0);

            Sprite p2Sprite = new Sprite(170.0F, 555.0F, textureManager.p2Region);
            attachChild(p2Sprite);

            Constants.Player2Name = dataManager.getUser2Name();
            user2NameInputText = new InputText(10.0F, 600.0F, "Player 2 Name", "Enter Player 2 name",
                    textureManager.inputTextBoxTextureRegion.deepCopy(), textureManager.userInputFont, 5, 5, checkers);
            user2NameInputText.setPassword(false);
            user2NameInputText.setScale(0.75f);
            user2NameInputText.setText(Constants.Player2Name);

            attachChild(user2NameInputText);
            registerTouchArea(user2NameInputText);
        }
    }

    private void addButtons() {

        // The only button on this screen; its NEXT user data is what onAreaTouched matches.
        Sprite nextSprite = new Sprite(506.0F, 928.0F, textureManager.nextRegion);
        attachChild(nextSprite);
        nextSprite.setUserData(NEXT);
        registerTouchArea(nextSprite);
    }

    private void clearScene() {
        // The music is paused only when sound is on and the track is actually playing.
        if (null != audioManager) {
            if (Constants.isSoundOn) {
                if (audioManager.menuSceneMusic.isPlaying())
                    audioManager.menuSceneMusic.pause();
            }
        }
        // Detaching children and clearing touch areas and handlers are posted to the engine's
        // update thread, so the scene graph is not changed while the engine may be updating or
        // drawing it.
        checkers.runOnUpdateThread(new Runnable() {
            public void run() {
                detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                clearUpdateHandlers();
            }
        });
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {

        // Only the release of a touch acts; down and move events fall through to return false.
        if (pSceneTouchEvent.isActionUp()) {
            if (pTouchArea instanceof Sprite) {

                Sprite touched = (Sprite) pTouchArea;
                String tempUserData = touched.getUserData().toString();
                if (tempUserData.equalsIgnoreCase(BACK)) {
                    clearScene();
                    checkers.setScene(Constants.MENU_SCENE);
                } else if (tempUserData.equalsIgnoreCase(NEXT)) {

                    // clearScene only posts the teardown for later, so the name boxes can still be
                    // read right after it.
                    clearScene();
                    Constants.Player1Name = user1NameInputText.getText();
                    dataManager.setUser1Name(Constants.Player1Name);
                    if (!Constants.isOnePlayer) {
                        Constants.Player2Name = user2NameInputText.getText();
                        dataManager.setUser2Name(Constants.Player2Name);
                    } else {
                        // In one-player mode the opponent is named after the device model from
                        // Build.MODEL, and only player 1's name is saved.
                        Constants.Player2Name = Build.MODEL;
                    }

                    if (Constants.isOnePlayer) {
                        checkers.setScene(Constants.GAME_SCENE_ONE_PLAYER);
                    } else {
                        checkers.setScene(Constants.GAME_SCENE_TWO_PLAYER);
                    }
                }
            }
        }
        // Returning false reports the touch as not handled by this listener, unlike the menu
        // scenes, which return true.
        return false;
    }
}
