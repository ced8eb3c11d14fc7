/*
 * Turns touches on the game screen into presses and releases of the bottom-bar buttons and the
 * level-complete, game-over and pause buttons. Raw screen coordinates are converted into game
 * coordinates first. touchDown arms buttons according to the world's current state. touchUp then
 * acts on the first button released: it changes screens, undoes moves, or pauses and resumes the
 * world, and it records progress through AssetLoader.
 */
package com.mellavo.mghelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.mellavo.gameobjects.Player;
import com.mellavo.gameworld.GameWorld;
import com.mellavo.screens.GameScreen;
import com.mellavo.screens.LevelScreen;
import com.mellavo.sneakman.SneakManGame;
import com.mellavo.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {
	
	private GameWorld myWorld;
	private Player player, enemy;
	
	private SneakManGame game;
	
	/**
	 * Touch coordinates are divided by these factors to turn screen pixels into game units.
	 */
	private float scaleFactorX, scaleFactorY;
	
	private List<SimpleButton> menuButtons;
	
	private SimpleButton undoButton, resetButton, infoButton, menuButton, retryLevelButton, 
	nextLevelButton, pauseButton;

	public InputHandler(GameWorld world, SneakManGame game, float scaleFactorX, float scaleFactorY) {
		myWorld = world;
		player = world.getPlayer();
		enemy = world.getEnemy();
		this.game = game;
		
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;
		
		// Stops the back key from closing the app, though keyDown below ignores every key.
		Gdx.input.setCatchBackKey(true);
		
		menuButtons = new ArrayList<SimpleButton>();
		
		undoButton = new SimpleButton(20, 705, 95, 75, AssetLoader.undoButtonUp, AssetLoader.undoButtonDown);
		resetButton = new SimpleButton(135, 705, 95, 75, AssetLoader.resetButtonUp, AssetLoader.resetButtonDown);
		infoButton = new SimpleButton(250, 705, 95, 75, AssetLoader.infoButtonUp, AssetLoader.infoButtonDown);
		menuButton = new SimpleButton(365, 705, 95, 75, AssetLoader.menuButtonUp, AssetLoader.menuButtonDown);
		
		// Retry and next-level share one spot; touchDown presses next only when the level is
		// complete and retry only when the game is over.
		retryLevelButton = new SimpleButton(190, 400, 85, 50, AssetLoader.playButtonUp, AssetLoader.playButtonDown);
		nextLevelButton = new SimpleButton(190, 400, 85, 50, AssetLoader.playButtonUp, AssetLoader.playButtonDown);
		
		pauseButton = new SimpleButton(200, 688, 85, 50, AssetLoader.playButtonUp, AssetLoader.playButtonDown);
		
		menuButtons.add(undoButton);
		menuButtons.add(resetButton);
		menuButtons.add(infoButton);
		menuButtons.add(menuButton);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		x = scaleX(x);
		y = scaleY(y);
		// While playing, the tap also goes to the world. Only undo is held back while either
		// figure is still moving; the other three bar buttons arm regardless.
		if(myWorld.isPlaying()) {
			myWorld.screenPosition(x, y);
			
			if(!enemy.isMoving() && !player.isMoving())
				undoButton.isTouchDown(x, y);
			resetButton.isTouchDown(x, y);
			infoButton.isTouchDown(x, y);
			menuButton.isTouchDown(x, y);
		}
		
		if(myWorld.isLevelComplete())
			nextLevelButton.isTouchDown(x, y);
		
		if(myWorld.isGameOver())
			retryLevelButton.isTouchDown(x, y);
		
		if(myWorld.isPause())
			pauseButton.isTouchDown(x, y);
		
		// Always reports the touch as handled, whatever state the world is in.
		return true;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		x = scaleX(x);
		y = scaleY(y);
		// Buttons are checked in a fixed order, and the first release that counts ends the event.
		// Undo steps the enemy back before the player.
		if(undoButton.isTouchUp(x, y)) {
			myWorld.enemyUndoMove();
			myWorld.playerUndoMove();
			return true;
		}
		if(resetButton.isTouchUp(x, y)) {
			game.setScreen(new GameScreen(game, myWorld.getCurrentLevel()));
			return true;
		}
		if(infoButton.isTouchUp(x, y)) {
			myWorld.pause();
			return true;
		}
		if(menuButton.isTouchUp(x, y)) {
			game.ar.fullScreenAd();
			game.setScreen(new LevelScreen(game));
			return true;
		}
		// Levels go up to 20. From level 7, the release opens level 8 and saves 8 if the stored
		// level was lower. From level 20, it returns to the level list and saves nothing.
		if(nextLevelButton.isTouchUp(x, y)) {
			int nextLevel = myWorld.getCurrentLevel() + 1;
			if (myWorld.getCurrentLevel() < 20){
				game.setScreen(new GameScreen(game, nextLevel));
				if(nextLevel > AssetLoader.getLevel())
					AssetLoader.setLevel(nextLevel);
			} else {
				game.setScreen(new LevelScreen(game));
			}
			return true;
		}
		if(retryLevelButton.isTouchUp(x, y)) {
			game.setScreen(new GameScreen(game, myWorld.getCurrentLevel()));
			return true;
		}
		if(pauseButton.isTouchUp(x, y)) {
			myWorld.start();
			return true;
		}
		
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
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
	 * Converts screen to game coordinates: with a factor of 2, a tap at x 300 becomes 150, and the
	 * cast drops any fraction.
	 */
	private int scaleX(int screenX) {
		return (int) (screenX / scaleFactorX);
	}
	
	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	/**
	 * Returns the live list itself, so changes made by the caller reach this handler.
	 */
	public List<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

	public SimpleButton getNextLevelButton() {
		return nextLevelButton;
	}

	public SimpleButton getRetryLevelButton() {
		return retryLevelButton;
	}

	public SimpleButton getPauseButton() {
		return pauseButton;
	}

}
