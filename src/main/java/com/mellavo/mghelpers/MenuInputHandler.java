/*
 * Handles touches on the main menu's play and rate buttons. Each touch is divided by the
 * constructor's scale factors to get game coordinates. touchDown marks a button pressed, and
 * touchUp acts only when the release lands on a button: play opens a new level screen, and rate
 * opens the store page from level 5 on.
 */
package com.mellavo.mghelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.mellavo.screens.LevelScreen;
import com.mellavo.sneakman.SneakManGame;
import com.mellavo.ui.SimpleButton;

/**
 * InputHandler is for MainMenu Screen buttons
 */

public class MenuInputHandler implements InputProcessor{

	/**
	 * These are the ratio of real screen size to game size on each axis. They are used to map
	 * touch points into the buttons' coordinate space.
	 */
	private float scaleFactorX;
	private float scaleFactorY;
	
	private SimpleButton playButton,rateButton;
	private SneakManGame game;

	
	public MenuInputHandler(SneakManGame game, float scaleFactorX,float scaleFactorY){
		
		this.game = game;
		this.scaleFactorX=scaleFactorX;
		this.scaleFactorY=scaleFactorY;
		
		// With false, the back key is left to the system rather than caught by the game.
		Gdx.input.setCatchBackKey(false);

		// Play Button
		playButton = new SimpleButton(155, 600, 170, 100, AssetLoader.playButtonUp,
				AssetLoader.playButtonDown);
		
		// Rating Button 
		
		rateButton = new SimpleButton(380, 150, AssetLoader.starButtonUp.getRegionWidth(),
				AssetLoader.starButtonUp.getRegionHeight(), AssetLoader.starButtonUp, AssetLoader.starButtonDown);

	}
	

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The screen's positions are divided by the scale factors to give us
		// the position in game coordinates
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);
		// Both buttons are tested on every touch, so whichever holds the point records its pressed
		// state. The true below claims the touch even when no button was hit.
		playButton.isTouchDown(screenX, screenY);
		rateButton.isTouchDown(screenX,screenY);


		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);

		if (playButton.isTouchUp(screenX, screenY))
		{
			game.setScreen(new LevelScreen(game));
			return true;			
		}
		
		else if(rateButton.isTouchUp(screenX,screenY)){
			
			if(AssetLoader.getLevel()>=5){   //Rating page opens only once the user has reached level 5
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.mellavo.sneakman.android");
			}
				// true is returned for any release on rate, even below level 5 when nothing opens.
				return true;
		}

		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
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

	

	private int scaleX(int screenX) {
		// For example, a 960-pixel-wide screen against the 480 game width gives factor 2, so x=620
		// maps to 310. The cast drops any fraction.
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	public SimpleButton getPlayButton() {
		return playButton;
	}
	
	public SimpleButton getRateButton(){
		
		return rateButton;
	}

	
}
