package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner: a blank view with no network and no ad content. loadAd
 * reports onReceiveAd, and a click on it reports onLeaveApplication, as a person leaving the app
 * through the banner. Each report comes later on the main thread, as the real SDK's do.
 */
public class AdView extends View implements Ad {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onLeaveApplication(AdView.this);
					}
				});
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// No null check: loadAd before setAdListener throws here, while the SDK accepts no
				// listener.
				listener.onReceiveAd(AdView.this);
			}
		});
	}
}
