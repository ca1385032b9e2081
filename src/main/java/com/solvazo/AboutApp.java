/*
 * Shows an about screen with the app name in an asset font, a medium-rectangle AdMob ad, and
 * buttons to share the store link, open the publisher's store search or go back. The activity is
 * its own AdListener. When an ad sends the user out of the app, onLeaveApplication reads a click
 * counter from a private file through read, adds one, reports it to Flurry and saves it back with
 * write. isOnline checks WIFI and MOBILE networks for a live connection.
 */
package com.solvazo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class AboutApp extends Activity implements AdListener{

	String imeAplikacije, idAplikacije, author_id;
	Button backBtn,share;
	private AdView adView;
	private boolean dozvoljenoPonovnoPozivanje = true;
	private boolean dozvoljenPrikaz = true;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);

		// Views can only be looked up after setContentView has inflated the layout; before that
		// findViewById returns null.
		backBtn = (Button) findViewById(R.id.backButton);
		share = (Button)findViewById(R.id.sharebtn);

		imeAplikacije = getResources().getString(R.string.app_name);
		idAplikacije = getResources().getString(R.string.app_id);
		author_id = getResources().getString(R.string.author_id);

		//SET TYPEFACE FROM ASSETS
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SF BEAVERTON HEAVY.TTF");
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setSelected(true);
		tvTitle.setTypeface(tf);
		backBtn.setTypeface(tf);
		tvTitle.setText(imeAplikacije);
		//SET TYPEFACE FROM ASSETS end

		//AdMob
		adView = new AdView(this, AdSize.IAB_MRECT,getResources().getString(
				R.string.AdMob_BannerID));     //MY_AD_BANNER_ID
		LinearLayout layout = (LinearLayout)findViewById(R.id.lin_AdMob);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		// The listener is set before loadAd, so callbacks from this first load already reach this
		// activity.
		adView.setAdListener(AboutApp.this);
		adView.loadAd(adRequest);
		//AdMob					

		//ON CLICK LISTENERS
		share.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {		 
				// Shares the app name as the subject and a Play Store details link built from
				// app_id as the body.
				share(imeAplikacije +" android app" ,
						"https://play.google.com/store/apps/details?id="+idAplikacije);		
			}
		});

		backBtn.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// finish runs first, then overridePendingTransition replaces this closing
				// activity's exit animation with the zoom-back pair, the same one onBackPressed
				// uses.
				finish();
				overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);		
			}
		});
		//ON CLICK LISTENERS END
	}

	/**
	 * Sends plain text through ACTION_SEND wrapped in a chooser titled Share, so the user picks
	 * the target app each time.
	 */
	public void share(String subject,String text) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT,subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "Share"));
	}

	public void moreApps(View v)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + author_id+"\""));
		startActivity(browserIntent);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		getResources().getString(R.string.flurryAnalyticsID);
		isOnline();


	}

	@Override
	protected void onStop()
	{
		super.onStop();
		isOnline();

	}

	/**
	 * Returns true once any network reported as WIFI or MOBILE is both connected and available.
	 * For example, WIFI disconnected with MOBILE connected gives true. Other network types are
	 * ignored, and a null ConnectivityManager gives false.
	 */
	public boolean isOnline() {

	    boolean online = false;
		ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

		if(cm!=null)		
		{

		NetworkInfo[] netInfo = cm.getAllNetworkInfo();

		for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected() && ni.isAvailable())
	                online = true;
	    }
	}else online = false;


	    return online;

	  }

	public String read(String fileName) {
		String content = "";
		try {
			FileInputStream fis = openFileInput(fileName);
			// The buffer is sized once from available(), and the loop keeps calling read on it
			// until the stream reports its end with -1.
			byte[] input = new byte[fis.available()];

			while (fis.read(input) != -1) {

			}
			fis.close();
			// The bytes are decoded with the platform default charset.
			content += new String(input);

		} catch (FileNotFoundException e) {
			// A missing file or a read error is only logged, and the method then returns content
			// as it stood at that point.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
			return content;
	}

	public void write(String content,String fileName) {
		try {
						// MODE_PRIVATE keeps the file in app-private storage and replaces its
						// earlier contents, so each call stores only the latest value.
						FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
			// getBytes uses the default charset, the same one read uses to decode.
			fos.write(content.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the same zoom-back transition as the back button after the default back handling
		// has finished the activity.
		overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);

	}

	//AdMob

		@Override
		public void onReceiveAd(Ad ad) {
			Log.d("OK","Received ad");
		}
		@Override
		public void onDismissScreen(Ad ad) {
				Log.e("admob", "onDismissScreen");

		}
		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

				Log.e("admob", "onFailedToReceiveAd");

		}
		@Override
		public void onLeaveApplication(Ad ad) {
			String sumnjivi,adTip;

				Log.e("admob", "onLeaveApplication");
				// The file holds the running count of ad clicks that left the app; the value is
				// parsed as an integer below.
				sumnjivi = read("sumnjivi");



			// This is a reference comparison: only the banner created in onCreate counts as a
			// banner, and any other Ad is labelled interstital.
			if(ad == adView)
			{
				Log.e("admob", "onLeaveApplication - BANER");
				adTip = "banner";
				// Both branches add one to the count; for example, a stored 4 becomes the string
				// 5.
				sumnjivi = Integer.valueOf(sumnjivi) + 1 +"";
			} else
			{
				Log.e("admob", "onLeaveApplication - INTERSTITIAL");
				adTip = "interstital";
				sumnjivi = Integer.valueOf(sumnjivi) + 1 +"";
			}

			if(!adTip.equalsIgnoreCase("<x>"))
			{

			// Flurry receives the adMob event with the ad type and the updated click number. The
			// new count then replaces the file contents, so the next click continues from it.
			HashMap<String, String> parameters = new HashMap<String, String>();
        	parameters.put("ad tip" , adTip);
        	parameters.put("rb klika" , sumnjivi);

        	FlurryAgent.onEvent("adMob", parameters);
        	Log.e("flurry","AdMob klik br:"+sumnjivi);
            write(sumnjivi,"sumnjivi");
			}
		}
		@Override
		public void onPresentScreen(Ad ad) {
			Log.e("admob", "onPresentScreen");

		}
}
