package com.mellavo.gameworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.mellavo.gameobjects.Board;
import com.mellavo.gameobjects.Player;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.mghelpers.LevelLoader;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the levels rest on: loading, walls, the enemy's chase and the end of a turn. Files are
 * read with libGDX's own FileHandle from the assets folder.
 */
public class GameWorldTest {

	private final List<String> calls = new ArrayList<String>();
	private File root = new File("src/main/assets");

	/** A stand-in that records each call as "name.method" and answers with a default. */
	private <T> T recorder(Class<T> type, String name) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("internal"))
				return new FileHandle(new File(root, (String) args[0]));
			calls.add(name + "." + method.getName());
			Class<?> result = method.getReturnType();
			return result == long.class ? 0L : result == boolean.class ? false : null;
		}));
	}

	@Before
	public void setUp() {
		Gdx.files = recorder(Files.class, "files");
		AssetLoader.move = recorder(Sound.class, "move");
		AssetLoader.dead = recorder(Sound.class, "dead");
		AssetLoader.complete = recorder(Sound.class, "complete");
	}

	private GameWorld world(int level) {
		GameWorld world = new GameWorld(null, null, level);
		world.setNewLevel(level);
		// an open board: only the border walls of the level file stay
		int[][] map = world.getBoard().getMap();
		for (int i = 1; i < 12; i++)
			for (int j = 1; j < 12; j++)
				map[i][j] = 0;
		world.start();
		return world;
	}

	/** A touch on the centre of a cell: the player's step and the enemy's first step. */
	private void touch(GameWorld world, int row, int column) {
		world.screenPosition(Board.positionOnScreenX + Board.lineWidth + column * Board.cellDistanceX + 27,
				Board.positionOnScreenY + Board.lineHeight + row * Board.cellDistanceY + 27);
	}

	/** Frames until both pieces stop: the enemy's second step and the check. */
	private void frames(GameWorld world) {
		for (int frame = 0; frame < 60; frame++)
			world.update(1 / 60f);
	}

	private static int[] cell(Player piece) {
		return new int[] { piece.getPosition().getRow(), piece.getPosition().getColumn() };
	}

	@Test
	public void everyLevelLoadsAndOnlyLevelOneStartsPaused() {
		for (int level = 1; level <= 20; level++) {
			GameWorld world = new GameWorld(null, null, level);
			world.setNewLevel(level);
			assertEquals(13, world.getBoard().getMap().length);
			assertEquals(level == 1, world.isPause());
		}
	}

	@Test
	public void theLoaderDropsLineEndsSkipsCommentsAndReadsLettersAsCodes() throws Exception {
		root = java.nio.file.Files.createTempDirectory("levels").toFile();
		new File(root, "data/levels").mkdirs();
		String text = "!a comment\r\n1z\r\n";
		for (int line = 0; line < 11; line++)
			text += "0000000000004\r\n";
		java.nio.file.Files.writeString(new File(root, "data/levels/test.txt").toPath(), text + "7282828282829");

		int[][] map = LevelLoader.loadLevel("test.txt");
		assertEquals(13, map.length);
		assertArrayEquals(new int[] { 1, 35, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, map[0]);
		assertEquals(4, map[1][12]);
		assertArrayEquals(new int[] { 7, 2, 8, 2, 8, 2, 8, 2, 8, 2, 8, 2, 9 }, map[12]);

		// the same file with a line break after its last line
		java.nio.file.Files.writeString(new File(root, "data/levels/ends.txt").toPath(), text + "7282828282829\r\n");
		assertArrayEquals(map[12], LevelLoader.loadLevel("ends.txt")[12]);
	}

	@Test
	public void wallsAreFourBesideAndTwoAboveOrBelow() {
		int[][] map = new int[13][13];
		map[3][4] = 4; // right of cell (1,1)
		map[2][3] = 4; // a 4 above the cell is no wall
		map[4][3] = 2; // below
		map[3][2] = 2; // a 2 beside the cell is no wall
		Board board = new Board(map);
		assertTrue(board.wallRight(1, 1));
		assertFalse(board.wallLeft(1, 1));
		assertFalse(board.wallUp(1, 1));
		assertTrue(board.wallDown(1, 1));
	}

	@Test
	public void theEnemyStepsStraightTwiceAndCatchesThePlayer() {
		// level 2: player (2,2), enemy (2,0); the player passes
		GameWorld world = world(2);
		touch(world, 2, 2);
		assertArrayEquals(new int[] { 2, 1 }, cell(world.getEnemy()));
		frames(world);
		assertArrayEquals(new int[] { 2, 2 }, cell(world.getEnemy()));
		assertTrue(world.isDead());
		assertEquals(List.of("dead.play"), calls);
	}

	/** The enemy's first step from (0,3), above and left of the player at (1,5), who passes. */
	private int[] firstEnemyStep(int[]... walls) {
		GameWorld world = world(3);
		world.getPlayer().setPosition(1, 5);
		world.getEnemy().setPosition(0, 3);
		for (int[] wall : walls)
			world.getBoard().getMap()[wall[0]][wall[1]] = wall[2];
		touch(world, 1, 5);
		return cell(world.getEnemy());
	}

	@Test
	public void onADiagonalTheHorizontalStepComesFirstThenTheVerticalThenNone() {
		assertArrayEquals(new int[] { 0, 4 }, firstEnemyStep());
		assertArrayEquals(new int[] { 1, 3 }, firstEnemyStep(new int[] { 1, 8, 4 }));
		assertArrayEquals(new int[] { 0, 3 }, firstEnemyStep(new int[] { 1, 8, 4 }, new int[] { 2, 7, 2 }));
	}

	@Test
	public void deathIsCheckedBeforeTheExit() {
		// level 13: exit (3,0)
		GameWorld world = world(13);
		world.getPlayer().setPosition(3, 1);
		world.getEnemy().setPosition(3, 2);
		touch(world, 3, 0);
		frames(world);
		assertTrue(world.isDead());
		assertEquals(List.of("move.play", "dead.play"), calls);
	}
}
