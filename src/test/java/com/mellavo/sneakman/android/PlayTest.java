/*
 * Opens levels through the level select and plays them with taps on board cells and on the game's
 * buttons, then checks the player's and enemy's cells, the recorded sounds, the current screen,
 * the saved level and whether an interstitial was displayed. The buttons along the bottom sit at x
 * 67, 182, 297 and 412 on y 742, and the dialog button at (232, 425).
 */
package com.mellavo.sneakman.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.mellavo.gameobjects.Player;
import com.mellavo.gameworld.GameWorld;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.screens.GameScreen;
import com.mellavo.screens.LevelScreen;
import com.mellavo.sneakman.SneakManGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays levels from the start with taps on the board and on the game's buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private final Launch app = new Launch();

	/**
	 * The saved level is set to the level played so that its button is unlocked; one more frame
	 * runs before the world is read.
	 */
	private GameWorld play(int level) throws Exception {
		AssetLoader.setLevel(level);
		app.openLevelSelect();
		app.tapLevel(level);
		app.frame();
		return app.world();
	}

	/**
	 * Player row and column, then enemy row and column.
	 */
	private static int[] cells(GameWorld world) {
		Player player = world.getPlayer(), enemy = world.getEnemy();
		return new int[] { player.getPosition().getRow(), player.getPosition().getColumn(),
				enemy.getPosition().getRow(), enemy.getPosition().getColumn() };
	}

	/**
	 * Scans every "Flurry" line since launch; the startup lines hold only a fetch, so a match
	 * means a display happened.
	 */
	private boolean adShown() {
		return ShadowLog.getLogsForTag("Flurry").stream()
				.anyMatch(log -> log.msg.equals("interstitial displayed: Full Ad Space"));
	}

	@Test
	public void aTurnIsAPassOrAStepThroughNoWallThenTwoEnemySteps() throws Exception {
		// level 6: player (5,5), enemy (0,3); a wall left of (4,5), one below (0,5)
		GameWorld world = play(6);
		// Tapping the player's own cell passes without a sound, and the enemy still takes two
		// steps along row 0: column 3 to 4 to 5.
		app.tapCell(5, 5);
		assertArrayEquals(new int[] { 5, 5, 0, 5 }, cells(world));
		assertEquals(List.of(), app.sounds);

		// A step up plays "move"; the enemy, in the player's column with a wall below it, stays at
		// (0,5).
		app.tapCell(4, 5);
		assertArrayEquals(new int[] { 4, 5, 0, 5 }, cells(world));
		assertEquals(List.of("move"), app.sounds);

		// The wall left of (4,5) blocks this step, so nothing moves and no sound plays.
		app.tapCell(4, 4);
		assertArrayEquals(new int[] { 4, 5, 0, 5 }, cells(world));
		assertEquals(List.of("move"), app.sounds);
	}

	@Test
	public void caughtByTheEnemyTheGameIsOverAndRetryRestarts() throws Exception {
		// level 2: player (2,2), enemy (2,0)
		GameWorld world = play(2);
		// Two steps up each play "move", and the enemy catches the player on the second turn; the
		// 70 frames let the game-over state follow.
		app.tapCell(1, 2);
		app.tapCell(0, 2);
		assertEquals(List.of("move", "move", "dead"), app.sounds);
		app.frames(70);
		assertTrue(world.isGameOver());

		// Retry builds a new world with both pieces back on their starting cells.
		app.tap(232, 425);
		assertNotSame(world, app.world());
		assertArrayEquals(new int[] { 2, 2, 2, 0 }, cells(app.world()));
	}

	@Test
	public void reachingTheExitShowsAnAdAndNextOpensTheNextLevel() throws Exception {
		// level 6: straight up to the exit at (1,5)
		GameWorld world = play(6);
		// Four steps up column 5, rows 4 to 1, reach the exit at (1,5).
		for (int row = 4; row > 0; row--)
			app.tapCell(row, 5);
		assertTrue(world.isLevelComplete());
		assertTrue(adShown());
		assertEquals("complete", app.sounds.get(app.sounds.size() - 1));

		// On a completed level the same dialog point opens the next level and raises the saved
		// level to 7.
		app.tap(232, 425);
		assertEquals(7, app.world().getCurrentLevel());
		assertEquals(7, AssetLoader.getLevel());
	}

	@Test
	public void nextNeverLowersTheSavedLevelAndEndsAfterLevelTwenty() throws Exception {
		// The menu button leads back to level select, where level 2 is chosen under a saved level
		// of 9; Next then opens 3 and the saved level stays 9.
		play(9);
		app.tap(412, 742);
		app.tapLevel(2);
		app.world().levelComplete();
		app.tap(232, 425);
		assertEquals(3, app.world().getCurrentLevel());
		assertEquals(9, AssetLoader.getLevel());

		SneakManGame game = (SneakManGame) app.activity.getApplicationListener();
		// Level 20 is opened directly; Next after it returns to level select and still leaves the
		// saved level at 9.
		game.setScreen(new GameScreen(game, 20));
		app.world().levelComplete();
		app.tap(232, 425);
		assertTrue(app.screen() instanceof LevelScreen);
		assertEquals(9, AssetLoader.getLevel());
	}

	@Test
	public void undoRevertsOneTurnButNeverTheStart() throws Exception {
		GameWorld world = play(6);
		app.tapCell(4, 5);
		// Undo after one turn restores both pieces; a second undo, at the start, changes nothing.
		app.tap(67, 742);
		assertArrayEquals(new int[] { 5, 5, 0, 3 }, cells(world));
		app.tap(67, 742);
		assertArrayEquals(new int[] { 5, 5, 0, 3 }, cells(world));
	}

	@Test
	public void resetStartsTheLevelAgain() throws Exception {
		GameWorld world = play(6);
		app.tapCell(4, 5);
		// Reset builds a new world for the same level with the pieces on their starting cells.
		app.tap(182, 742);
		assertNotSame(world, app.world());
		assertEquals(6, app.world().getCurrentLevel());
		assertArrayEquals(new int[] { 5, 5, 0, 3 }, cells(app.world()));
	}

	@Test
	public void levelOneStartsWithTheRulesAndInfoShowsThemAgain() throws Exception {
		GameWorld world = play(1);
		assertTrue(world.isPause());
		// Level 1 starts paused on its rules; this tap resumes play, and the info button pauses
		// again.
		app.tap(242, 713);
		assertTrue(world.isPlaying());
		app.tap(297, 742);
		assertTrue(world.isPause());
	}

	@Test
	public void menuShowsAnAdAndReturnsToLevelSelect() throws Exception {
		play(3);
		// The menu button displays the interstitial and returns to level select.
		app.tap(412, 742);
		assertTrue(app.screen() instanceof LevelScreen);
		assertTrue(adShown());
	}
}
