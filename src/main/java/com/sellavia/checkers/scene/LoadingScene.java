/*
 * Shows a full-screen loading background, then on the engine's first timer tick loads the menu,
 * game-over, game and level-select textures through TextureManager and switches to the main menu
 * scene.
 */
package com.sellavia.checkers.scene;

import com.sellavia.checkers.Checkers;
import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends Scene {

    public LoadingScene(final TextureManager textureManager, final Checkers dotsFree) {
        setUserData(Constants.LOADING_SCENE);
        // This background sprite is stretched to the full camera size, unlike the backgrounds of
        // the other scenes.
        setBackground(new SpriteBackground(new Sprite(0.0F, 0.0F, Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT, textureManager.loadingBgRegion.deepCopy()) {

            protected void onInitDraw(GL10 pGL) {
                GLHelper.enableDither(pGL);
                super.onInitDraw(pGL);
            }
        }));

        // A zero-second timer moves the texture loading out of the constructor and into the
        // engine's update pass; the handler unregisters itself after its single run.
        registerUpdateHandler(new TimerHandler(0, new ITimerCallback() {

            public void onTimePassed(TimerHandler pTimerHandler) {
                textureManager.loadMenuTexture();

                textureManager.loadGameOverTexture();
                textureManager.loadGameTexture();
                textureManager.loadLevelSelectTexture();
                dotsFree.setScene(Constants.MAIN_MENU_SCENE);
                unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }

}
