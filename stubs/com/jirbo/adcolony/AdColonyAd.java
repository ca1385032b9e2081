package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony SDK's ad type, with no network and no ad content.
 */
public class AdColonyAd {
}
