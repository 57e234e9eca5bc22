/*
 * Drives StartScreen1 through Robolectric and checks what the ad and analytics classes write with
 * Log: one interstitial on a menu start, and one screen hit over two starts once the static
 * tracker is cleared.
 */
package com.Ixnevel.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {

	@Test
	public void menuStartShowsOneInterstitial() {
		Robolectric.buildActivity(StartScreen1.class).setup();
		List<LogItem> shown = ShadowLog.getLogsForTag("Interstitial");
		assertEquals(1, shown.size());
		// Either ad network may be the one shown, so only the end of the log line, which carries
		// the id, is matched.
		assertTrue(shown.get(0).msg.endsWith("interstitial shown: facebook-interstitial-placement-id")
				|| shown.get(0).msg.endsWith("interstitial shown: admob-interstitial-unit-id"));
	}

	@Test
	public void screenHitIsSentOncePerProcess() throws Exception {
		// A new process: the menu's static tracker is not set up yet
		Field tracker = StartScreen1.class.getDeclaredField("mTracker");
		// A static field can keep its tracker from an earlier test in this run, so it is nulled to
		// make the next setup start without one.
		tracker.setAccessible(true);
		tracker.set(null, null);

		Robolectric.buildActivity(StartScreen1.class).setup();
		Robolectric.buildActivity(StartScreen1.class).setup();
		List<LogItem> hits = ShadowLog.getLogsForTag("Analytics");
		assertEquals(1, hits.size());
		assertTrue(hits.get(0).msg.contains("tid=analytics-tracking-id"));
	}
}
