/*
 * Holds a fixed table of twenty level setups, each built from three grid positions, and returns
 * the setup for a 1-based level number. The table is static and built once when the class loads,
 * so every caller shares the same LevelInformation objects.
 */
package com.mellavo.mghelpers;

import com.mellavo.gameobjects.Position;

/**
 * This class is responsible to pre-store the levels information.
 * This class has an array of @LevelInformation, one entry per level, each built from three positions.
 * @getLevelInformation will return the respective level's information (levels are numbered from 1).
 * 
 */

public class LevelProvider {

	/**
	 * Index i holds level i+1. Every coordinate used here lies between 0 and 5.
	 */
	private static LevelInformation levelInformation[]={
		new LevelInformation(new Position(2,5),new Position(5,5),new Position(5,4)),
		new LevelInformation(new Position(2,2),new Position(2, 0),new Position(1,0)),
		new LevelInformation(new Position(3, 5),new Position(0,3),new Position(4,0)),
		new LevelInformation(new Position(5,2),new Position(2,2),new Position(0,4)),
		new LevelInformation(new Position(4,0),new Position(5,5),new Position(1,5)),
		new LevelInformation(new Position(5,5),new Position(0,3),new Position(1,5)),
		new LevelInformation(new Position(4,0),new Position(5,5),new Position(1,5)),
		new LevelInformation(new Position(1, 4),new Position(4, 5), new Position(5,5)),
		new LevelInformation(new Position(2, 3),new Position(0,1), new Position(0,0)),
		new LevelInformation(new Position(4, 3),new Position(2,5), new Position(0,5)),
		new LevelInformation(new Position(2, 0),new Position(4,5), new Position(5,5)),
		new LevelInformation(new Position(5, 5),new Position(5,1), new Position(5,1)),
		new LevelInformation(new Position(3, 2),new Position(2,2), new Position(3,0)),
		new LevelInformation(new Position(5, 5),new Position(1,0), new Position(1,0)),
		new LevelInformation(new Position(2, 2),new Position(3,5), new Position(0,0)),
		new LevelInformation(new Position(1, 5),new Position(5,1), new Position(3,5)),
		new LevelInformation(new Position(5, 0),new Position(3,5), new Position(0,5)),
		new LevelInformation(new Position(4, 4),new Position(4,0), new Position(0,1)),
		new LevelInformation(new Position(2, 4),new Position(3,2), new Position(4,0)),
		new LevelInformation(new Position(4, 4),new Position(0,0), new Position(2,5))};     
	
		
	public static LevelInformation getLevelInformation(int level)
	{
		// Subtracting 1 turns the level number into an index, so level 1 reads entry 0 and level
		// 20 reads entry 19. Level 0, negative levels and any level above 20 throw
		// ArrayIndexOutOfBoundsException.
		return levelInformation[level-1];
	}
	
	
}
