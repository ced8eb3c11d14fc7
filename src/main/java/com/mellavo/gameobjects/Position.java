package com.mellavo.gameobjects;

/**
 * A cell of the board, by row and column, both counted from 0.
 */
public class Position {

	private int row, column;

	public Position(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
