/*
 * Runs a soundboard screen: a grid of sound tiles built from numbered raw and drawable resources.
 * Tapping a tile plays or stops its sound and blinks its image, and the screen also has a volume
 * bar and share, about and more-apps actions. Playback state lives in player, trenutna and the
 * image arrays; toggleSound, the blink timer and the completion listeners edit that state, and
 * GridAdapter reads it back on each notifyDataSetChanged. Small counters stored as text files
 * through read and write pace AdMob interstitials (every twelfth tap, the first back press) and
 * AdColony videos (by onResume count), and Flurry logs ad clicks.
 */
package com.solvazo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class GlavnaActivity extends Activity implements AdListener , AdColonyAdListener , AdColonyAdAvailabilityListener{
	
	private static final String STAR_STATES = "listviewtipsandtricks:star_states";
	private GridView content;
	private MediaPlayer player;
	private Dialog soundDialog;
	private Dialog exitDialog;
	/**
	 * Display names by grid position, read from the sound_names array; position i is shown with
	 * the resources numbered i+1.
	 */
	private String[] ImenaZvukova;
	/**
	 * Resource ids per position: zvuci holds raw sounds, and pozadinskeSlikeNormal holds the image
	 * each tile currently shows, which is edited in place while a sound plays.
	 * pozadinskeSlikeActive and pozadinskeSlikeActive2 are the two frames the blink alternates
	 * between.
	 */
	private int[] slike,zvuci,pozadinskeSlikeNormal,pozadinskeSlikeActive,pozadinskeSlikeActive2;
	private boolean[] mStarStates;
	/**
	 * prviput is cleared by the first back press; dozvoljenoPonovnoPozivanje is false while an
	 * interstitial load is pending, so ZoviOglas sends no second request.
	 */
	private boolean prviput =true,dozvoljenoPonovnoPozivanje = true;
	/**
	 * trenutna is the position of the current sound, with -5 meaning none; pomocnaPozicija is the
	 * tile whose image the completion listener restores.
	 */
	private int trenutna=-5;private int prethodna =0,br_zvukova,pomocnaPozicija;
	private RelativeLayout new_splash;
	private OutputStream output;
	private boolean disclamer=true;
	private AudioManager audioManager ;private SeekBar volControl;
	
	private GridAdapter gridAddapter;
	private Uri newUri;
	private Button notification,ringtone,alarm;
	public Typeface tf;
	public Button share;
	String imeAplikacije,idAplikacije,author_id;
	Button more,rate,aboutBtn,moreappsBtn,exit;
	/**
	 * pomocna keeps the tile image replaced when a sound starts; pomocnaZaTimer is the tile the
	 * blink timer flips.
	 */
	String authorId,packageId;private int pomocna,pomocnaZaTimer;
	private AdView adView;
	private InterstitialAd interstitial;
	
	/**
	 * Only one blink timer should run at a time: every start cancels t and mTimerTask first, and
	 * nCounter counts the ticks left before the next flip.
	 */
	Timer t=null;
	TimerTask mTimerTask;
	int nCounter=0;
	/**
	 * Created on the main thread, so timer ticks posted here touch views and the adapter on the UI
	 * thread.
	 */
	final Handler handler = new Handler();
	
	/**
	 * destroyAPP_after_ad is set when the back press shows an interstitial, so the activity
	 * finishes on the next onResume after the ad closes.
	 */
	private boolean dozvoljenPrikaz = true;
	private boolean destroyAPP_after_ad = false;
	/**
	 * Static, so these outlive this activity instance: f_AdColony_preskoci is how many upcoming
	 * onResume calls skip the AdColony check after an interstitial, and f_AdColony marks a resume
	 * that follows an AdColony video start.
	 */
	public static int f_AdColony_preskoci;
	public static boolean f_AdColony;
	/**
	 * promena selects the next blink frame (0 for Active2, 1 for Active); gPos holds trenutna as
	 * saved by onDestroy when a sound was still playing.
	 */
	private int promena=0,gPos=0;
	static final String Adcolony_APP_ID = "YOUR_ADCOLONY_APP_ID";
	static final String Adcolony_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The pomocna file marks the first launch: a missing file means the first run and is
		// stored as 0, and any later launch stores 5. It is read back below to set disclamer.
		String s_pomocna = read("pomocna");
		if(s_pomocna.equals(""))
			write("0","pomocna");
		else
			write("5","pomocna");
		
		// adcValueR restarts at 0 on each creation, and onResume adds one per resume.
		write("0", "adcValueR");
		String adcValue = read("adcValue");  // procitaj u fajlu adcValue promenljivu
		// On the first launch adcValue starts at 999, above the limit of 18 in onResume, so the
		// first resume already offers an AdColony video; once a video starts it is reset to 0.
		if(adcValue == "") // ako je prazan fajl onda upisi u fajl 999 u string obliku
			{
				adcValue = "999";
				write(adcValue,"adcValue");
			}
		// cbFile, lbFile and sumnjivi are parsed as numbers, so they start at "0" on the first launch.
		for(String brojac : new String[]{"cbFile", "lbFile", "sumnjivi"})
			if(read(brojac).equals(""))
				write("0", brojac);
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sound);
		LinearLayout ad_lin = ( LinearLayout) findViewById(R.id.lin_AdMob);
		// Ads load only with a network; offline, the banner container is collapsed to zero height
		// and interstitial stays null.
		if (isOnline())
		{
		 // Create the adView
	    adView = new AdView(this, AdSize.SMART_BANNER, getResources().getString(R.string.AdMob_BannerID));
	    ad_lin.addView(adView);
	    AdRequest request_ad = new AdRequest();
        adView.setAdListener(this);
	    adView.loadAd(request_ad);
	    adView.setVisibility(View.VISIBLE);
	    interstitial = new InterstitialAd(this, getResources().getString(R.string.AdMob_InterstitialID));	 	    
	    interstitial.setAdListener(this);	   
	    // No interstitial is ready yet, so this first call only requests a load.
	    ZoviOglas();
		}
		else
		{
			 ViewGroup.LayoutParams params = ad_lin.getLayoutParams();
             params.height = 0;
             ad_lin.setLayoutParams(params);
             
		}
			
			AdColony.configure( this, "version:1.4.4,store:google", Adcolony_APP_ID, Adcolony_ZONE_ID);
			AdColony.addAdAvailabilityListener( this );			

			ImenaZvukova = getResources().getStringArray(R.array.sound_names);
	        
	        author_id = getResources().getString(R.string.author_id);
			
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			
			int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			
			int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			
			volControl = (SeekBar) findViewById(R.id.volumebar); 
			volControl.setMax(maxVolume);
			volControl.setProgress(curVolume);
			// Dragging the bar sets the music stream volume directly; flag 0 shows no system
			// volume panel.
			volControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {}
				public void onStartTrackingTouch(SeekBar seekBar) {}
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				}	
		 	});		
		
		  String brZv = getResources().getString(R.string.br_zvukova);
		  imeAplikacije= getResources().getString(R.string.app_name);
		  idAplikacije = getResources().getString(R.string.app_id);
		  br_zvukova = Integer.valueOf(brZv); // kolko ima zvukova
		  tf = Typeface.createFromAsset(getAssets(), "fonts/SF BEAVERTON HEAVY.TTF");
		  
		  TextView tvTitle = (TextView) findViewById(R.id.title);
		  tvTitle.setSelected(true);
		  tvTitle.setTypeface(tf);
		  tvTitle.setText(imeAplikacije);
		  
		  share = (Button)  findViewById(R.id.sharebtn);
		  aboutBtn = (Button) findViewById(R.id.aboutButton);
		  moreappsBtn = (Button) findViewById(R.id.moreappsButton);
		  aboutBtn.setTypeface(tf);
			moreappsBtn.setTypeface(tf);
		  share.setTypeface(tf);
		  
		  String analytics = getResources().getString(R.string.flurryAnalyticsID);
		  s_pomocna = read("pomocna");
		  if(Integer.valueOf(s_pomocna)== 0) // ovo je prvi put
			{
				disclamer=true;
			}else disclamer=false;
		  
		  share.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) 
	            {
	            	share(imeAplikacije+" Android App","https://play.google.com/store/apps/details?id="+idAplikacije);
	            }
	        });

		 zvuci = new int[br_zvukova];
			// Maps position i to the raw resource sound(i+1); getIdentifier returns 0 when no such
			// resource exists. With br_zvukova of 3, positions 0, 1 and 2 take sound1, sound2 and
			// sound3.
			for(int i=0;i<br_zvukova;i++)
			{
				String zvuciID = "sound" + (i+1);
				int resID  = getResources().getIdentifier(zvuciID, "raw", getPackageName());
				zvuci[i]    = resID; 
			}
			
			
			// The three image arrays follow the same 1-based naming, so position i uses
			// widget_normal_(i+1), widget_pressed_(i+1) and widget_pressed_change_(i+1).
			pozadinskeSlikeNormal = new int[br_zvukova];
			for(int i=0;i<br_zvukova;i++)
			{
				String pozSlikeID = "widget_normal_" + (i+1);
				int pozResID  = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
				pozadinskeSlikeNormal[i]    = pozResID; 
			} 
			
			pozadinskeSlikeActive = new int[br_zvukova];
			for(int i=0;i<br_zvukova;i++)
			{
				String pozSlikeID = "widget_pressed_" + (i+1);
				int pozResID  = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
				pozadinskeSlikeActive[i]    = pozResID; 
				
			} 
			
			pozadinskeSlikeActive2 = new int[br_zvukova];
			for(int i=0;i<br_zvukova;i++)
			{
				String pozSlikeID = "widget_pressed_change_" + (i+1);
				int pozResID  = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
				pozadinskeSlikeActive2[i]    = pozResID; 
			} 

			// A player on the first sound exists before any tap, so toggleSound can query
			// isPlaying on its first call.
			player = MediaPlayer.create( getBaseContext(), zvuci[0]);	
	        content = (GridView) findViewById(R.id.gridView);
	        // The adapter reads the arrays filled above, so they must be ready before it is set.
	        gridAddapter=new GridAdapter(this);
	        content.setAdapter(gridAddapter);
	}
	
	// tajmer koji naizmenicno menja sliku zvuka koji svira
	public void doTimerTask(int pom)
	{
		// Ticks every 200 ms starting at once, and each tick runs on the main thread through
		// handler. While nCounter is above 0 a tick only counts down; at 0 the timer is cancelled,
		// the tile flips frame and a new timer starts with 5. Started with 0, the first flip comes
		// at once. Each later flip takes six ticks: counts 5, 4, 3, 2, 1 at 0 to 800 ms, then the
		// flip at 1000 ms.
		nCounter=pom;
		t = new Timer();
		mTimerTask = new TimerTask() 
		{       
		@Override
		public void run() 
		{               
			handler.post(new Runnable() 
			{                    
				@Override
				public void run() 
				{    
						Log.d("TIMER", "TimerTask run");
					if(nCounter>0)
					{
						nCounter--;
					}
						
					else
					{
						 	Log.i("timer", "zaustavljen timer?");
						 	   if(mTimerTask != null)
							   mTimerTask.cancel();
							   if(t != null)
							   {
								   t.cancel();
								   t=null;
								   // Writes the frame into pozadinskeSlikeNormal, the array
								   // getView reads; the tile's original image was saved in pomocna
								   // so completion can restore it.
								   if(promena==0)
								   {
									   pozadinskeSlikeNormal[pomocnaZaTimer]=pozadinskeSlikeActive2[pomocnaZaTimer];
										   gridAddapter.notifyDataSetChanged();
										   promena=(promena+1)%2;
										   doTimerTask(5);
										}
										else
										{
												pozadinskeSlikeNormal[pomocnaZaTimer]=pozadinskeSlikeActive[pomocnaZaTimer];
											gridAddapter.notifyDataSetChanged();
											promena=(promena+1)%2;
											doTimerTask(5);
										}
							   }
					
					}
					
				}                    
			});    
		}
		};
		t.scheduleAtFixedRate(mTimerTask, 0, 200);
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		String flurryAnalyticsID= getResources().getString(R.string.flurryAnalyticsID);
		// Flurry sessions start and end only when the device is online at that moment.
		if(isOnline()){
			FlurryAgent.onStartSession( this, flurryAnalyticsID);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(isOnline())
			FlurryAgent.onEndSession(this);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		AdColony.pause();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Set by the first back press when an interstitial was ready, so returning from that ad
		// closes the activity.
		if(destroyAPP_after_ad == true){
			destroyAPP_after_ad = false;
			Log.e("destroyAPP_after_ad", "destroyAPP_after_ad");
			finish();
		}
		String adcValue_r = read("adcValueR");  // procitaj u fajlu adcValueR promenljivu
		if(adcValue_r == "") // ako je prazan fajl onda upisi u fajl 0 u string obliku
		{
			adcValue_r = "0";
			write(adcValue_r,"adcValueR");
		}
		int adcValueInt_r = Integer.valueOf(adcValue_r);
		adcValueInt_r++; // uvecaj brojac
		adcValue_r = Integer.toString(adcValueInt_r);
		write(adcValue_r,"adcValueR");	
		// After an interstitial, f_AdColony_preskoci is 2: the next two resumes count it down to
		// 0, and the third one runs the check. A resume that follows an AdColony video start
		// (f_AdColony true) skips the counting too.
		if(f_AdColony_preskoci <= 0){
			f_AdColony_preskoci = 0;
			if(!f_AdColony){
				//Adcolony video ad
				String adcValue = read("adcValue");  // procitaj u fajlu adcValue promenljivu
				Log.i("adcValue", adcValue);
				if(adcValue == "") // ako je prazan fajl onda upisi u fajl 0 u string obliku
				{
					adcValue = "0";
					write(adcValue,"adcValue");
				}
				int adcValueInt = Integer.valueOf(adcValue);
				adcValueInt++; // uvecaj brojac
				adcValue = Integer.toString(adcValueInt); // upisi u promenljivu adcValue
				write(adcValue,"adcValue");
				// Counts eligible resumes since the last video: after a reset to 0, the 19th
				// eligible resume brings the count to 19 and shows the next video.
				if(adcValueInt > 18)
				{
					Log.i("OnResume", "prolazi adcolony");
					AdColonyVideoAd ad = new AdColonyVideoAd(Adcolony_ZONE_ID).withListener(this);// When ready to offer opt-in video to the user...
					ad.show();
				}
			}
		}
		else
			f_AdColony_preskoci--; // smanji brojac
		// Cleared on every resume, so only the one resume right after a video start is skipped.
		f_AdColony = false;
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The blink timer posts to this activity's handler, so it ends with the activity.
		if(mTimerTask != null)
			   mTimerTask.cancel();
		if(t != null)
		{
			   t.cancel();
			   t=null;
		}
		
		try {
			
			// A playing player saves its position in gPos, so toggleSound can reset that tile's
			// image later; either branch releases the player.
			if(player != null)
			{
				if(player.isPlaying())
				{
					Log.d("TAG------->","player is running");
						player.stop();
						Log.d("Tag------->","player is stopped");
							player.release();
							Log.d("TAG------->","player is released");
								player = null;	
								gPos = trenutna;
								Log.e("onStop-trenutna", ""+trenutna);
					
				}
				else
					player.release();
				
			}
		
		} catch (Exception e) {}
		
	}
	
	public void toggleSound(int pos) {
		if(pos==(br_zvukova-1)) // ako je poslednji zvuk, otvara se promo link
		{				
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://app.toneshub.com/?cid=2306"));
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(browserIntent);
		}
		else
		{
			// Decides by state: a sound playing at another position is replaced, the sound playing
			// at pos is stopped, and with nothing playing the sound at pos starts. Each start
			// saves the tile's image, shows the pressed frame and starts the blink; the completion
			// listener stops the blink and restores the image. player is null here only after
			// onDestroy released a playing one.
			if(player==null)
				player = MediaPlayer.create( getBaseContext(), zvuci[pos]);
			if(gPos!=0) // vraca sliku zvuka koji je svirao kad je gPos postavljen u onDestroy
			{
				String pozSlikeID = "widget_normal_" + (trenutna+1);
				int pozResID  = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
				pozadinskeSlikeNormal[trenutna]    = pozResID; 
				trenutna = pos;
				gridAddapter.notifyDataSetChanged();
				gPos = 0; // vrati na nulu
			}
			
				if(player.isPlaying())
				{
					if(player != null)
					{
							player.pause();
							if(mTimerTask != null)
								   mTimerTask.cancel();
							if(t != null)
							{
								   t.cancel();
								   t=null;
							}
					
				// Switching tiles: the previous tile's normal image is looked up again by its
				// 1-based resource name.
				if(trenutna!=pos)
					{
							player.release();
							player = MediaPlayer.create(getBaseContext(),zvuci[pos]);
					
					
					String pozSlikeID = "widget_normal_" + (trenutna+1);
					int pozResID  = getResources().getIdentifier
					(pozSlikeID, "drawable", getPackageName());
					pozadinskeSlikeNormal[trenutna]    = pozResID; 
					trenutna = pos;
					gridAddapter.notifyDataSetChanged();

					//=================================================================
					pomocna=pozadinskeSlikeNormal[pos];
					pomocnaPozicija=pos;
					
					// Must follow the save into pomocna above; in the other order, completion
					// would restore the pressed frame.
					pozadinskeSlikeNormal[pos]    = pozadinskeSlikeActive[pos]; 
							gridAddapter.notifyDataSetChanged();
							player.start();
							promena=0;
							pomocnaZaTimer=pos;
							doTimerTask(0);							
							// The listener reads pomocna and pomocnaPozicija at completion time,
							// so a later start overwrites what it restores.
							player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									if(mTimerTask != null)
										   mTimerTask.cancel();
								   if(t != null)
								   {
									   t.cancel();
									   t=null;
								   } 
									pozadinskeSlikeNormal[pomocnaPozicija] = pomocna;
									gridAddapter.notifyDataSetChanged();
								}
							});		
					}
			
				else
					{	
					if(mTimerTask != null)
						   mTimerTask.cancel();
					if(t != null)
					{
						   t.cancel();
						   t=null;
					}
					// Tapping the playing tile stops it and puts back that tile's normal image.
					String pozSlikeID = "widget_normal_" + (trenutna+1);
					int pozResID  = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
					pozadinskeSlikeNormal[trenutna]    = pozResID; 
					gridAddapter.notifyDataSetChanged();
		
					player.release();
					// trenutna of -5 marks no current sound; a fresh player on the first sound
					// keeps player non-null for the next tap.
					trenutna = -5;
					player = MediaPlayer.create(getBaseContext(),zvuci[0]);
					}	
				}
					
				}
				else
				{// ako player ne svira
					if(player != null)
					{
						if(mTimerTask != null)
							   mTimerTask.cancel();
						if(t != null)
						{
							   t.cancel();
							   t=null;
						}
						
						
							// Idle start: the previous, idle player is released and replaced.
							// pomocna and pomocnaPozicija are set before the image changes so
							// completion restores the right slot.
							player.release();
							player = MediaPlayer.create(getBaseContext(),zvuci[pos]);
							player.start();						
							pomocna=pozadinskeSlikeNormal[pos];
							pomocnaPozicija=pos;
							pozadinskeSlikeNormal[pos] = pozadinskeSlikeActive[pos];	
							trenutna = pos;
							gridAddapter.notifyDataSetChanged();
							promena=0;
							pomocnaZaTimer=pos;
							doTimerTask(0);
							player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									if(mTimerTask != null)
										   mTimerTask.cancel();
								   if(t != null)
								   {
									   t.cancel();
									   t=null;
								   }
									pozadinskeSlikeNormal[pomocnaPozicija] = pomocna;
									gridAddapter.notifyDataSetChanged();
								}
							});	
							
					}
				}
		}
		
	}
		
	public void share(String subject,String text)
{
	// Sends plain text through the system chooser, so the user picks the receiving app.
	final Intent intent = new Intent(Intent.ACTION_SEND);
 
	intent.setType("text/plain");
	intent.putExtra(Intent.EXTRA_SUBJECT, subject);
	intent.putExtra(Intent.EXTRA_TEXT, text);
 
	startActivity(Intent.createChooser(intent, "Share"));
}		

	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press is consumed to try the interstitial and exit after it; any later
		// back press falls through to the default handling. If no ad is ready, ZoviOglas only
		// starts a load and the activity stays open, so only a shown ad closes it on return.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && prviput == true) {
			prviput = false;
			Log.e("onKeyDown", "interstitial.isLoaded");
			// Records before ZoviOglas whether the ad will be shown, since ZoviOglas shows it
			// under the same ready and dozvoljenPrikaz checks.
			destroyAPP_after_ad = isOnline() && interstitial != null && interstitial.isReady() && dozvoljenPrikaz;
			ZoviOglas();
        return true;
		}
        // Other keys, and back after the first press, resync the bar with the stream volume before
        // the default handling.
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volControl.setProgress(curVolume);		
		return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
	// Resyncs the bar when focus changes, such as after returning from a screen where the volume
	// may have changed.
	int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	volControl.setProgress(curVolume);
		super.onWindowFocusChanged(hasFocus);
	}
	
	public void aboutApp(View v) {
        Intent i = new Intent(getApplicationContext(), AboutApp.class);
        startActivity(i);
        overridePendingTransition( R.anim.zoom_enter, R.anim.zoom_exit );
    }
	
	public void moreApps(View v) {
        // Opens a store search for the publisher named by author_id.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + author_id + "\""));
        startActivity(browserIntent);
    }
	
	/**
	 * Returns the whole file as text, or an empty string when the file does not exist or reading
	 * fails. The buffer is sized by available(), which for a local file is its remaining length.
	 */
	public String read(String fileName){
        String c = "";
        try {
            FileInputStream fis = openFileInput(fileName);
            byte[] input = new byte[fis.available()];
            while (fis.read(input) != -1) {
            }
            fis.close();
            c = c + new String(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return c;
    }
	 /**
	  * Overwrites the named private app file with content in the default charset; errors are only
	  * printed.
	  */
	 public void write(String content, String fileName){
        try {
            FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
      
	}
	 /**
	  * True when any network reported as WIFI or MOBILE is both connected and available; the loop
	  * checks all networks without stopping early.
	  */
	 public boolean isOnline() {
         boolean connected = false;
         ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
         if (cm != null) {
             NetworkInfo[] netInfo = cm.getAllNetworkInfo();
             for (NetworkInfo ni : netInfo) {
                 if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
                         && ni.isConnected() && ni.isAvailable()) {
                     connected = true;
                 }
             }
             return connected;
         }
         return connected;
	 }
	 
	public void pozoviLeadbolt()
	{
		 isOnline();
	}
	
	/**
	 * Persists the tap count in lbFile so it survives restarts. The count passes 11 on the twelfth
	 * tap, which resets it to 0 and calls ZoviOglas; that shows the ad if one is loaded, and
	 * otherwise only requests one.
	 */
	private void countTapForInterstitial(){
		String lbValue = read("lbFile");
		
		int lbValueInt = Integer.valueOf(lbValue);
		lbValueInt++;
		lbValue = Integer.toString(lbValueInt);
		write(lbValue, "lbFile");
		Log.e("countTapForInterstitial",""+lbValueInt);
		if(lbValueInt>11){
			write("0", "lbFile");
			ZoviOglas(); // admob poziv
		}
		
	}
	
	@Override
	public void onReceiveAd(Ad ad) {
		Log.d("OK", "Received ad");
	}

	@Override
	public void onDismissScreen(Ad ad) {
		// Only the interstitial is reloaded after closing, so it is ready for the next trigger;
		// banner callbacks are ignored here.
		if(ad == interstitial)
		{
			dozvoljenoPonovnoPozivanje = true;
			AdRequest request_ad = new AdRequest();
			interstitial.loadAd(request_ad);
			
		}
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		// A failed interstitial load re-allows requests and retries at once.
		if(ad == interstitial)
		{
			dozvoljenoPonovnoPozivanje = true;
			AdRequest request_ad = new AdRequest();
			interstitial.loadAd(request_ad);
			
		}
	}
//-------------------------------------------------------------------
	@Override
	public void onLeaveApplication(Ad ad) {
		Log.e("admob", "onLeaveApplication");
		String adTip ;
		// sumnjivi is a persisted running count of ad clicks that leave the app. Banner and
		// interstitial clicks each raise it by one, and each click is sent to Flurry as an adMob
		// event with the type and the count.
		String s_sumnjivi = read("sumnjivi");
		int sumnjivi = Integer.valueOf(s_sumnjivi);
		
		if(ad == adView)
		{
			Log.e("admob", "onLeaveApplication - BANER");
			adTip = "banner";
			sumnjivi++;
		}
		else
		{
			Log.e("admob", "onLeaveApplication - INTERSTITIAL");
			adTip = "interstital";
			sumnjivi++;
		}
			if(!adTip.equalsIgnoreCase("<x>")){
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put( "ad tip", adTip );
			parameters.put("rb klika", ""+sumnjivi);
			FlurryAgent.onEvent( "adMob", parameters );		
			Log.e("flurry", "AdMob klik br:"+sumnjivi);
			write(""+sumnjivi, "sumnjivi");
		}
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}
	
	public void ZoviOglas(){
		
		// Shows the interstitial when loaded and allowed, and sets f_AdColony_preskoci to 2 so the
		// next two resumes, including the one after the ad closes, skip the AdColony video.
		// Otherwise it requests a load only when none is pending. The catch also covers
		// interstitial being null after an offline onCreate.
		try {
			if(isOnline()){
    			Log.d("ZoviOglas", "interstitial.isReady()" + interstitial.isReady());
    			if(interstitial.isReady() && dozvoljenPrikaz)
    			{
    				interstitial.show();
    				dozvoljenoPonovnoPozivanje = true;
    				f_AdColony_preskoci = 2;
    			}
    			else
    			{
    				if(dozvoljenoPonovnoPozivanje)
    				{
    					AdRequest request_ad = new AdRequest();
    					interstitial.loadAd(request_ad);
    					dozvoljenoPonovnoPozivanje = false; 
    					
    				}
    			}
    		}
    		}

        	catch (Exception e) {
                e.printStackTrace();
     }  
	}
	//------------------------------ ADCOLONY --------------------------------
	
	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		// Restarting the resume count and setting f_AdColony keep the resume after this video from
		// counting or showing another video.
		write("0", "adcValue");
		f_AdColony = true;
		Log.d("AdColony", "onAdColonyAdStarted");
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		Log.d("AdColony", "onAdColonyAdAttemptFinished");
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
		Log.d("AdColony", "onAdColonyAdAvailabilityChange");
	}
	
	/**
	 * Handles taps on a tile image: toggleSound plays or stops the sound, and the tap counts
	 * toward an interstitial only when online.
	 */
	public class MyOnClickListener implements View.OnClickListener {
			 
         private final int position;
         public MyOnClickListener(int position) {
             this.position = position;
         }
 
         @Override
         public void onClick(View v) {
     		toggleSound(position);
     		
     		String cbValue = read("cbFile");
    		
    		int cbValueInt = Integer.valueOf(cbValue);
    		
    		Integer.toString(cbValueInt + 1);
    		if(isOnline())
    		countTapForInterstitial();
 
         }
	}
	/**
	 * Handles taps on a tile's name, its layout or its icon. Any tile but the last stops a playing
	 * sound first, since toggleSound on trenutna takes its stop branch, and then opens SingleSound
	 * with the position as the string extra POZICIJA.
	 */
	public class MoreOptionsClickListener implements View.OnClickListener {
		 
        private final int position;
        public MoreOptionsClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
        	
        	if(position == (br_zvukova-1)) // ako je poslednji zvuk, otvara se promo link
    		{
    			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://app.toneshub.com/?cid=2306"));
    			startActivity(browserIntent);
    		}
        	else if(player != null)
    		{
    			if(player.isPlaying())
    			toggleSound(trenutna);
    			Intent in = new Intent(getApplicationContext(), SingleSound.class);
    			in.putExtra("POZICIJA", Integer.toString(position));
    			startActivity(in);
    			overridePendingTransition( R.anim.zoom_enter, R.anim.zoom_exit );
    		}
        }
	}
	
	/**
	 * Builds each cell from the current arrays. getView inflates a fresh view on every call and
	 * ignores convertView, so each notifyDataSetChanged redraws all tiles with their current
	 * images.
	 */
	public class GridAdapter extends BaseAdapter
	{
		

	    private Context mContext;

	    public GridAdapter(Context c) {
	         mContext = c;
	    }

	    @Override
	    public int getCount() {
	         return br_zvukova;
	    }

	    @Override
	    public Object getItem(int position) {
	         return null;
	    }

	    @Override
	    public long getItemId(int position) {
	         return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	 
	         View grid = getLayoutInflater().inflate(R.layout.grid_view_item, parent, false);
	 
	         ImageView slika = (ImageView)grid.findViewById(R.id.slika);
	         slika.setClickable(true);
	         RelativeLayout mrl = (RelativeLayout) grid.findViewById(R.id.more_options_layout);
	         Button moreOptions = (Button)grid.findViewById(R.id.more_options);
	         ImageView moreOptions2 = (ImageView)grid.findViewById(R.id.imageView1);
	         moreOptions.setText(ImenaZvukova[position]);
	         moreOptions.setTypeface(tf);
		     mrl.setOnClickListener(new MoreOptionsClickListener(position));
		     moreOptions.setOnClickListener(new MoreOptionsClickListener(position));
		     moreOptions2.setOnClickListener(new MoreOptionsClickListener(position));
	         // Reads pozadinskeSlikeNormal, which the blink and completion code rewrite, so the
	         // tile shows its current frame.
	         slika.setImageResource(pozadinskeSlikeNormal[position]);
	         slika.setOnClickListener(new MyOnClickListener(position));
	 
	         return grid;
	    }
	 
	}
		


}
