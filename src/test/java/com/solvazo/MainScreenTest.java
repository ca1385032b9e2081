/*
 * Checks the main screen's visible parts and links under Robolectric. Each test builds
 * GlavnaActivity after Host.prepare, clicks buttons or dispatches keys, and then reads the started
 * intents, pending transitions and music stream volume from the shadows.
 */
package com.solvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private GlavnaActivity activity;

	@Before
	public void setUp() {
		Host.prepare();
		activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
	}

	@Test
	public void mainScreenOpensWithTitleNamedSlotsAndBanner() {
		assertEquals("Solvazo Sounds", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		String[] names = activity.getResources().getStringArray(R.array.sound_names);
		assertEquals(4, grid.getAdapter().getCount());
		for (int i = 0; i < 4; i++)
			assertEquals(names[i], ((Button) grid.getAdapter().getView(i, null, grid).findViewById(R.id.more_options)).getText().toString());
		// The banner is the strip's first child, here the stub AdView.
		assertTrue(((LinearLayout) activity.findViewById(R.id.lin_AdMob)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void offlineTheAdStripCollapses() {
		Host.offline();
		GlavnaActivity offline = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
		LinearLayout strip = (LinearLayout) offline.findViewById(R.id.lin_AdMob);
		// When offline, no banner is added and the strip takes no height.
		assertEquals(0, strip.getChildCount());
		assertEquals(0, strip.getHeight());
	}

	@Test
	public void aboutOpensWithZoomAndBackReturns() {
		activity.findViewById(R.id.aboutButton).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutApp.class.getName(), intent.getComponent().getClassName());
		// Opening About uses zoom_enter and zoom_exit; both closing paths below use the reverse
		// pair.
		assertEquals(R.anim.zoom_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.zoom_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

		AboutApp about = Robolectric.buildActivity(AboutApp.class, intent).setup().get();
		assertEquals("Solvazo Sounds", ((TextView) about.findViewById(R.id.title)).getText().toString());
		about.findViewById(R.id.backButton).performClick();
		assertTrue(about.isFinishing());
		assertEquals(R.anim.zoom_exit_back, shadowOf(about).getPendingTransitionExitAnimationResourceId());

		AboutApp keyed = Robolectric.buildActivity(AboutApp.class, intent).setup().get();
		keyed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Both DOWN and UP are sent, since Activity handles back on key up.
		keyed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(keyed.isFinishing());
		assertEquals(R.anim.zoom_enter_back, shadowOf(keyed).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void shareAndMoreAppsFromMainAndAbout() {
		AboutApp about = Robolectric.buildActivity(AboutApp.class).setup().get();
		// The same checks run on both screens; getNextStartedActivity returns each started intent
		// once and in order, so share is read before more apps.
		for (android.app.Activity screen : new android.app.Activity[] { activity, about }) {
			screen.findViewById(R.id.sharebtn).performClick();
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser carries the plain send intent in EXTRA_INTENT.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("https://play.google.com/store/apps/details?id=com.solvazo", send.getStringExtra(Intent.EXTRA_TEXT));

			screen.findViewById(R.id.moreappsButton).performClick();
			Intent market = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market://search?q=pub:\"Solvazo\"", market.getDataString());
		}
	}

	@Test
	public void volumeBarSetsMusicVolumeAndFollowsKeysAndFocus() {
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		SeekBar bar = (SeekBar) activity.findViewById(R.id.volumebar);
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		bar.setProgress(5);
		// Moving the bar sets the music stream volume directly.
		assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC));

		am.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		// The volume is changed outside the bar first, so the bar must read it back on a volume
		// key and again when focus returns.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(2, bar.getProgress());
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		activity.onWindowFocusChanged(true);
		assertEquals(4, bar.getProgress());
	}
}
