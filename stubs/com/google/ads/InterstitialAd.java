package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob SDK's interstitial, with no network and no ad content: loadAd makes it
 * ready and reports onReceiveAd; show() reports onPresentScreen, then onDismissScreen, and leaves
 * it not ready. Each report comes later on the main thread, as the real SDK's do.
 */
public class InterstitialAd implements Ad {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean ready;

	/**
	 * The activity and ad unit id are ignored here, while the real SDK uses them to request and
	 * show ads.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		ready = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReceiveAd(InterstitialAd.this);
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPresentScreen(InterstitialAd.this);
				listener.onDismissScreen(InterstitialAd.this);
			}
		});
	}
}
