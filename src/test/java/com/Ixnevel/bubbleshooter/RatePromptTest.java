/*
 * Starts StartScreen1 repeatedly and checks when the rating dialog appears: never without the
 * store package, on the second start once that package is installed, and never again after "Never"
 * is chosen.
 */
package com.Ixnevel.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	@Test
	public void noPromptWithoutStoreApp() {
		for (int launch = 0; launch < 3; launch++) {
			Robolectric.buildActivity(StartScreen1.class).setup();
		}
		// RateMeMaybe.run returns before counting a launch when the store package is not found,
		// unless running without the store is allowed.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void promptOnSecondStartOpensStorePage() {
		installStoreApp();
		Robolectric.buildActivity(StartScreen1.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		StartScreen1 menu = Robolectric.buildActivity(StartScreen1.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate me Please!", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("It would be great"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers a button click as a message on the main looper, so the looper is
		// idled before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.branevia.ballshooter.bubblegames",
				shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void neverStopsFurtherPrompts() {
		installStoreApp();
		Robolectric.buildActivity(StartScreen1.class).setup();
		Robolectric.buildActivity(StartScreen1.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Clears the remembered dialog so that the null check below sees only the next two starts.
		// The stored stopped flag from "Never" should make run return early on both.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(StartScreen1.class).setup();
		Robolectric.buildActivity(StartScreen1.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static void installStoreApp() {
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		// Registers the store's package name with the shadow package manager so that the store
		// lookup finds it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
	}
}
