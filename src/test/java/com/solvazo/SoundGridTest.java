/*
 * Checks how grid taps drive the shared player and the slot images. setUp builds the activity
 * after Host.prepare, and the helpers rebuild a slot's view to read which drawable it shows. The
 * blink checks mix real sleeps for the timer thread with looper idles for what that thread posted.
 */
package com.solvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundGridTest {

	private ActivityController<GlavnaActivity> controller;
	private GlavnaActivity activity;
	private GridView grid;

	@Before
	public void setUp() {
		Host.prepare();
		controller = Robolectric.buildActivity(GlavnaActivity.class).setup();
		activity = controller.get();
		grid = (GridView) activity.findViewById(R.id.gridView);
	}

	@After
	public void letSoundsEnd() {
		// Advances virtual time past the 600 ms sound so nothing is left playing or posted for the
		// next test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private View slot(int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	private void tap(int position) {
		slot(position).findViewById(R.id.slika).performClick();
	}

	private int shownImage(int position) {
		// Tells which drawable resource the slot image was created from.
		return shadowOf(((ImageView) slot(position).findViewById(R.id.slika)).getDrawable()).getCreatedFromResId();
	}

	private MediaPlayer player() {
		// Reads the activity's private player field by reflection, so renaming that field breaks
		// these tests.
		return ReflectionHelpers.getField(activity, "player");
	}

	/** Lets the blink timer's thread run for real time, then runs what it posted. */
	private static void waitAndIdle(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tapPlaysAndPressedImagesAlternate() throws Exception {
		tap(0);
		assertTrue(player().isPlaying());
		assertEquals(R.raw.sound1, shadowOf(player()).getSourceResId());
		assertEquals(R.drawable.widget_pressed_1, shownImage(0));
		// The image alternates while playing: pressed at the tap, pressed_change 300 ms later, and
		// pressed again 1500 ms after that.
		waitAndIdle(300);
		assertEquals(R.drawable.widget_pressed_change_1, shownImage(0));
		waitAndIdle(1500);
		assertEquals(R.drawable.widget_pressed_1, shownImage(0));
	}

	@Test
	public void secondTapStops() throws Exception {
		tap(0);
		tap(0);
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.widget_normal_1, shownImage(0));
		waitAndIdle(300);
		// Still normal 300 ms later, so the blink stopped with the sound.
		assertEquals(R.drawable.widget_normal_1, shownImage(0));
	}

	@Test
	public void closingTheScreenWhilePlayingEndsTheBlink() throws Exception {
		tap(0);
		controller.pause().stop().destroy();
		waitAndIdle(300);
		Thread.sleep(300);
		// The timer posted nothing after destroy, so the blink ended with the screen.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void tapOnAnotherSwitches() {
		tap(0);
		tap(1);
		assertTrue(player().isPlaying());
		assertEquals(R.raw.sound2, shadowOf(player()).getSourceResId());
		// Switching resets the first slot to its normal image.
		assertEquals(R.drawable.widget_normal_1, shownImage(0));
		assertEquals(R.drawable.widget_pressed_2, shownImage(1));
	}

	@Test
	public void endOfSoundBringsNormalImageBack() {
		tap(2);
		// 100 ms beyond the sound's length lets the shadow player complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Host.SOUND_MS + 100));
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.widget_normal_3, shownImage(2));
	}

	@Test
	public void lastSlotOpensPromoLinkAndPlaysNothing() {
		tap(3);
		slot(3).findViewById(R.id.more_options).performClick();
		for (int i = 0; i < 2; i++) {
			// The image tap and the options button each started one promo intent; the loop takes
			// both in order.
			Intent promo = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, promo.getAction());
			assertEquals("http://app.toneshub.com/?cid=2306", promo.getDataString());
		}
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.widget_normal_4, shownImage(3));
	}
}
