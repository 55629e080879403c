/*
 * Shows the title screen, whose single tap-here button leads to the mode menu. The constructor
 * loads the stored sound setting into the global Constants.isSoundOn and starts the looping menu
 * music when it is on. A touch down enlarges the touched sprite. The release restores it and, for
 * the tap-here button, pauses the music, tears the scene down on the update thread and switches to
 * the menu scene.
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

public class MainMenuScene extends Scene implements Scene.IOnAreaTouchListener {

    /**
     * Tag stored as user data on the tap-here sprite and matched case-insensitively on touch.
     */
    private String TAPHERE = "ONEPLAYER";

    private Checkers checkers;
    private TextureManager textureManager;
    private DataManager dataManager;
    private AudioManager audioManager;

    /**
     * The sprite enlarged by the last touch down, kept so the release shrinks that same sprite
     * even if the up event names another area.
     */
    private Sprite touchSprite;
    private AnimatedSprite soundSprite;

    public MainMenuScene(TextureManager textureManager, Checkers checkers, DataManager dataManager,
            AudioManager audioManager) {

        this.checkers = checkers;
        this.textureManager = textureManager;
        this.dataManager = dataManager;
        this.audioManager = audioManager;
        setUserData(Constants.MAIN_MENU_SCENE);

        // The other scenes in these files only read this global flag; it is loaded from stored
        // data here.
        Constants.isSoundOn = dataManager.getSoundValue();
        /* Check if the sound is on or off. */
        if (Constants.isSoundOn) {
            if (audioManager != null) {
                // Seeking to 0 restarts the track from its beginning each time this scene is
                // built.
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
                // Dithering is switched on in GL before the background draws, reducing colour
                // banding.
                GLHelper.enableDither(pGL);
                super.onInitDraw(pGL);
            }
        }));
    }

    private void addButtons() {

        Sprite tapHereSprite = new Sprite(86.0F, 900.0F,
                textureManager.taphereRegion);
        // This scene does not enable touch-area binding, so the up event goes to whichever
        // registered area lies under the finger at release.
        registerTouchArea(tapHereSprite);
        tapHereSprite.setUserData(TAPHERE);
        attachChild(tapHereSprite);

    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {

        // A touch down only gives a 10% enlargement as pressed feedback; the scene changes on
        // release.
        if (pSceneTouchEvent.isActionDown()) {
            if (pTouchArea instanceof Sprite) {

                touchSprite = (Sprite) pTouchArea;
                touchSprite.setScale(1.1f);
                String tempUserData = touchSprite.getUserData().toString();

                if (tempUserData.equalsIgnoreCase(TAPHERE)) {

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

                if (tempUserData.equalsIgnoreCase(TAPHERE)) {
                    clearScene();
                    checkers.setScene(Constants.MENU_SCENE);
                }
            }
        }

        // Returning true marks every touch on a registered area as handled.
        return true;
    }

    private void clearScene() {
        if (null != audioManager) {
            if (Constants.isSoundOn) {
                if (audioManager.menuSceneMusic.isPlaying())
                    audioManager.menuSceneMusic.pause();
            }
        }

        // Teardown is posted to the update thread so the scene graph is not changed in the middle
        // of an engine update or draw; the music pause above takes effect at once.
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
