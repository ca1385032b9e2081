package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdColony SDK's video ad, with no network and no video: show() reports
 * onAdColonyAdStarted, then onAdColonyAdAttemptFinished, later on the main thread, as the real
 * SDK does.
 */
public class AdColonyVideoAd extends AdColonyAd {

	private final String zoneId;
	private AdColonyAdListener listener;

	/**
	 * The zone id is kept but never read here, while the real SDK plays an ad from that zone.
	 */
	public AdColonyVideoAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyVideoAd withListener(AdColonyAdListener adListener) {
		listener = adListener;
		return this;
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdColonyAdStarted(AdColonyVideoAd.this);
				listener.onAdColonyAdAttemptFinished(AdColonyVideoAd.this);
			}
		});
	}
}
