/*
 * Stores the two player names and the sound setting in the activity's private preferences, and
 * writes defaults on the first launch.
 */
package com.sellavia.checkers.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellavia.checkers.Checkers;

public class DataManager {

	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";

	private SharedPreferences gamePreferences;
	/**
	 * One editor is reused for every write, and each setter commits at once.
	 */
	private SharedPreferences.Editor prefEditor;

	/**
	 * On the first launch PREF_FIRST_RUN is absent, so isFirstRun reads the default true. Defaults
	 * are then written and the flag is set false, so later launches keep the stored values.
	 */
	public DataManager(Checkers checkers) {
		gamePreferences = checkers.getPreferences(Context.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();
		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}
	}

	private void setFirstRun(boolean isFirstRun) {

		prefEditor.putBoolean(PREF_FIRST_RUN, isFirstRun);
		prefEditor.commit();
	}

	/** checking for application first run **/
	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	/** setting initial level detail **/
	private void setInitialLevelDetail() {
		setSoundValue(true);
		setUser1Name("Player 1");
		setUser2Name("Player 2");

	}

	public String getUser1Name() {
		// Falls back to "hello" only when the key is absent; the first run stores "Player 1".
		return gamePreferences.getString("userName1", "hello");
	}

	public void setUser1Name(final String value) {
		prefEditor.putString("userName1", value).commit();
	}

	public String getUser2Name() {
		return gamePreferences.getString("userName2", "hello");
	}

	public void setUser2Name(final String value) {
		prefEditor.putString("userName2", value).commit();
	}

	public boolean getSoundValue() {
		return gamePreferences.getBoolean("soundOn", false);
	}

	public void setSoundValue(boolean value) {
		prefEditor.putBoolean("soundOn", value).commit();
	}
}
