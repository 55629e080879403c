/* Plain stand-in for the AndEngine GLES1 engine, written for this project: it renders nothing and plays no sound. */
package org.anddev.andengine.entity;

/** What the entity modifiers change. */
public interface IEntity {
	void setPosition(float pX, float pY);

	void setScale(float pScale);
}
