/*
 * Loads the two sound effects and four music tracks from assets when built. It keeps them in
 * public fields that Checkers and the scenes play, pause and resume directly.
 */
package com.sellavia.checkers.manager;

import com.sellavia.checkers.Checkers;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager {

	public Sound checkerHitSound;
	public Sound checkerMoveSound;
	public Music gameSceneMusic;
	public Music menuSceneMusic;
	public Music checkerLossMusic;
	public Music checkerWonMusic;

	public AudioManager(Checkers checkers) {
		// Both factory base paths are static, so they also apply to any later sound or music loads
		// elsewhere.
		MusicFactory.setAssetBasePath("Sound/");
		SoundFactory.setAssetBasePath("Sound/");
		// Loads run in order; if one throws, its stack trace is printed and that field and every
		// later one stay null.
		try {
			checkerHitSound = SoundFactory.createSoundFromAsset(checkers.getEngine().getSoundManager(), checkers,
					"CheckersHitEffect.ogg");
			checkerMoveSound = SoundFactory.createSoundFromAsset(checkers.getEngine().getSoundManager(), checkers,
					"CheckersMove.ogg");

			gameSceneMusic = MusicFactory.createMusicFromAsset(checkers.getEngine().getMusicManager(), checkers,
					"CheckersGamePlayBg.ogg");
			menuSceneMusic = MusicFactory.createMusicFromAsset(checkers.getEngine().getMusicManager(), checkers,
					"CheckersMainMenuBg.ogg");

			checkerLossMusic = MusicFactory.createMusicFromAsset(checkers.getEngine().getMusicManager(), checkers,
					"CheckerLoss.ogg");

			checkerWonMusic = MusicFactory.createMusicFromAsset(checkers.getEngine().getMusicManager(), checkers,
					"CheckersWon.ogg");

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
}
