package com.google.ads;

/**
 * Stand-in for the AdMob SDK's ad type, with no network and no ad content: an ad that reports to
 * an AdListener.
 */
public interface Ad {
}
