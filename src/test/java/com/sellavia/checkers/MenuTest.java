/*
 * Walks the menu flow by GameHost taps at fixed points, from the title to the mode menu, then name
 * entry, then a game of the chosen mode. The tests check scene ids from Constants, music state,
 * the name dialogs, and the names and sound setting kept in the activity's SharedPreferences.
 * toNameEntry and toGame are package-level so that OnePlayerTest and TwoPlayerTest enter their
 * games the same way. The dialog helpers reach the name dialog through Robolectric's latest
 * AlertDialog, so openNameDialog, field and press are used in that order right after a box is
 * tapped.
 */
package com.sellavia.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.EditText;

import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.objects.InputText;

import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static final float TAP_HERE_X = 300, TAP_HERE_Y = 930;
	/**
	 * Both mode buttons sit at x 300 and differ only in y: 910 for one player, 980 for two.
	 */
	static final float ONE_PLAYER_X = 300, ONE_PLAYER_Y = 910;
	static final float TWO_PLAYER_X = 300, TWO_PLAYER_Y = 980;
	static final float NEXT_X = 546, NEXT_Y = 968;

	/** From the start to the name entry of the chosen mode. */
	static GameHost toNameEntry(boolean onePlayer) {
		GameHost host = GameHost.start();
		host.tap(TAP_HERE_X, TAP_HERE_Y);
		// The one-player x serves both modes, which holds only while both buttons share x 300.
		host.tap(ONE_PLAYER_X, onePlayer ? ONE_PLAYER_Y : TWO_PLAYER_Y);
		return host;
	}

	/** From the start through name entry to a game of the chosen mode, once it has slid in. */
	static GameHost toGame(boolean onePlayer) {
		GameHost host = toNameEntry(onePlayer);
		host.tap(NEXT_X, NEXT_Y);
		// OnePlayerTest and TwoPlayerTest tap squares as soon as this returns, so the 1000 ms must
		// cover the game scene's slide-in.
		host.idle(1000);
		return host;
	}

	/**
	 * Assumes the box's label is its first child; if the Text sits at another index, the cast
	 * fails or the wrong text is read.
	 */
	private static String shown(InputText box) {
		return ((Text) box.getChild(0)).getText();
	}

	/**
	 * Robolectric keeps only the most recently shown AlertDialog, so this must run right after the
	 * tap; if the tap opens none, an older dialog or null comes back.
	 */
	private static AlertDialog openNameDialog(GameHost host, InputText box) {
		host.tap(box);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Takes the dialog's custom view to be the EditText itself rather than a layout around it.
	 */
	private static EditText field(AlertDialog dialog) {
		return (EditText) shadowOf(dialog).getView();
	}

	private static void press(GameHost host, AlertDialog dialog, int button) {
		// The 50 ms idle lets whatever the click leaves queued run before the test reads the box.
		dialog.getButton(button).performClick();
		host.idle(50);
	}

	@Test
	public void tapHereOpensModeMenuAndRestartsMenuMusic() {
		GameHost host = GameHost.start();
		host.tap(TAP_HERE_X, TAP_HERE_Y);
		assertEquals(Constants.MENU_SCENE, host.sceneId());
		// The title already plays menu music, so this shows it still plays after the switch.
		assertTrue(host.audio().menuSceneMusic.isPlaying());
	}

	@Test
	public void modeButtonsOpenNameEntryWithOneOrTwoBoxes() {
		GameHost host = toNameEntry(true);
		assertEquals(Constants.LEVEL_SELECT_SCENE, host.sceneId());
		assertTrue(Constants.isOnePlayer);
		// One-player name entry offers a single box; two-player offers two.
		assertEquals(1, host.children(InputText.class).size());

		// Back from name entry returns to the mode menu, so the two-player button can be tapped
		// straight away.
		host.pressBack();
		host.tap(TWO_PLAYER_X, TWO_PLAYER_Y);
		assertEquals(Constants.LEVEL_SELECT_SCENE, host.sceneId());
		assertFalse(Constants.isOnePlayer);
		assertEquals(2, host.children(InputText.class).size());
	}

	@Test
	public void nameDialogIsPrefilledAndOkTakesTheCappedNameWhileCancelKeepsIt() {
		GameHost host = toNameEntry(false);
		// Index 1 is taken as the Player 2 box; the dialog's title and message below confirm it.
		InputText box = host.children(InputText.class).get(1);

		AlertDialog dialog = openNameDialog(host, box);
		assertEquals("Enter Player 2 name", shadowOf(dialog).getMessage().toString());
		assertEquals("Player 2 Name", shadowOf(dialog).getTitle().toString());
		assertEquals("Player 2", field(dialog).getText().toString());
		field(dialog).setText("Bartholomew Jones");
		press(host, dialog, AlertDialog.BUTTON_POSITIVE);
		// OK keeps only the first 10 characters: "Bartholomew Jones" (17 characters) becomes
		// "Bartholome".
		assertEquals("Bartholome", shown(box));

		dialog = openNameDialog(host, box);
		// The dialog opens with what the box shows now, not the default name.
		assertEquals("Bartholome", field(dialog).getText().toString());
		field(dialog).setText("Ann");
		press(host, dialog, AlertDialog.BUTTON_NEGATIVE);
		// Cancel leaves the box as it was, even though the field was edited.
		assertEquals("Bartholome", shown(box));

		dialog = openNameDialog(host, box);
		field(dialog).setText("");
		press(host, dialog, AlertDialog.BUTTON_POSITIVE);
		// An empty name is accepted as is; the box does not fall back to the default.
		assertEquals("", shown(box));
	}

	@Test
	public void nextSavesNamesAndOpensTheGameOfTheMode() {
		GameHost host = toNameEntry(true);
		AlertDialog dialog = openNameDialog(host, host.children(InputText.class).get(0));
		field(dialog).setText("Ann");
		press(host, dialog, AlertDialog.BUTTON_POSITIVE);
		host.tap(NEXT_X, NEXT_Y);
		assertEquals(Constants.GAME_SCENE_ONE_PLAYER, host.sceneId());
		// In one-player mode the second name is set to the device model.
		assertEquals(Build.MODEL, Constants.Player2Name);
		SharedPreferences prefs = host.activity.getPreferences(Context.MODE_PRIVATE);
		assertEquals("Ann", prefs.getString("userName1", null));
		// userName2 was never edited, so it keeps its stored default.
		assertEquals("Player 2", prefs.getString("userName2", null));

		// Back from a game leads to the title, hence the prompt tap before choosing two players.
		host.pressBack();
		host.tap(TAP_HERE_X, TAP_HERE_Y);
		host.tap(TWO_PLAYER_X, TWO_PLAYER_Y);
		List<InputText> boxes = host.children(InputText.class);
		// The first box starts from the saved name rather than "Player 1".
		assertEquals("Ann", shown(boxes.get(0)));
		dialog = openNameDialog(host, boxes.get(1));
		field(dialog).setText("Bob");
		press(host, dialog, AlertDialog.BUTTON_POSITIVE);
		host.tap(NEXT_X, NEXT_Y);
		assertEquals(Constants.GAME_SCENE_TWO_PLAYER, host.sceneId());
		assertEquals("Bob", prefs.getString("userName2", null));
		// Both saved names appear as text in the two-player game.
		assertTrue(host.showsText("Ann") && host.showsText("Bob"));
	}

	@Test
	public void backKeyLeadsFromEachSceneWhereCheckersSays() {
		GameHost host = toNameEntry(true);
		host.pressBack();
		assertEquals(Constants.MENU_SCENE, host.sceneId());
		// Back from the mode menu leads to the title.
		host.pressBack();
		assertEquals(Constants.MAIN_MENU_SCENE, host.sceneId());

		host.tap(TAP_HERE_X, TAP_HERE_Y);
		host.tap(ONE_PLAYER_X, ONE_PLAYER_Y);
		// Next works without any name being edited.
		host.tap(NEXT_X, NEXT_Y);
		assertEquals(Constants.GAME_SCENE_ONE_PLAYER, host.sceneId());
		host.pressBack();
		assertEquals(Constants.MAIN_MENU_SCENE, host.sceneId());
		// Leaving a game by back also stops the game music.
		assertFalse(host.audio().gameSceneMusic.isPlaying());

		// Game over is reached the way the game reaches it.
		host.activity.setScene(Constants.GAME_OVER_SCENE);
		// Back from game over leads to name entry, not to the title.
		host.pressBack();
		assertEquals(Constants.LEVEL_SELECT_SCENE, host.sceneId());

		// Two backs lead from name entry through the mode menu to the title without finishing the
		// activity; only back on the title finishes it.
		host.pressBack();
		host.pressBack();
		assertFalse(host.activity.isFinishing());
		host.pressBack();
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void pausePausesThePlayingMusicAndResumeResumesIt() {
		GameHost host = GameHost.start();
		// Drives the activity's pause and resume through the Robolectric controller; the music
		// that was playing before the pause is the one resumed.
		host.controller.pause();
		assertFalse(host.audio().menuSceneMusic.isPlaying());
		host.controller.resume();
		assertTrue(host.audio().menuSceneMusic.isPlaying());
	}

	@Test
	public void namesAndSoundSettingSurviveANewStart() {
		GameHost host = toNameEntry(false);
		List<InputText> boxes = host.children(InputText.class);
		AlertDialog dialog = openNameDialog(host, boxes.get(0));
		field(dialog).setText("Ann");
		press(host, dialog, AlertDialog.BUTTON_POSITIVE);
		dialog = openNameDialog(host, boxes.get(1));
		field(dialog).setText("Bob");
		press(host, dialog, AlertDialog.BUTTON_POSITIVE);
		host.tap(NEXT_X, NEXT_Y);
		host.idle(1000);
		// Tapping the game's SOUND sprite turns sound off; the music check on the second start
		// shows that the setting was stored.
		host.tap((AnimatedSprite) host.sprite("SOUND"));

		// A second start reads what the first one saved, so the names and sound setting can come
		// only from storage.
		GameHost again = toNameEntry(false);
		assertFalse(again.audio().menuSceneMusic.isPlaying());
		boxes = again.children(InputText.class);
		assertEquals("Ann", shown(boxes.get(0)));
		assertEquals("Bob", shown(boxes.get(1)));
	}
}
