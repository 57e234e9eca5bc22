package com.Ixnevel.bubbleshooter;

/**
 * Settings shared by the screens: PlayAnyLevel == 1 makes the splash open StartScreen, and
 * GameLevel != 0 means a level has been played.
 */
public class GameSettings {

	/**
	 * Static, so a value one screen sets stays for the whole process until it is set again.
	 */
	public static int PlayAnyLevel;
	public static int GameLevel;
}
