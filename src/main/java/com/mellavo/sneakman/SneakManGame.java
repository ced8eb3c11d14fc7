package com.mellavo.sneakman;

import com.badlogic.gdx.Game;
import com.mellavo.adcontrol.ActionResolver;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.screens.MenuScreen;

/**
 * Loads the assets and opens the main menu. The platform's ActionResolver is kept in ar for the
 * screens that ask for ads.
 */
public class SneakManGame extends Game {

	public ActionResolver ar;

	public SneakManGame(ActionResolver ar) {
		this.ar = ar;
	}

	@Override
	public void create() {
		AssetLoader.load();
		setScreen(new MenuScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}
}
