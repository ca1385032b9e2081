/*
 * Tests call prepare before building an activity, and offline after prepare when they need no
 * connection; both act on the NetworkInfo objects shared by the test's application.
 */
package com.solvazo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the device's part that Robolectric leaves out: the media decoder's info for each sound
 * (0.6 s tones), and the type names that Android gives its networks.
 */
final class Host {

	static final int SOUND_MS = 600;

	private Host() {
	}

	static void prepare() {
		// Every data source reports 600 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
		for (NetworkInfo ni : networks())
			ReflectionHelpers.setField(ni, "mTypeName", ConnectivityManager.getNetworkTypeName(ni.getType()));
	}

	/** Every network disconnected, as a device without a connection reports them. */
	static void offline() {
		for (NetworkInfo ni : networks())
			shadowOf(ni).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
	}

	private static NetworkInfo[] networks() {
		return ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
	}
}
