/*
 * Follows the reminder from boot to tap. The boot broadcast reaches the app's receiver, and the
 * main looper is advanced until the alarm exists. The alarm is then fired and the service it
 * starts is run, and the notification it posts is checked for its title and its tap target.
 */
package com.solvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BootReminderTest {

	@Test
	public void bootSchedulesARepeatingReminderThatOpensTheApp() {
		Application app = RuntimeEnvironment.getApplication();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		long booted = System.currentTimeMillis();
		// The system sends boot as an ordered broadcast; its end is when the receivers are done.
		final List<Boolean> alarmSetAtEnd = new ArrayList<Boolean>();
		// The final receiver records whether an alarm exists when it runs; a list holding exactly
		// one true means it ran once, after the alarm was set.
		app.sendOrderedBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED), null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				alarmSetAtEnd.add(shadowOf(alarms).peekNextScheduledAlarm() != null);
			}
		}, null, 0, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
		// There is no alarm at 4900 ms and one at 5000 ms, so the alarm is set about 5 s after
		// boot, and the broadcast stays open until then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(List.of(true), alarmSetAtEnd);

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(1440 * 60 * 1000L, alarm.interval);
		// 1440 minutes is one day; the first trigger comes 5730 minutes after boot, within 10 s to
		// allow for the time the test itself takes.
		assertEquals(booted + 5730 * 60 * 1000L, alarm.triggerAtTime, 10 * 1000L);
		shadowOf(alarms).fireAlarm(alarm);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ScheduleNotifyService.class.getName(), started.getComponent().getClassName());

		ScheduleNotifyService service = Robolectric.buildService(ScheduleNotifyService.class, started).create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
		Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Solvazo Sounds", shadowOf(reminder).getContentTitle().toString());
		Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
		assertEquals(GlavnaActivity.class.getName(), tap.getComponent().getClassName());
	}
}
