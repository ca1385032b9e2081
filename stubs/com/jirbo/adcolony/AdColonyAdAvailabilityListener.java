package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony SDK's listener of ad availability; this stand-in never reports to it.
 */
public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
