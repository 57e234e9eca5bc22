/*
 * Taps the menus' surfaces at fixed points and checks which intent each area starts and whether
 * the menu finishes, then checks the back key and how StartScreen1 fills GlobalData.lockFlag from
 * the played level. The statics in GameSettings and GlobalData outlive a test, so each test ends
 * by zeroing the ones that it or the menus change.
 */
package com.Ixnevel.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.branevia.ballshooter.bubblegames";

	@After
	public void resetGlobals() {
		GameSettings.GameLevel = 0;
		GlobalData.gamemode = 0;
		GlobalData.arcadeflag = 0;
		GlobalData.currentLevel[6] = 0;
	}

	// Points inside each area on the 320x470 display
	@Test
	public void eachAreaOfStartScreen1GivesItsIntent() {
		// Play at (240,440) opens the game and finishes the menu; (80,430) and (20,360) open the
		// store page and (20,20) a policy page while the menu stays open; (300,360) shares through
		// a chooser; (300,20) goes home and finishes.
		Intent play = touch(StartScreen1.class, 240, 440, true);
		assertEquals(FrozenBubble.class.getName(), play.getComponent().getClassName());

		assertEquals(STORE_PAGE, touch(StartScreen1.class, 80, 430, false).getDataString());
		assertEquals(STORE_PAGE, touch(StartScreen1.class, 20, 360, false).getDataString());
		assertEquals("https://privacy.example/policy", touch(StartScreen1.class, 20, 20, false).getDataString());

		Intent chooser = touch(StartScreen1.class, 300, 360, false);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("8 Ball Pool Shooter Games Balls", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

		assertTrue(touch(StartScreen1.class, 300, 20, true).hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void newGameOfStartScreenStartsArcadeGame() {
		Intent play = touch(StartScreen.class, 240, 440, true);
		assertEquals(FrozenBubble.class.getName(), play.getComponent().getClassName());
		// Mode 6 is the arcade mode, so StartScreen's play area is expected to set it along with
		// arcadeflag 1.
		assertEquals(6, GlobalData.gamemode);
		assertEquals(1, GlobalData.arcadeflag);
	}

	@Test
	public void backOpensHomeAndFinishes() {
		for (Class<? extends Activity> type : new Class[] { StartScreen1.class, StartScreen.class }) {
			Activity menu = Robolectric.buildActivity(type).setup().get();
			View decor = menu.getWindow().getDecorView();
			// A full press, down then up, is sent through the decor view so that it reaches the
			// activity's key handling.
			decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void playedLevelUnlocksLevelsUpToCurrent() {
		GlobalData.gamemode = 6;
		GlobalData.currentLevel[6] = 3;
		Robolectric.buildActivity(StartScreen1.class).setup();
		// After the reset, GameLevel is 0, which means no level has been played, so level 0 is
		// expected to stay locked.
		assertFalse(GlobalData.lockFlag[0]);

		GameSettings.GameLevel = 5;
		Robolectric.buildActivity(StartScreen1.class).setup();
		// With GameLevel non-zero and currentLevel[6] = 3, levels 0 to 3 (four in all) must be
		// unlocked and level 4 must not be. The bound comes from currentLevel, not from
		// GameLevel's 5.
		for (int level = 0; level <= 3; level++) {
			assertTrue(GlobalData.lockFlag[level]);
		}
		assertFalse(GlobalData.lockFlag[4]);
	}

	private static Intent touch(Class<? extends Activity> type, float x, float y, boolean finishes) {
		return touch(Robolectric.buildActivity(type).setup().get(), x, y, finishes);
	}

	private static Intent touch(Activity menu, float x, float y, boolean finishes) {
		// The first child of the content view receives the touch. Only ACTION_DOWN is sent, so an
		// area must act on the press alone.
		View surface = ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		assertEquals(finishes, menu.isFinishing());
		return shadowOf(menu).getNextStartedActivity();
	}
}
