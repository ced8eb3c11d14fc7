/*
 * Draws a tappable level button from a pair of textures, with its level number as a label, and
 * tracks a pressed flag across touch events. isTouchDown sets the flag when a touch lands inside
 * the bounds, and draw uses it to pick the down or up texture. isTouchUp reports a completed tap
 * only when the release is inside while pressed, and clears the flag either way.
 */
package com.mellavo.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.mellavo.mghelpers.AssetLoader;

public class LevelButton {
	private int levelNumber;
	private float x, y, width, height;
    private Rectangle bounds;
    private TextureRegion buttonUp, buttonDown;
	private boolean isPressed = false;
    
    public LevelButton(float x, float y, float width, float height,
            TextureRegion buttonUp, TextureRegion buttonDown, int levelNumber) {

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.buttonUp = buttonUp;
        this.buttonDown = buttonDown;
         this.levelNumber = levelNumber;
        bounds = new Rectangle(x, y, width, height);
    }

    public boolean isClicked(int screenX, int screenY) {
        // Only tests the point against the rectangle built in the constructor, and unlike the
        // touch methods it leaves the pressed flag alone.
        return bounds.contains(screenX, screenY);
    }

    public void draw(SpriteBatch batcher) {

    	 // The label is centred across a fixed 50-unit span from x, not across width, so a label
    	 // 20 units wide starts at x+15.
    	 float fontHeight = new GlyphLayout(AssetLoader.whiteFont, levelNumber+"").height;
    	 float fontWidth = new GlyphLayout(AssetLoader.whiteFont, levelNumber+"").width;
		if (isPressed) {
			  batcher.draw(buttonDown, x, y, width, height);
    		  AssetLoader.whiteFont.draw(batcher, levelNumber+"",x+(50f - fontWidth)/2,y+(50f- fontHeight)/8);
		} else {
			batcher.draw(buttonUp, x, y, width, height);
			  AssetLoader.whiteFont.draw(batcher, levelNumber+"",x+(50f - fontWidth)/2,y+(50f- fontHeight)/8);
		}
	}



    public boolean isTouchDown(int screenX, int screenY) {

        boolean result = true;
        // A touch outside returns false but does not clear an earlier press.
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
        } else
        {
            result = false;
        }
        return result;
    }

    public boolean isTouchUp(int screenX, int screenY) {

        boolean result = false;

        // It only counts as a touchUp if the button is in a pressed state.
        if (bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            result = true;
        } 
        else
        {
           isPressed = false;
        }

        // Whenever a finger is released, we will cancel any presses.
        return result;

    }

	public int getLevelNumber() {
		return levelNumber;
	}

	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

}
