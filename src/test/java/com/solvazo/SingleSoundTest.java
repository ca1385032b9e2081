/*
 * Goes from the grid to SingleSound and through its three buttons. For each one it checks that the
 * stored default of that type holds the raw sound byte for byte and that the matching toast is
 * shown.
 */
package com.solvazo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SingleSoundTest {

	@Test
	public void soundNameOpensSingleSoundThatSetsRingtoneNotificationAndAlarm() throws Exception {
		Host.prepare();
		GlavnaActivity main = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.gridView);
		// Slot 0 plays first so the test can see that opening another sound's options stops
		// playback.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.slika).performClick();
		// Slot 1's options open SingleSound for position 1, named Middle tone and backed by raw
		// sound2.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.more_options).performClick();
		assertFalse(((MediaPlayer) ReflectionHelpers.getField(main, "player")).isPlaying());
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SingleSound.class.getName(), intent.getComponent().getClassName());
		assertEquals(R.anim.zoom_enter, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

		SingleSound screen = Robolectric.buildActivity(SingleSound.class, intent).setup().get();
		assertEquals("Middle tone", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		byte[] sound2 = screen.getResources().openRawResource(R.raw.sound2).readAllBytes();
		int[] buttons = { R.id.ringtone, R.id.notification, R.id.alarm };
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM };
		int[] toasts = { R.string.ringtone_set, R.string.notification_set, R.string.alarm_set };
		// Buttons, types and toasts line up by index.
		for (int i = 0; i < 3; i++) {
			screen.findViewById(buttons[i]).performClick();
			// Reads the bytes behind whatever uri is now the default for that type.
			byte[] stored = screen.getContentResolver().openInputStream(RingtoneManager.getActualDefaultRingtoneUri(screen, types[i])).readAllBytes();
			assertArrayEquals(sound2, stored);
			assertEquals(screen.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
		}
	}
}
