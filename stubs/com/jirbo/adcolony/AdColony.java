package com.jirbo.adcolony;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK's setup: with no ad service here, there is nothing to set up, so
 * each call does nothing.
 */
public final class AdColony {

	private AdColony() {
	}

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
	}

	public static void pause() {
	}
}
