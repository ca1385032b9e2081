package com.google.ads;

/**
 * Stand-in for the AdMob SDK's banner sizes; the layout that holds the AdView gives its size.
 */
public enum AdSize {
	/**
	 * Plain constants; the SDK's AdSize carries a width and height.
	 */
	SMART_BANNER, IAB_MRECT
}
