/*
 * Checks the main screen's ad and analytics rules under Robolectric. setUp clears the app's static
 * ad counters, prepares Host, builds GlavnaActivity and runs posted work, so each test starts as a
 * fresh install. The tests then tap, press back or cycle pause and resume, and read the app's
 * stored counters by key through read, along with the lines the Flurry stub logs.
 */
package com.solvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private ActivityController<GlavnaActivity> controller;
	private GlavnaActivity activity;

	@Before
	public void setUp() {
		// The app keeps these in static fields, which outlive one test's activity.
		GlavnaActivity.f_AdColony_preskoci = 0;
		GlavnaActivity.f_AdColony = false;
		Host.prepare();
		controller = Robolectric.buildActivity(GlavnaActivity.class).setup();
		activity = controller.get();
		// Runs what the stub ads posted during setup, such as the banner's onReceiveAd.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void resume() {
		// One pause and resume counts as one return to the screen.
		controller.pause().resume();
		idle();
	}

	private static List<String> analytics() {
		List<String> messages = new ArrayList<String>();
		// Messages come back in logged order, so the last one is the latest event.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void everyTwelfthTapShowsTheInterstitial() {
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		// Eleven taps raise lbFile to 11 while the skip counter stays 0.
		for (int tap = 1; tap <= 11; tap++)
			grid.getAdapter().getView(0, null, grid).findViewById(R.id.slika).performClick();
		assertEquals("11", activity.read("lbFile"));
		assertEquals(0, GlavnaActivity.f_AdColony_preskoci);
		// The twelfth tap resets lbFile to 0 and sets the skip counter to 2.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.slika).performClick();
		assertEquals("0", activity.read("lbFile"));
		assertEquals(2, GlavnaActivity.f_AdColony_preskoci);
	}

	@Test
	public void firstBackShowsTheInterstitialAndClosesOnReturn() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals(2, GlavnaActivity.f_AdColony_preskoci);
		assertFalse(activity.isFinishing());
		// The screen finishes only on the resume that follows the ad, not on the back press
		// itself.
		resume();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerClickIsCountedAndReported() {
		AboutApp about = Robolectric.buildActivity(AboutApp.class).setup().get();
		int clicks = 0;
		for (Activity screen : new Activity[] { activity, about }) {
			((LinearLayout) screen.findViewById(R.id.lin_AdMob)).getChildAt(0).performClick();
			idle();
			clicks++;
			// The click counter is read from the main screen even after the About click, so it
			// goes 1 then 2 across both screens.
			assertEquals("" + clicks, activity.read("sumnjivi"));
			String event = analytics().get(analytics().size() - 1);
			assertTrue(event, event.startsWith("event adMob") && event.contains("ad tip=banner") && event.contains("rb klika=" + clicks));
		}
	}

	@Test
	public void videoOnFirstResumeThenOnThe19thCountedAndNotAfterAnInterstitial() {
		// The first counted resume of a new install offered the video, which restarts the count.
		assertEquals("0", activity.read("adcValue"));
		resume();
		assertEquals("0", activity.read("adcValue"));
		for (int i = 0; i < 18; i++)
			resume();
		assertEquals("18", activity.read("adcValue"));
		activity.ZoviOglas();
		idle();
		// Two resumes after ZoviOglas leave the count at 18; the third is the 19th counted one and
		// resets it to 0.
		resume();
		resume();
		assertEquals("18", activity.read("adcValue"));
		resume();
		assertEquals("0", activity.read("adcValue"));
	}

	@Test
	public void analyticsSessionFromStartToStopWhileOnline() {
		controller.pause().stop();
		assertEquals(List.of("session start YOUR_FLURRY_ANALYTICS_ID", "session end"), analytics());

		ShadowLog.clear();
		// Network state is set before the second activity is built, and then not even the session
		// start is logged.
		Host.offline();
		Robolectric.buildActivity(GlavnaActivity.class).setup().pause().stop();
		assertTrue(analytics().isEmpty());
	}
}
