package com.google.ads;

/**
 * Stand-in for the AdMob SDK's ad request. It carries nothing, since no ad is fetched.
 */
public class AdRequest {

	/** Why an ad failed to load; this stand-in never fails. */
	public enum ErrorCode {
	}
}
