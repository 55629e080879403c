/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.audio.sound;

/** Exists only when the engine options ask for sound. */
public class SoundManager {
}
