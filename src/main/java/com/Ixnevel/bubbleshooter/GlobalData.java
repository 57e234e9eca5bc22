package com.Ixnevel.bubbleshooter;

/**
 * Game state shared between the menus and the game; the menus hand the mode over through it.
 */
public class GlobalData {

	// Levels in each mode
	public static final int LEVEL_COUNT = 100;
	// Modes go from 0 up to 6, the arcade mode
	public static final int MODE_COUNT = 7;

	public static int arcadeflag;
	public static int puzzleflag;
	public static int gamemode;

	// One flag a level of the current mode; true = unlocked
	public static boolean[] lockFlag;

	// Level reached in each mode
	static int[] currentLevel = new int[MODE_COUNT];

	// Every level of the mode starts locked
	public static void setLock(int mode) {
		// Java fills a new boolean array with false, so each call drops every earlier unlock.
		lockFlag = new boolean[LEVEL_COUNT];
	}

	public static int GetCurrentLevel(int mode) {
		// mode must be from 0 to MODE_COUNT - 1 (6), or the lookup throws.
		return currentLevel[mode];
	}
}
