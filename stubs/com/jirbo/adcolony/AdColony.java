package com.jirbo.adcolony;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK's setup: it keeps what it is given and does no more.
 */
public final class AdColony {

	static Activity activity;
	static String clientOptions, appId;
	static String[] zoneIds;
	static AdColonyAdAvailabilityListener availabilityListener;
	static boolean paused;

	private AdColony() {
	}

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		AdColony.activity = activity;
		AdColony.clientOptions = clientOptions;
		AdColony.appId = appId;
		AdColony.zoneIds = zoneIds;
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListener = listener;
	}

	public static void pause() {
		paused = true;
	}
}
