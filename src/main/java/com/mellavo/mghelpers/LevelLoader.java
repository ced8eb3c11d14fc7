package com.mellavo.mghelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;

public class LevelLoader {
	
	/**
	 * Reads a level file into a fixed 13x13 grid. More than 13 kept lines or columns throws. Cells
	 * no line reaches stay 0. Digits map to their value, letters to 10 and up, most other
	 * characters to -1.
	 */
	public static int[][] loadLevel(String name) {
		String path = "data/levels/";
		int[][] map = new int[13][13];
		FileHandle file = Gdx.files.internal(path + name);
		
		String levelString = file.readString();
		String splits[] = levelString.split("\n");
		
		ArrayList<String> levelLines = new ArrayList<String>();
		
		int width = 0;
		for (int i = 0; i < splits.length; i++) {
			String l = splits[i];
			// lines starting with '!' are skipped
			if(l.startsWith("!"))
				continue;
			
			l = l.split("\n")[0];
			
			// every line but the last loses its trailing character, the carriage return; the last
			// line loses it too when the file ends with a line break
			if(i != splits.length - 1 || l.endsWith("\r"))
				l = l.substring(0, l.length() - 1);
			
			levelLines.add(l);
			width = Math.max(width, l.length());
		}
		
		final int height = levelLines.size();
		
		for (int i = 0; i < height; i++) {
			String line = levelLines.get(i);
			// width is the longest kept line, so shorter lines leave their tail cells at 0.
			for (int j = 0; j < width; j++) {
				if (j < line.length()) {
					char c = line.charAt(j);
					int val = Character.getNumericValue(c);
					map[i][j] = val;
				}		
			}
		}
		
		return map;
	}
	
}
