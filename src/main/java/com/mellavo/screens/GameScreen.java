package com.mellavo.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.mellavo.gameworld.GameRenderer;
import com.mellavo.gameworld.GameWorld;
import com.mellavo.mghelpers.InputHandler;
import com.mellavo.sneakman.SneakManGame;

/**
 * Plays one level: the world is updated and then drawn on every frame.
 */
public class GameScreen implements Screen {

	private GameWorld world;
	private GameRenderer renderer;
	private float runTime = 0;

	float gameWidth = 480;
	float gameHeight = 800;

	public GameScreen(SneakManGame game, int level) {

		world = new GameWorld(game, this, level);
		world.setNewLevel(level);

		// The renderer reads its buttons from the input processor, so the handler is set first.
		Gdx.input.setInputProcessor(new InputHandler(world, game, Gdx.graphics.getWidth() / gameWidth,
				Gdx.graphics.getHeight() / gameHeight));

		renderer = new GameRenderer(world, (int) gameWidth, (int) gameHeight);
		world.setRenderer(renderer);
	}

	@Override
	public void render(float delta) {
		runTime += delta;
		world.update(delta);
		renderer.render(delta, runTime);
	}

	@Override
	public void resize(int width, int height) {
		renderer.resize(width, height);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
