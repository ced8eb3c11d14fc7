package com.mellavo.mghelpers;

import com.mellavo.gameobjects.Position;

/**
 * The starting cells of one level: the player's, the enemy's and the exit's, in that order.
 */
public class LevelInformation {

	private Position playerPosition, enemyPosition, exitPosition;

	public LevelInformation(Position playerPosition, Position enemyPosition, Position exitPosition) {
		this.playerPosition = playerPosition;
		this.enemyPosition = enemyPosition;
		this.exitPosition = exitPosition;
	}

	public Position getPlayerPosition() {
		return playerPosition;
	}

	public Position getEnemyPosition() {
		return enemyPosition;
	}

	public Position getExitPosition() {
		return exitPosition;
	}
}
