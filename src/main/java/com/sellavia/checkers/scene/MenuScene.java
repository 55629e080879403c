/*
 * Shows the mode menu with one-player and two-player buttons. The constructor restarts the looping
 * menu music when sound is on and lays out the background and both buttons. A touch down enlarges
 * the touched button. The release restores it, records the chosen mode in the global
 * Constants.isOnePlayer, pauses the music, tears the scene down on the update thread and switches
 * to the level-select scene. That scene reads the flag to choose between one and two name boxes.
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
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {

    /**
     * Tags set as user data on the buttons and matched case-insensitively in onAreaTouched; within
     * this scene their values only need to differ from each other.
     */
    private String ONEPLAY = "ONEPLAYER";
    private String TWOPLAYER = "TOWPLAYER";
    private String SOUND = "SOUND";

    private Checkers checkers;
    private TextureManager textureManager;
    private DataManager dataManager;
    private AudioManager audioManager;

    /**
     * The last sprite enlarged on touch down, restored on the next release.
     */
    private Sprite touchSprite;
    private AnimatedSprite soundSprite;

    public MenuScene(TextureManager textureManager, Checkers checkers, DataManager dataManager,
            AudioManager audioManager) {

        this.checkers = checkers;
        this.textureManager = textureManager;
        this.dataManager = dataManager;
        this.audioManager = audioManager;
        setUserData(Constants.MENU_SCENE);

        /* Check if the sound is on or off. */
        if (Constants.isSoundOn) {
            if (audioManager != null) {
                // Playback restarts from 0 and loops, so each visit to this menu begins the track
                // fresh.
                audioManager.menuSceneMusic.seekTo(0);
                audioManager.menuSceneMusic.play();
                audioManager.menuSceneMusic.setLooping(true);
            }
        }

        addBackGround(textureManager, checkers);
        addButtons();
        setOnAreaTouchListener(this);
    }

    private void addBackGround(TextureManager textureManager, Checkers checkers) {
        setBackground(new SpriteBackground(new Sprite(0.0F, 0.0F,
                textureManager.mainScreenRegion.deepCopy()) {

            @Override
            protected void onInitDraw(final GL10 pGL) {
                GLHelper.enableDither(pGL);
                super.onInitDraw(pGL);
            }
        }));
    }

    private void addButtons() {

        // Both buttons share x 115.5 and sit 70 pixels apart vertically, at 880 and 950.
        Sprite onePlayerSprite = new Sprite(115.5F, 880.0F,
                textureManager.onePlayerITextureRegion);
        attachChild(onePlayerSprite);
        onePlayerSprite.setUserData(ONEPLAY);
        registerTouchArea(onePlayerSprite);

        Sprite twoPlayerSprite = new Sprite(115.5F,
                950.0F, textureManager.twoPlayerITextureRegion);
        attachChild(twoPlayerSprite);
        twoPlayerSprite.setUserData(TWOPLAYER);
        registerTouchArea(twoPlayerSprite);

    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {

        // Press feedback: the touched button grows to 1.1 times its size until the release scales
        // it back to 1.
        if (pSceneTouchEvent.isActionDown()) {
            if (pTouchArea instanceof Sprite) {

                touchSprite = (Sprite) pTouchArea;
                touchSprite.setScale(1.1f);
                String tempUserData = touchSprite.getUserData().toString();

                if (tempUserData.equalsIgnoreCase(ONEPLAY)) {

                } else if (tempUserData.equalsIgnoreCase(TWOPLAYER)) {

                }
            }
        } else if (pSceneTouchEvent.isActionUp()) {
            if (pTouchArea instanceof Sprite) {

                Sprite touched = (Sprite) pTouchArea;
                // Restore the sprite that was enlarged on touch down
                if (touchSprite != null) {
                    touchSprite.setScale(1);
                }
                String tempUserData = touched.getUserData().toString();

                if (tempUserData.equalsIgnoreCase(ONEPLAY)) {
                    clearScene();
                    // The mode flag is set before setScene, so the choice is in place by the time
                    // the level-select scene reads it.
                    Constants.isOnePlayer = true;
                    checkers.setScene(Constants.LEVEL_SELECT_SCENE);
                } else if (tempUserData.equalsIgnoreCase(TWOPLAYER)) {
                    clearScene();
                    Constants.isOnePlayer = false;
                    checkers.setScene(Constants.LEVEL_SELECT_SCENE);
                }
            }
        }

        // Returning true marks the touch as handled by this listener.
        return true;
    }

    private void clearScene() {
        if (null != audioManager) {
            if (Constants.isSoundOn) {
                if (audioManager.menuSceneMusic.isPlaying())
                    audioManager.menuSceneMusic.pause();
            }
        }

        // Cleanup runs later on the update thread, so detaching children does not collide with the
        // engine's update or draw of this scene.
        checkers.runOnUpdateThread(new Runnable() {
            public void run() {
                detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                clearUpdateHandlers();
            }
        });
    }

}
