/*
 * Holds the maze as an int grid and answers whether a wall borders a given cell, plus static pixel
 * geometry shared with Player. Each wall query maps cell coordinates to grid indices and reads the
 * neighbouring grid entry.
 */
package com.mellavo.gameobjects;

public class Board {
	
	public static int positionOnScreenX = 1;
	public static int positionOnScreenY = 207;
	public static int cellWidth = 54;
	public static int cellHeight = 54;
	public static int lineWidth = 22;
	public static int lineHeight = 22;
	/**
	 * One step between neighbouring cells, in pixels: 54 + 22 = 76 on each axis.
	 */
	public static int cellDistanceX = cellWidth + lineWidth;
	public static int cellDistanceY = cellHeight + lineHeight;
	public static int cellDistanceToPlayer = 2;
	private int[][] map;
	
	public Board(int[][] map) {
		this.map = map;
	}
	
	public boolean wallRight(int positionRow, int positionColumn) {
		boolean state = true;
		
		// The grid interleaves cells and walls, so cell r sits at grid index 2r+1; for example,
		// cell (0,0) maps to map[1][1], and map[1][2] is its right-hand wall slot.
		positionRow = positionRow + positionRow + 1;
		positionColumn = positionColumn + positionColumn + 1;
		
		// Horizontal wall slots count as a wall only when they hold 4. The grid must be at least
		// 2*columns+1 wide so that the last column's right-hand slot exists.
		if (map[positionRow][positionColumn + 1] != 4) state = false;
		
		return state;
	}
	
	public boolean wallLeft(int positionRow, int positionColumn) {
		boolean state = true;
		
		positionRow = positionRow + positionRow + 1;
		positionColumn = positionColumn + positionColumn + 1;
		
		if (map[positionRow][positionColumn - 1] != 4) state = false;
		
		return state;
	}
	
	public boolean wallUp(int positionRow, int positionColumn) {
		boolean state = true;
		
		positionRow = positionRow + positionRow + 1;
		positionColumn = positionColumn + positionColumn + 1;
		
		// Vertical wall slots count as a wall only when they hold 2, unlike the 4 used for left
		// and right.
		if (map[positionRow - 1][positionColumn] != 2) state = false;
		
		return state;
	}
	
	public boolean wallDown(int positionRow, int positionColumn) {
		boolean state = true;
		
		positionRow = positionRow + positionRow + 1;
		positionColumn = positionColumn + positionColumn + 1;
		
		if (map[positionRow + 1][positionColumn] != 2) state = false;
		
		return state;
	}

	public int[][] getMap() {
		return map;
	}

	public void setMap(int[][] map) {
		this.map = map;
	}
}
