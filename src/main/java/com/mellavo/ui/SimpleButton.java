package com.mellavo.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A button drawn from an up and a down region, with the press and release rules of LevelButton.
 */
public class SimpleButton {
	private float x, y, width, height;
	private Rectangle bounds;
	private TextureRegion buttonUp, buttonDown;
	private boolean isPressed = false;

	public SimpleButton(float x, float y, float width, float height,
			TextureRegion buttonUp, TextureRegion buttonDown) {

		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.buttonUp = buttonUp;
		this.buttonDown = buttonDown;
		bounds = new Rectangle(x, y, width, height);
	}

	public boolean isClicked(int screenX, int screenY) {
		return bounds.contains(screenX, screenY);
	}

	public void draw(SpriteBatch batcher) {
		if (isPressed) {
			batcher.draw(buttonDown, x, y, width, height);
		} else {
			batcher.draw(buttonUp, x, y, width, height);
		}
	}

	/**
	 * Sets the pressed state only for touches inside the bounds; a miss leaves any existing press
	 * as it is.
	 */
	public boolean isTouchDown(int screenX, int screenY) {

		if (bounds.contains(screenX, screenY)) {
			isPressed = true;
			return true;
		}
		return false;
	}

	/**
	 * A click needs both a press and a release inside the bounds; any release cancels the press.
	 */
	public boolean isTouchUp(int screenX, int screenY) {

		boolean result = bounds.contains(screenX, screenY) && isPressed;
		isPressed = false;
		return result;
	}
}
