/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Moves the modifier on and applies it to the item; true once it has finished. */
	boolean onUpdate(float pSecondsElapsed, T pItem);
}
