package com.mellavo.gameobjects;

/**
 * The exit cell. It is drawn at the same screen position a Player on that cell would have.
 */
public class Exit {

	private int centerX, centerY;
	private Position position;

	public Exit(int row, int column) {
		centerX = Board.positionOnScreenX + Board.cellDistanceToPlayer +
				Board.lineWidth + (Board.cellDistanceX * column);
		centerY = Board.positionOnScreenY + Board.cellDistanceToPlayer +
				Board.lineHeight + (Board.cellDistanceY * row);

		this.position = new Position(row, column);
	}

	public Position getPosition() {
		return position;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}
}
