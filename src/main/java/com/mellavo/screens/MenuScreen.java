package com.mellavo.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.mghelpers.MenuInputHandler;
import com.mellavo.sneakman.SneakManGame;

/**
 * Main menu: the logo with the play and rate buttons of MenuInputHandler.
 */
public class MenuScreen implements Screen {

	private MenuInputHandler menuInputHandler;

	float gameWidth = 480;
	float gameHeight = 800;

	private OrthographicCamera cam;
	private SpriteBatch batcher;

	public MenuScreen(SneakManGame game) {

		// y-down camera over the 480x800 game, as on the other screens
		cam = new OrthographicCamera();
		cam.setToOrtho(true, gameWidth, gameHeight);

		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);

		menuInputHandler = new MenuInputHandler(game, Gdx.graphics.getWidth() / gameWidth,
				Gdx.graphics.getHeight() / gameHeight);
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batcher.begin();
		batcher.disableBlending();
		batcher.draw(AssetLoader.background, 0, 0, gameWidth, gameHeight);
		batcher.enableBlending();

		// The logo is centred horizontally
		batcher.draw(AssetLoader.logo, (gameWidth - AssetLoader.logo.getRegionWidth()) / 2, 300);

		menuInputHandler.getPlayButton().draw(batcher);
		menuInputHandler.getRateButton().draw(batcher);

		batcher.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(menuInputHandler);
	}

	/** The menu is built anew each time it is shown, so the one left is freed. */
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batcher.dispose();
	}
}
