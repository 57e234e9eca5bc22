package com.Ixnevel.bubbleshooter;

import android.content.Context;
import android.media.SoundPool;

/**
 * Sets up the SoundPool that the game's sounds play from.
 */
public class SoundManager {

	private static final int MAX_STREAMS = 4;

	static SoundPool soundPool;

	public SoundManager(Context context) {
		// Each new SoundManager replaces the one shared static pool, and at most four sounds play
		// at once.
		soundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).build();
	}
}
