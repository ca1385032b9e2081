/*
 * onCreate reads the position, the name array and the font, then sends all three buttons through
 * one listener to postavi with the ringtone type, media-store column and message of that kind;
 * postavi copies the raw file into a new media-store entry and points the default at it, and both
 * the back button and the back key close with the reverse zoom.
 */
package com.solvazo;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Options of one sound, whose grid position comes as the String extra POZICIJA: make it the
 * phone's ringtone, notification sound or alarm.
 */
public class SingleSound extends Activity {

	private String[] ImenaZvukova;
	private int pozicija;
	private Button ringtone, notification, alarm, backBtn;
	private Uri newUri;
	private OutputStream output;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_sound);

		ImenaZvukova = getResources().getStringArray(R.array.sound_names);
		// A missing or non-numeric extra throws here and the screen fails to open; the value must
		// also be a valid index into sound_names.
		pozicija = Integer.valueOf(getIntent().getStringExtra("POZICIJA"));

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SF BEAVERTON HEAVY.TTF");
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setTypeface(tf);
		tvTitle.setText(ImenaZvukova[pozicija]);

		ringtone = (Button) findViewById(R.id.ringtone);
		notification = (Button) findViewById(R.id.notification);
		alarm = (Button) findViewById(R.id.alarm);
		backBtn = (Button) findViewById(R.id.backButton);
		backBtn.setTypeface(tf);

		View.OnClickListener postaviListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buttons are told apart by identity, so anything that is neither ringtone nor
				// notification takes the alarm branch.
				if (v == ringtone)
					postavi(RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE, R.string.ringtone_set);
				else if (v == notification)
					postavi(RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.Media.IS_NOTIFICATION, R.string.notification_set);
				else
					postavi(RingtoneManager.TYPE_ALARM, MediaStore.Audio.Media.IS_ALARM, R.string.alarm_set);
			}
		};
		ringtone.setOnClickListener(postaviListener);
		notification.setOnClickListener(postaviListener);
		alarm.setOnClickListener(postaviListener);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Called after finish so the reverse zoom replaces the default closing animation.
				overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
			}
		});
	}

	/**
	 * Writes raw sound<pozicija+1> into the media store as audio of the given kind, makes it the
	 * default of that type and says so.
	 */
	private void postavi(int tip, String kolona, int poruka) {
		// The position is zero-based and the raw names start at 1, so position 1 looks up raw
		// sound2.
		int zvuk = getResources().getIdentifier("sound" + (pozicija + 1), "raw", getPackageName());
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.TITLE, ImenaZvukova[pozicija]);
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, "sound" + (pozicija + 1) + ".ogg");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(kolona, true);
		try {
			newUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			InputStream input = getResources().openRawResource(zvuk);
			output = getContentResolver().openOutputStream(newUri);
			byte[] buffer = new byte[4096];
			int procitano;
			// Only procitano bytes are written, since the last read can fill less than the
			// 4096-byte buffer.
			while ((procitano = input.read(buffer)) != -1)
				output.write(buffer, 0, procitano);
			output.close();
			input.close();
			// Runs only after the copy has finished, so the default never points at a half-written
			// entry; on an IOException neither this nor the toast happens.
			RingtoneManager.setActualDefaultRingtoneUri(this, tip, newUri);
			Toast.makeText(this, poruka, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
	}
}
