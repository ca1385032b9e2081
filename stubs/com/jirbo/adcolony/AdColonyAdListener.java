package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony SDK's listener of a video ad.
 */
public interface AdColonyAdListener {
	void onAdColonyAdStarted(AdColonyAd ad);

	void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
