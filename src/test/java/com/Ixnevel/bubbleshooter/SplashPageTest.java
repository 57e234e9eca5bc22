/*
 * Runs SplashPage under Robolectric and checks that it hands over to a menu when its thread ends
 * or when it is touched, choosing StartScreen1 or StartScreen by GameSettings.PlayAnyLevel, and
 * that the back key leaves it open. Each test joins the splash thread before reading the result.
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashPageTest {

	@After
	public void reset() {
		GameSettings.PlayAnyLevel = 0;
		// ShadowLog.stream is static, so the log echo that the launcher test turns on is switched
		// off here.
		ShadowLog.stream = null;
	}

	// The README's start: the launcher activity runs out its time and opens the menu
	@Test
	public void launcherRunsSplashThroughToMenu() throws Exception {
		ShadowLog.stream = System.out;
		// The launcher intent is resolved from the manifest, so the test starts at whatever
		// activity the app declares as its entry.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = start(launch);
		assertTrue(splash instanceof SplashPage);

		joinSplashThread();
		assertTrue(splash.isFinishing());
		Activity menu = start(shadowOf(splash).getNextStartedActivity());
		assertTrue(menu instanceof StartScreen1);
		assertFalse(menu.isFinishing());
		System.out.println("Menu shown: " + menu.getClass().getSimpleName());
	}

	@Test
	public void touchEndsSplashAndOpensMenu() throws Exception {
		assertEquals(StartScreen1.class.getName(), touchSplash().getComponent().getClassName());
		GameSettings.PlayAnyLevel = 1;
		// PlayAnyLevel 1 selects StartScreen, while the 0 used above, which is restored after the
		// test, selects StartScreen1.
		assertEquals(StartScreen.class.getName(), touchSplash().getComponent().getClassName());
	}

	@Test
	public void backKeyDoesNotCloseSplash() throws Exception {
		SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
		splash.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(splash.isFinishing());
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The touch ends the splash, and joining its thread keeps that thread from running on into
		// later tests.
		joinSplashThread();
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent touchSplash() throws Exception {
		SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		joinSplashThread();
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	private static void joinSplashThread() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only threads whose own class is declared inside SplashPage match, so a plain Thread
			// running a Runnable would not. Each is joined for at most 5000 ms, after which the
			// caller's assertions decide.
			if (thread.getClass().getEnclosingClass() == SplashPage.class) {
				thread.join(5000);
			}
		}
	}
}
