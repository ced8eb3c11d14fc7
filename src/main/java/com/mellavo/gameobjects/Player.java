/*
 * Tracks the player's logical cell and animates its pixel centre towards that cell. A move method
 * updates the cell and the target centre at once and raises one direction flag. Each call to
 * update() then shifts the centre 4 pixels until it reaches the target. The stare flags record the
 * last direction moved.
 */
package com.mellavo.gameobjects;

public class Player {
	
	private int movingSpeed;
	private int moveX, moveY, centerX, centerY, newCenterX, newCenterY;
	private int positionRow, positionColumn;
	private boolean moveUpState, moveDownState, moveLeftState, moveRightState;
	private boolean stareLeft, stareRight, stareUp, stareDown;
	private boolean moving;
	private Position position;

	public Player(int row, int column) {
		
		movingSpeed = 4;
		moveX = Board.cellDistanceX;
		moveY = Board.cellDistanceY;
		// The centre is 1 + 2 + 22 + 76*column, so column 0 gives x = 25 and column 1 gives x =
		// 101; row 0 gives y = 207 + 2 + 22 = 231.
		centerX = Board.positionOnScreenX + Board.cellDistanceToPlayer +
				Board.lineWidth + (Board.cellDistanceX * column);
		centerY = Board.positionOnScreenY + Board.cellDistanceToPlayer + 
				Board.lineHeight + (Board.cellDistanceY * row);
		
		this.positionRow = row;
		this.positionColumn = column;
		this.position = new Position(row, column);
	}
	
	/**
	 * Call update() once per frame; each active direction flag moves the centre by movingSpeed.
	 */
	public void update() {
		if (moveDownState == true) {
			centerY += movingSpeed;
			moving = true;
			// Arrival is tested by exact equality, so the trip needs the 76-pixel step to be a
			// multiple of 4: it takes 19 updates.
			if(centerY == newCenterY) {
				centerY = newCenterY;
				moveDownState = false;
				moving = false;
			}
		}
		if (moveUpState == true) {
			centerY -= movingSpeed;
			moving = true;
			if(centerY == newCenterY) {
				centerY = newCenterY;
				moveUpState = false;
				moving = false;
			}
		}
		if (moveLeftState == true) {
			centerX -= movingSpeed;
			moving = true;
			if(centerX == newCenterX) {
				centerX = newCenterX;
				moveLeftState = false;
				moving = false;
			}
		}
		if (moveRightState == true) {
			centerX += movingSpeed;
			moving = true;
			if(centerX == newCenterX) {
				centerX = newCenterX;
				moveRightState = false;
				moving = false;
			}
		}
	}

	/**
	 * Returns the resting pixel x of the logical cell, not the animated centre. While a move is
	 * under way it already points to the destination.
	 */
	public int getPositionX() {
		return Board.positionOnScreenX + Board.cellDistanceToPlayer +
				Board.lineWidth + (Board.cellDistanceX * positionColumn);
	}
	
	public int getPositionY() {
		return Board.positionOnScreenY + Board.cellDistanceToPlayer + 
				Board.lineHeight + (Board.cellDistanceY * positionRow);
	}
	
	public void setPosition(int row, int column) {
		centerX = Board.positionOnScreenX + Board.cellDistanceToPlayer +
				Board.lineWidth + (Board.cellDistanceX * column);
		centerY = Board.positionOnScreenY + Board.cellDistanceToPlayer + 
				Board.lineHeight + (Board.cellDistanceY * row);
		
		this.positionRow = row;
		this.positionColumn = column;
		this.position = new Position(row, column);
	}
	
	/**
	 * Clears the direction flags only; moving and the current centre stay as they are.
	 */
	public void moveStatesFalse() {
		moveUpState = false;
		moveDownState = false;
		moveLeftState = false;
		moveRightState = false;
	}

	/**
	 * Performs no wall or bounds check itself. The logical column changes at once, while the
	 * centre catches up over the following update() calls.
	 */
	public void moveRight() {
		newCenterX = centerX + moveX; 
		positionColumn += 1;
		this.position = new Position(positionRow, positionColumn);
		moveRightState = true;
		stareDown = false; 
		stareLeft = false;
		stareRight = true;
		stareUp = false;
	}
	
	public void moveUp() {
		newCenterY = centerY - moveY;
		positionRow -= 1;
		this.position = new Position(positionRow, positionColumn);
		moveUpState = true;
		stareDown = false; 
		stareLeft = false;
		stareRight = false;
		stareUp = true;
	}
	
	public void moveLeft() {
		newCenterX = centerX - moveX; 
		positionColumn -= 1;
		this.position = new Position(positionRow, positionColumn);
		moveLeftState = true;
		stareDown = false; 
		stareLeft = true;
		stareRight = false;
		stareUp = false;
	}
	
	public void moveDown() {
		newCenterY = centerY + moveY;
		positionRow += 1;
		this.position = new Position(positionRow, positionColumn);
		moveDownState = true;
		stareDown = true; 
		stareLeft = false;
		stareRight = false;
		stareUp = false;
	}
	
	public void setCenterX(int x) {
		centerX = x;
	}
	
	public int getCenterX() {
		return centerX;
	}
	
	public void setCenterY(int y) {
		centerY = y;
	}
	
	public int getCenterY() {
		return centerY;
	}

	public Position getPosition() {
		return position;
	}

	/**
	 * Replaces only the Position object; row, column and centre are unchanged, so getPositionX/Y
	 * still use the old cell.
	 */
	public void setPosition(Position position) {
		this.position = position;
	}
	
	public boolean isMoving() {
		return moving;
	}

	public boolean isMoveDownState() {
		return moveDownState;
	}

	public boolean isMoveUpState() {
		return moveUpState;
	}

	public void setMoveUpState(boolean moveUpState) {
		this.moveUpState = moveUpState;
	}

	public boolean isMoveRightState() {
		return moveRightState;
	}

	public void setMoveRightState(boolean moveRightState) {
		this.moveRightState = moveRightState;
	}

	public boolean isMoveLeftState() {
		return moveLeftState;
	}

	public void setMoveLeftState(boolean moveLeftState) {
		this.moveLeftState = moveLeftState;
	}

	public boolean isStareDown() {
		return stareDown;
	}

	public void setStareDown(boolean stareDown) {
		this.stareDown = stareDown;
	}

	public boolean isStareUp() {
		return stareUp;
	}

	public void setStareUp(boolean stareUp) {
		this.stareUp = stareUp;
	}

	public boolean isStareRight() {
		return stareRight;
	}

	public void setStareRight(boolean stareRight) {
		this.stareRight = stareRight;
	}

	public boolean isStareLeft() {
		return stareLeft;
	}

	public void setStareLeft(boolean stareLeft) {
		this.stareLeft = stareLeft;
	}
}
