/*
 * Handles input on the level-selection screen, where the only button here is the arrow back to the
 * main menu. Touches are scaled into game coordinates before hit testing. Both a released tap on
 * the arrow and the back key leave the screen.
 */
package com.mellavo.mghelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.mellavo.screens.LevelScreen;
import com.mellavo.screens.MenuScreen;
import com.mellavo.sneakman.SneakManGame;
import com.mellavo.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class LevelInputHandler implements InputProcessor {
	
	private SneakManGame game;
	private LevelScreen levelScreen;
	
	private float scaleFactorX, scaleFactorY;
	
	private List<SimpleButton> levelSelectButtons;
	private SimpleButton backToMenuButton;
	
	public LevelInputHandler(SneakManGame game, LevelScreen levelScreen, float scaleFactorX, float scaleFactorY) {
		this.game = game;
		this.levelScreen = levelScreen;
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;
		
		Gdx.input.setCatchBackKey(true);
		
		levelSelectButtons = new ArrayList<SimpleButton>();
		
		backToMenuButton = new SimpleButton(25, 115, 70, 50, AssetLoader.leftArrow, AssetLoader.leftArrowHover);
		
		levelSelectButtons.add(backToMenuButton);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		x = scaleX(x);
		y = scaleY(y);
		
		// Arms the arrow on every touch, and the touch is always reported as handled.
		backToMenuButton.isTouchDown(x, y);
		
		return true;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		x = scaleX(x);
		y = scaleY(y);
		
		// The menu screen is set first, and the level screen is disposed right after the switch.
		if(backToMenuButton.isTouchUp(x, y)) {
			game.setScreen(new MenuScreen(game));
			levelScreen.dispose();
			return true;
		}
		
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Leaves the same way as the arrow but returns false, so the key event is reported as
		// unhandled.
		if(keycode == Keys.BACK) {
			game.setScreen(new MenuScreen(game));
			levelScreen.dispose();
		}
		
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	
	/**
	 * Divides by the factor and truncates, so a factor of 1.5 maps screen x 100 to 66.
	 */
	private int scaleX(int screenX) {
		return (int) (screenX / scaleFactorX);
	}
	
	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	public List<SimpleButton> getLevelSelectButtons() {
		return levelSelectButtons;
	}

}
