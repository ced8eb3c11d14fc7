/*
 * Runs a turn-based chase on a walled grid: a tap on a cell next to the player moves the player,
 * and the enemy then steps twice toward the player, once right after the tap and once in update
 * after both pieces stop moving. setNewLevel builds the board and places player, enemy and exit,
 * while update, called every frame, drives the second enemy step and then checks for capture or
 * reaching the exit, switching currentState. Positions are pushed onto history lists so moves can
 * be undone. Board, pieces and renderer must be set before update, screenPosition, ready or
 * restart run.
 */
package com.mellavo.gameworld;

import com.mellavo.gameobjects.Board;
import com.mellavo.gameobjects.Exit;
import com.mellavo.gameobjects.Player;
import com.mellavo.gameobjects.Position;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.mghelpers.LevelInformation;
import com.mellavo.mghelpers.LevelLoader;
import com.mellavo.mghelpers.LevelProvider;
import com.mellavo.screens.GameScreen;
import com.mellavo.sneakman.SneakManGame;

import java.util.ArrayList;

public class GameWorld {
	private Board board;
	private Player enemy;
	private Exit exit;
	/**
	 * Set after the enemy's second step of a turn; while true, update runs the capture and exit
	 * check once both pieces are still.
	 */
	private boolean moveTwice;
	/**
	 * Set by screenPosition after the enemy's first step; update clears it when it makes the
	 * second step.
	 */
	private boolean movedOnce;
	private Player player;
	private GameRenderer renderer;
	private float runTime = 0;

	/**
	 * Both histories start with the spawn positions. The enemy list gets an entry only after the
	 * second step, so one entry spans a whole turn of two steps.
	 */
	private ArrayList<Position> enemyPositionList = new ArrayList<Position>();
	private ArrayList<Position> playerPositionList = new ArrayList<Position>();
	private GameState currentState = GameState.PLAYING;
	private int currentLevel;
	private SneakManGame game;
	private GameScreen screen;

	public enum GameState {
		PLAYING, PAUSE, GAMEOVER, LEVELCOMPLETE, DEAD
	}

	/**
	 * Only stores references; nothing is loaded here, so setNewLevel must run before update or
	 * input handling, or player and board are still null.
	 */
	public GameWorld(SneakManGame game, GameScreen screen, int level) {

		this.currentLevel = level;
		this.game = game;
		this.screen = screen;
	}

	/**
	 * Builds fresh pieces from the level data for the given number and seeds each history list
	 * with a copy of its start position, so an undo can return to it.
	 */
	public void initLevel(int level) {
		LevelInformation info = LevelProvider.getLevelInformation(level);

		player = new Player(info.getPlayerPosition().getRow(), info.getPlayerPosition().getColumn());
		enemy = new Player(info.getEnemyPosition().getRow(), info.getEnemyPosition().getColumn());

		enemyPositionList
				.add(new Position(enemy.getPosition().getRow(), enemy.getPosition().getColumn()));

		playerPositionList
				.add(new Position(player.getPosition().getRow(), player.getPosition().getColumn()));
		exit = new Exit(info.getExitPosition().getRow(), info.getExitPosition().getColumn());

		// Checks the stored currentLevel, not the argument, so a level-1 start depends on
		// setCurrentLevel having been called first.
		if (getCurrentLevel() == 1) {
			pause();
		}

	}

	/**
	 * Pieces are updated every frame in any state, so a step already under way finishes even after
	 * the state leaves PLAYING.
	 */
	public void update(float delta) {

		runTime += delta;
		player.update();
		enemy.update();
		// Only PLAYING runs turn logic; PAUSE, LEVELCOMPLETE and DEAD fall through to default and
		// do nothing.
		switch (currentState) {
		case PLAYING:
			// Waits until the player's move and the first enemy step have both finished before
			// making the second step.
			if (movedOnce && !player.isMoving() && !enemy.isMoving()) {
				
				moveEnemy();
				
			
				enemyPositionList.add(new Position(enemy.getPosition().getRow(), enemy
						.getPosition().getColumn()));
				movedOnce = false;
				moveTwice = true;
			}
			// The capture and exit check waits for both pieces to stop so it compares final cells,
			// not cells mid-move.
			if (!player.isMoving() && !enemy.isMoving() && moveTwice) {
		
				checkIfDeadOrFinish();
			}
			break;

		case GAMEOVER:
		default:
			break;
		}
	}

	public void updateGameOver(float delta) {

	}

	public void updatePlaying(float delta) {

	}

	private void checkIfDeadOrFinish() {

		Position playerPos = player.getPosition();
		int playerRow = playerPos.getRow();
		int playerColumn = playerPos.getColumn();

		Position enemyPos = enemy.getPosition();
		int enemyRow = enemyPos.getRow();
		int enemyColumn = enemyPos.getColumn();

		// The two deltas use opposite orders: deltaRow is enemy minus player, deltaColumn is
		// player minus enemy.
		int deltaRowEnemyPlayer = enemyRow - playerRow;
		int deltaColumnEnemyPlayer = playerColumn - enemyColumn;

		Position exitPos = exit.getPosition();
		int exitRow = exitPos.getRow();
		int exitColumn = exitPos.getColumn();

		int deltaRowExitPlayer = exitRow - playerRow;
		int deltaColumnExitPlayer = playerColumn - exitColumn;

		
		

		// Capture is tested first, so if the enemy and the exit share the player's cell the level
		// ends as DEAD, not complete.
		if (deltaRowEnemyPlayer == 0 && deltaColumnEnemyPlayer == 0) {

			deadGameState();
			AssetLoader.dead.play();

		} else if (deltaRowExitPlayer == 0 && deltaColumnExitPlayer == 0) {

			// This call on the game object runs before the state switches to LEVELCOMPLETE.
			game.ar.fullScreenAd();
			
			levelComplete();
			AssetLoader.complete.play();
		}

	}

	/**
	 * Moves the enemy at most one cell toward the player. The four wall flags are read once from
	 * the enemy's current cell, and the deltas are computed once, so only one of the mutually
	 * exclusive branches below fires even after a move call. If both deltas are zero, nothing
	 * moves.
	 */
	private void moveEnemy() {

		Position playerPos = player.getPosition();
		int playerRow = playerPos.getRow();
		int playerColumn = playerPos.getColumn();

		Position enemyPos = enemy.getPosition();
		int enemyRow = enemyPos.getRow();
		int enemyColumn = enemyPos.getColumn();

		int deltaRow = enemyRow - playerRow;
		int deltaColumn = playerColumn - enemyColumn;

		boolean wallRightSide = board.wallRight(enemyRow, enemyColumn);
		boolean wallLeftSide = board.wallLeft(enemyRow, enemyColumn);
		boolean wallUpSide = board.wallUp(enemyRow, enemyColumn);
		boolean wallDownSide = board.wallDown(enemyRow, enemyColumn);

		// Diagonal cases prefer the horizontal step and try the vertical one only when a wall
		// blocks it; if both are blocked, the enemy stays. For example, enemy at row 4, column 1
		// and player at row 2, column 3 gives deltaRow 2 and deltaColumn 2, so it moves right
		// unless a wall is there, then up.
		if (deltaRow > 0 && deltaColumn > 0) {

			if (wallRightSide) {
				if (!wallUpSide) {
					enemy.moveUp();
				} 
			} else {
				enemy.moveRight();
			}

		}

		if (deltaRow < 0 && deltaColumn < 0) {

			if (wallLeftSide) {
				if (!wallDownSide) {
					enemy.moveDown();
				} 
			} else {
				enemy.moveLeft();
			}
		}

		if (deltaRow > 0 && deltaColumn < 0) {

			if (wallLeftSide) {
				if (!wallUpSide) {
					enemy.moveUp();
				} 
			} else {
				enemy.moveLeft();
			}
		}

		if (deltaRow < 0 && deltaColumn > 0) {

			if (wallRightSide) {
				if (!wallDownSide) {
					enemy.moveDown();
				} 
			} else {
				enemy.moveRight();
			}
		}

		// Straight-line cases try a single direction and give up if a wall is in the way.
		if (deltaRow == 0 && deltaColumn < 0) {

			if (!wallLeftSide) {
				enemy.moveLeft();
			}
		}

		if (deltaRow > 0 && deltaColumn == 0) {

			if (!wallUpSide) {
				enemy.moveUp();
			}
		}

		if (deltaRow < 0 && deltaColumn == 0) {

			if (!wallDownSide) {
				enemy.moveDown();
			}

		}

		if (deltaRow == 0 && deltaColumn > 0) {

			if (!wallRightSide) {
				enemy.moveRight();
			}
		}
	}

	// user input
	public void screenPosition(int screenX, int screenY) {

		// Both flags are set together on any player move; they stay separate only for readability
		// of the two follow-up steps below.
		boolean playerMoves = false;
		boolean enemyMoves = false;

		boolean playerMoving = player.isMoving();
		boolean enemyMoving = enemy.isMoving();

		// Taps are ignored while either piece is still animating, so a new turn cannot start
		// mid-step.
		if (!playerMoving && !enemyMoving) {

			int playerRow = player.getPosition().getRow();
			int playerColumn = player.getPosition().getColumn();

			boolean wallRightSide = board.wallRight(playerRow, playerColumn);
			boolean wallLeftSide = board.wallLeft(playerRow, playerColumn);
			boolean wallUpSide = board.wallUp(playerRow, playerColumn);
			boolean wallDownSide = board.wallDown(playerRow, playerColumn);

			// dole
			int x = Board.positionOnScreenX + Board.lineWidth
					+ player.getPosition().getColumn() * Board.cellDistanceX;

			// The cell below uses row + 1. For example, with row 2 and cellDistanceY 60, y is
			// positionOnScreenY + lineHeight + 180. Each neighbour's hit box is one cell plus one
			// line wide and high.
			int y = Board.positionOnScreenY + Board.lineHeight
					+ (player.getPosition().getRow() + 1) * Board.cellDistanceY;

			int width = Board.cellWidth + Board.lineWidth;
			int height = Board.cellHeight + Board.lineHeight;

			boolean tapped = true;

			// A direction is tested only when the current cell has no wall on that side, so a tap
			// beyond a wall does nothing.
			if (!wallDownSide) {
				tapped = inBounds(screenX, screenY, x, y, width, height);

				if (tapped) {

					player.moveDown();
					playerMoves = true;
					enemyMoves = true;
				}
			}

			tapped = true;

			if (!wallUpSide) {

				x = Board.positionOnScreenX + Board.lineWidth
						+ player.getPosition().getColumn() * Board.cellDistanceX;

				y = Board.positionOnScreenY + Board.lineHeight
						+ (player.getPosition().getRow() - 1) * Board.cellDistanceY;

				width = Board.cellWidth + Board.lineWidth;
				height = Board.cellHeight + Board.lineHeight;

				tapped = inBounds(screenX, screenY, x, y, width, height);

			

				if (tapped) {

					player.moveUp();
					playerMoves = true;
					enemyMoves = true;
				}
			}

			tapped = true;

			if (!wallLeftSide) {

				x = Board.positionOnScreenX + Board.lineWidth
						+ (player.getPosition().getColumn() - 1) * Board.cellDistanceX;
				y = Board.positionOnScreenY + Board.lineHeight
						+ player.getPosition().getRow() * Board.cellDistanceY;

				width = Board.cellWidth + Board.lineWidth;
				height = Board.cellHeight + Board.lineHeight;

				tapped = inBounds(screenX, screenY, x, y, width, height);

				

				if (tapped) {

					player.moveLeft();
					playerMoves = true;
					enemyMoves = true;
				}
			}

			tapped = true;

			if (!wallRightSide) {

				x = Board.positionOnScreenX + Board.lineWidth
						+ (player.getPosition().getColumn() + 1) * Board.cellDistanceX;
				y = Board.positionOnScreenY + Board.lineHeight
						+ player.getPosition().getRow() * Board.cellDistanceY;

				width = Board.cellWidth + Board.lineWidth;
				height = Board.cellHeight + Board.lineHeight;

				tapped = inBounds(screenX, screenY, x, y, width, height);

				if (tapped) {

					player.moveRight();
					playerMoves = true;
					enemyMoves = true;
				}
			}

			// The player's own cell, with a box that excludes the line width, so tapping it passes
			// the turn: the enemy moves while the player stays.
			x = Board.positionOnScreenX + Board.lineWidth
					+ player.getPosition().getColumn() * Board.cellDistanceX;
			y = Board.positionOnScreenY + Board.lineHeight
					+ player.getPosition().getRow() * Board.cellDistanceY;

			width = Board.cellWidth;
			height = Board.cellHeight;

			tapped = inBounds(screenX, screenY, x, y, width, height);

			// The enemy's first step of the turn happens here, right after the player's move, and
			// movedOnce hands the second step to update.
			if (enemyMoves || tapped) {
				moveEnemy();
				movedOnce = true;
			}

			// The player's history gains one entry per actual move, recorded right after the move
			// call; a pass adds nothing.
			if (playerMoves) {
				playerPositionList
						.add(new Position(player.getPosition().getRow(), player.getPosition()
								.getColumn()));

				AssetLoader.move.play();
			}

		}
	}

	/**
	 * Both bounds are exclusive and the far edge is pulled in by one pixel. With x 100 and width
	 * 50, only touchPointX from 101 to 148 counts.
	 */
	private boolean inBounds(int touchPointX, int touchPointY, int x, int y, int width, int height) {

		if (touchPointX > x && (touchPointX < (x + width - 1))) {
			if (touchPointY > y && (touchPointY < (y + height) - 1)) {
				return true;
			}
		}
		return false;
	}

	public Player getPlayer() {
		return player;
	}

	public Player getEnemy() {
		return enemy;
	}

	public Exit getExit() {
		return exit;
	}

	public Board getBoard() {
		return board;
	}

	public void setNewLevel(int level) {
		// The file name comes from the level number, for example level 3 gives "level3.txt". The
		// board is built before initLevel, so wall queries work once the pieces exist.
		int map[][] = LevelLoader.loadLevel("level" + level + ".txt");

		board = new Board(map);

		initLevel(level);

	}

	public void start() {
		currentState = GameState.PLAYING;
	}

	public void pause() {
		currentState = GameState.PAUSE;
	}

	public void levelComplete() {
		currentState = GameState.LEVELCOMPLETE;
	}

	public void gameOver() {
		currentState = GameState.GAMEOVER;
	}

	public void deadGameState() {
		currentState = GameState.DEAD;
	}

	/**
	 * Needs setRenderer to have been called first, or the renderer call fails.
	 */
	public void ready() {
		currentState = GameState.PLAYING;
		renderer.prepareTransition(0, 0, 0, 1f);
	}

	/**
	 * Lets the renderer rebuild its objects before play resumes through ready.
	 */
	public void restart() {
		renderer.initGameObjects();
		ready();
	}

	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}

	public boolean isPause() {
		return currentState == GameState.PAUSE;
	}

	public boolean isLevelComplete() {
		return currentState == GameState.LEVELCOMPLETE;
	}

	public boolean isPlaying() {
		return currentState == GameState.PLAYING;
	}

	public boolean isDead() {
		return currentState == GameState.DEAD;
	}

	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	/**
	 * Returns the last history entry itself, which after a full turn matches the enemy's current
	 * cell. The current position is used only when the list is empty.
	 */
	public Position previousPositionOfEnemy() {

		Position position;
		if (!enemyPositionList.isEmpty()) {
			position = enemyPositionList.get(enemyPositionList.size() - 1);
		} else {
			
			position = enemy.getPosition();
		}

		return position;
	}

	/**
	 * Only row and column are copied; the passed Position is not kept.
	 */
	public void setNewEnemyPosition(Position position) {
		enemy.setPosition(position.getRow(), position.getColumn());
	}

	/**
	 * Never removes the first entry, so the spawn position always stays. For example, [A, B, C]
	 * puts the enemy on B and leaves [A, B]. One call undoes a whole two-step enemy turn.
	 */
	public void enemyUndoMove() {

		if (enemyPositionList.size() > 1) {
			Position position = enemyPositionList.get(enemyPositionList.size() - 2);
			enemy.setPosition(position.getRow(), position.getColumn());
			enemyPositionList.remove(enemyPositionList.size() - 1);
		}
	}

	/**
	 * Same rule as the enemy undo, but each entry here is a single player move.
	 */
	public void playerUndoMove() {

		if (playerPositionList.size() > 1) {
			Position position = playerPositionList.get(playerPositionList.size() - 2);
			player.setPosition(position.getRow(), position.getColumn());
			playerPositionList.remove(playerPositionList.size() - 1);
		}
	}
}
