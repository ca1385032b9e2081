/*
 * Handles each start in one pass: onStartCommand checks the extra, builds and posts the reminder
 * through showNotification when it is set, and stops the service either way, so nothing stays
 * running between alarms.
 */
package com.solvazo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the alarm that BootReceiver sets. With INTENT_NOTIFY true it posts a reminder whose
 * tap opens GlavnaActivity, then stops itself.
 */
public class ScheduleNotifyService extends Service {

	public static final String INTENT_NOTIFY = "com.solvazo.INTENT_NOTIFY";
	private static final int NOTIFICATION_ID = 1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing extra counts as false, so the service just stops.
		if(intent != null && intent.getBooleanExtra(INTENT_NOTIFY, false))
			showNotification();
		stopSelf();
		// Tells the system not to recreate the service after it is killed.
		return START_NOT_STICKY;
	}

	private void showNotification() {
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, GlavnaActivity.class), 0);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.notif_tekst))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id makes each new reminder replace one still shown rather than add a second.
		nm.notify(NOTIFICATION_ID, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
