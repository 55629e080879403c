/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.audio.sound;

/** Nothing is heard, so playing a sound changes nothing. */
public class Sound {
	public void play() {
	}
}
