/*
 * Loads every texture, sound and font and the UI skin into static fields. It cuts the shared
 * sprite sheet into regions and builds the walking and death animations from them. It also keeps
 * the saved level number in a preferences store. load must run before any field is read or
 * getLevel and setLevel are called, because prefs and every asset stay null until then; dispose
 * frees the native resources afterwards. Nearly every region is flipped vertically and the fonts
 * get a negative y scale, so they are drawn the same way up.
 */
package com.mellavo.mghelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class AssetLoader {

	public static Texture texture, logoTexture, backgroundTexture;
	public static TextureRegion board, hero, villain, hole, rulesBoard;
	public static TextureRegion infoButtonUp, infoButtonDown, menuButtonUp, menuButtonDown;
	public static TextureRegion playButtonUp, playButtonDown, displayBoard, levelBoard;
	public static TextureRegion playButtonSmallUp, playButtonSmallDown;
	public static TextureRegion undoButtonUp, undoButtonDown, resetButtonUp, resetButtonDown;
	public static TextureRegion tileBottomBetweenHorizontal, tileBottomEdge, tileTopBetweenHorizontal, tileUpEdge;
	public static TextureRegion tileLeftBetweenVertical, tileLeftEdge, tileRightBetweenVertical, tileRightEdge;
	public static TextureRegion tileVertical, tileLeftDown, tileLeftUp, tileRightDown, tileRightUp;
	public static TextureRegion tileSmallHorizontal, tileSmallVertical, tilePlus, tileHorizontal;
	public static TextureRegion background, starButtonUp, starButtonDown, logo;
	
	public static BitmapFont font, shadow, whiteFont;
	
	/**
	 * Set only in load, so getLevel and setLevel throw a NullPointerException if they are called
	 * before it.
	 */
	private static Preferences prefs;
	
	/**
	 * Each is built in load from two robot frames and plays them back and forth.
	 */
	public static Animation moveFrontAnimation, moveBackAnimation, moveLeftAnimation, moveRightAnimation;
	public static Animation deadAnimation;
	
	public static Sound dead, move, complete;
	
	public static TextureRegion levelSelectUp, levelSelectDown, rightArrow, rightArrowHover, leftArrowHover, leftArrow;
	
	public static TextureRegion robotLeftStop, robotRightStop, robotFrontStop, robotBackStop;
	public static TextureRegion robotLeftMove1, robotLeftMove2, robotRightMove1, robotRightMove2, 
	robotFrontMove1, robotFrontMove2, robotBackMove1, robotBackMove2;
	
	public static Skin skin;
	
	public static void load() {
		
		// The logo and background use linear filtering so they scale smoothly. Their regions,
		// 380x79 and 480x800, are taken from the top-left corner of each image.
		logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
		logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		logo = new TextureRegion(logoTexture, 0, 0, 380, 79);
		logo.flip(false, true);
		
		backgroundTexture = new Texture(Gdx.files.internal("data/bg.png"));
		backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		background = new TextureRegion(backgroundTexture, 0, 0, 480, 800);
		
		// The shared sheet uses nearest filtering, which keeps pixel edges hard when the small
		// regions packed one pixel apart are scaled.
		texture = new Texture(Gdx.files.internal("data/texture.png"));
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Each TextureRegion takes x, y, width and height in sheet pixels, measured from the
		// top-left. flip(false, true) mirrors only the vertical axis and toggles it, so flipping
		// one of these regions again elsewhere turns it back.
		board = new TextureRegion(texture, 0, 0, 478, 478);
		board.flip(false, true);
		
		levelBoard = new TextureRegion(texture, 0 , 735, 440, 100);
		levelBoard.flip(false, true);
		
		displayBoard = new TextureRegion(texture, 0 , 479, 380, 200);
		displayBoard.flip(false, true);
		
		rulesBoard = new TextureRegion(texture, 792, 0, 380, 720);
		rulesBoard.flip(false, true);
		
		villain = new TextureRegion(texture, 534, 115, 50, 50);
		villain.flip(false, true);
		
		hero = new TextureRegion(texture, 479, 115, 50, 50);
		hero.flip(false, true);
		
		hole = new TextureRegion(texture, 479, 269, 50, 50);
		hole.flip(false, true);
		
		playButtonUp = new TextureRegion(texture, 441, 735, 170, 100);
		playButtonDown = new TextureRegion(texture, 612, 735, 170, 100);
		playButtonUp.flip(false, true);
		playButtonDown.flip(false, true);
		
		playButtonSmallUp = new TextureRegion(texture, 441, 735, 170, 100);
		playButtonSmallDown = new TextureRegion(texture, 612, 735, 170, 100);
		playButtonSmallUp.flip(false, true);
		playButtonSmallDown.flip(false, true);
		
		starButtonUp = new TextureRegion(texture, 587, 103, 62, 62);
		starButtonDown = new TextureRegion(texture, 587, 168, 62, 62);
		starButtonUp.flip(false, true);
		starButtonDown.flip(false, true);
		
		// Button pairs share a column: the up state sits at y 479 and the down state 76 pixels
		// lower at 555, which is its 75-pixel height plus a one-pixel gap. The four columns step
		// by 96 from x 381.
		undoButtonUp = new TextureRegion(texture, 381, 479, 95, 75);
		undoButtonDown = new TextureRegion(texture, 381, 555, 95, 75);
		undoButtonUp.flip(false, true);
		undoButtonDown.flip(false, true);
		
		resetButtonUp = new TextureRegion(texture, 477, 479, 95, 75);
		resetButtonDown = new TextureRegion(texture, 477, 555, 95, 75);
		resetButtonUp.flip(false, true);
		resetButtonDown.flip(false, true);
		
		infoButtonUp = new TextureRegion(texture, 573, 479, 95, 75);
		infoButtonDown = new TextureRegion(texture, 573, 555, 95, 75);
		infoButtonUp.flip(false, true);
		infoButtonDown.flip(false, true);
		
		menuButtonUp = new TextureRegion(texture, 669, 479, 95, 75);
		menuButtonDown = new TextureRegion(texture, 669, 555, 95, 75);
		menuButtonUp.flip(false, true);
		menuButtonDown.flip(false, true);

		// Tiles form a grid of 22-pixel cells with a one-pixel gap, so columns sit at 479, 502,
		// 525 and 548 and rows at 0, 23, 46, 69 and 92. tileVertical and tileHorizontal are 54
		// pixels long on one axis.
		tileBottomBetweenHorizontal = new TextureRegion(texture, 479, 0, 22, 22);
		tileBottomBetweenHorizontal.flip(false, true);
		
		tileTopBetweenHorizontal = new TextureRegion(texture, 502, 0, 22, 22);
		tileTopBetweenHorizontal.flip(false, true);
		
		tileLeftBetweenVertical = new TextureRegion(texture, 525, 0, 22, 22);
		tileLeftBetweenVertical.flip(false, true);
		
		tileRightBetweenVertical = new TextureRegion(texture, 548, 0, 22, 22);
		tileRightBetweenVertical.flip(false, true);
		
		tileVertical = new TextureRegion(texture, 571, 0, 22, 54);
		tileVertical.flip(false, true);
		
		tileBottomEdge = new TextureRegion(texture, 479, 23, 22, 22);
		tileBottomEdge.flip(false, true);
		
		tileUpEdge = new TextureRegion(texture, 502, 23, 22, 22);
		tileUpEdge.flip(false, true);
		
		tileLeftEdge = new TextureRegion(texture, 525, 23, 22, 22);
		tileLeftEdge.flip(false, true);
		
		tileRightEdge = new TextureRegion(texture, 548, 23, 22, 22);
		tileRightEdge.flip(false, true);

		tileLeftDown = new TextureRegion(texture, 479, 46, 22, 22);
		tileLeftDown.flip(false, true);
		
		tileLeftUp = new TextureRegion(texture, 502, 46, 22, 22);
		tileLeftUp.flip(false, true);
		
		tileRightDown = new TextureRegion(texture, 525, 46, 22, 22);
		tileRightDown.flip(false, true);
		
		tileRightUp = new TextureRegion(texture, 548, 46, 22, 22);
		tileRightUp.flip(false, true);
		
		tileSmallHorizontal = new TextureRegion(texture, 479, 69, 22, 22);
		tileSmallHorizontal.flip(false, true);
		
		tileSmallVertical = new TextureRegion(texture, 502, 69, 22, 22);
		tileSmallVertical.flip(false, true);
		
		tilePlus = new TextureRegion(texture, 525, 69, 22, 22);
		tilePlus.flip(false, true);
		
		tileHorizontal = new TextureRegion(texture, 479, 92, 54, 22);
		tileHorizontal.flip(false, true);
		
		levelSelectUp = new TextureRegion(texture, 594, 0, 50, 50);
		levelSelectUp.flip(false, true);
		
		levelSelectDown = new TextureRegion(texture, 594, 51, 50, 50);
		levelSelectDown.flip(false, true);
		
		rightArrowHover = new TextureRegion(texture, 647, 51, 70, 50);
		rightArrowHover.flip(false, true);
		
		rightArrow = new TextureRegion(texture, 647, 0, 70, 50);
		rightArrow.flip(false, true);
		
		leftArrowHover = new TextureRegion(texture, 717, 51, 70, 50);
		leftArrowHover.flip(false, true);
		
		leftArrow = new TextureRegion(texture, 717, 0, 70, 50);
		leftArrow.flip(false, true);
		
		// Robot frames are 50x50 in one row at y 683, each 51 pixels right of the last, starting
		// at x 1. The order is the four stop poses (front, back, right, left), then two move
		// frames for each direction.
		robotFrontStop = new TextureRegion(texture, 1, 683, 50, 50);
		robotFrontStop.flip(false, true);
		
		robotBackStop = new TextureRegion(texture, 52, 683, 50, 50);
		robotBackStop.flip(false, true);
		
		robotRightStop = new TextureRegion(texture, 103, 683, 50, 50);
		robotRightStop.flip(false, true);
		
		robotLeftStop = new TextureRegion(texture, 154, 683, 50, 50);
		robotLeftStop.flip(false, true);
		
		robotFrontMove1 = new TextureRegion(texture, 205, 683, 50, 50);
		robotFrontMove1.flip(false, true);
		
		robotFrontMove2 = new TextureRegion(texture, 256, 683, 50, 50);
		robotFrontMove2.flip(false, true);
		
		robotBackMove1 = new TextureRegion(texture, 307, 683, 50, 50);
		robotBackMove1.flip(false, true);
		
		robotBackMove2 = new TextureRegion(texture, 358, 683, 50, 50);
		robotBackMove2.flip(false, true);
		
		robotRightMove1 = new TextureRegion(texture, 409, 683, 50, 50);
		robotRightMove1.flip(false, true);
		
		robotRightMove2 = new TextureRegion(texture, 460, 683, 50, 50);
		robotRightMove2.flip(false, true);
		
		robotLeftMove1 = new TextureRegion(texture, 511, 683, 50, 50);
		robotLeftMove1.flip(false, true);
		
		robotLeftMove2 = new TextureRegion(texture, 562, 683, 50, 50);
		robotLeftMove2.flip(false, true);
		
		// Each walk animation shows a frame for 0.1 s, and LOOP_PINGPONG with two frames simply
		// alternates them.
		TextureRegion[] moveFront = { robotFrontMove1, robotFrontMove2};
		moveFrontAnimation = new Animation(0.1f, moveFront);
		moveFrontAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		TextureRegion[] moveBack = { robotBackMove1, robotBackMove2};
		moveBackAnimation = new Animation(0.1f, moveBack);
		moveBackAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		TextureRegion[] moveRight = { robotRightMove1, robotRightMove2};
		moveRightAnimation = new Animation(0.1f, moveRight);
		moveRightAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		TextureRegion[] moveLeft = { robotLeftMove1, robotLeftMove2};
		moveLeftAnimation = new Animation(0.1f, moveLeft);
		moveLeftAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		// With hero at both ends of the array, ping-pong play runs indices 0, 1, 2, 1 and repeats,
		// which shows hero, villain, hero, villain at 0.1 s per frame.
		TextureRegion[] deadFigure = { hero, villain, hero};
		deadAnimation = new Animation(0.1f, deadFigure);
		deadAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		// Gdx.audio.newSound loads each clip whole into memory, where it stays until dispose.
		dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
		
		move = Gdx.audio.newSound(Gdx.files.internal("data/move.wav"));
		
		complete = Gdx.audio.newSound(Gdx.files.internal("data/complete.wav"));
		
		skin = new Skin(Gdx.files.internal("data/uiskin.json"));
		
		// font and whiteFont read the same .fnt file as separate objects, drawn at quarter and
		// half size. The negative y scale turns the glyphs over to match the flipped regions.
		font = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
		font.getData().setScale(.25f, -.25f);
		
		whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
		whiteFont.getData().setScale(.5f, -.5f);
		
		shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
		shadow.getData().setScale(.25f, -.25f);
		
		// Preferences 
		prefs = Gdx.app.getPreferences("MazeGame");
		
		// prefs opens the store named MazeGame. The level key is seeded with 1 only when it is
		// absent, so a higher saved level survives later calls to load, and flush writes the value
		// out at once.
		if(!prefs.contains("level")) {
			prefs.putInteger("level", 1);
			prefs.flush();
		}
	}
	
	/**
	 * Overwrites the stored level without comparing it with the old value and flushes at once.
	 * InputHandler checks before calling, so there the value only grows.
	 */
	public static void setLevel(int val) {
		prefs.putInteger("level", val);
		prefs.flush();
	}
	
	/**
	 * getInteger gives 0 for a missing key, which cannot happen once load has seeded the value 1.
	 */
	public static int getLevel() {
		return prefs.getInteger("level");
	}
	
	/**
	 * Frees the three textures, the three sounds, the three fonts and the skin. Every region and
	 * animation cut from them is unusable after this.
	 */
	public static void dispose() {
		texture.dispose();
		logoTexture.dispose();
		backgroundTexture.dispose();
		dead.dispose();
		move.dispose();
		complete.dispose();
		font.dispose();
		shadow.dispose();
		whiteFont.dispose();
		skin.dispose();
	}
	
}
