/*
 * Plays the sound chosen for a widget. It maps indexes 0 to br_zvukova-1 to the raw resources
 * sound1, sound2 and onward, takes the index from the POZICIJA extra (0 if the extra is absent),
 * and replaces the shared player with one playing that sound.
 */
package com.solvazo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	
		int []zvuci;
		int brZvuka = intent.getIntExtra("POZICIJA",0);
		String brZv  = context.getResources().getString(R.string.br_zvukova);
		int br_zvukova = Integer.valueOf(brZv);

		zvuci = new int[br_zvukova];

		for(int i = 0;i<br_zvukova;i++)
		{
			String zvuciID = "sound"+(i+1);
			int resID = context.getResources().getIdentifier(zvuciID,"raw",context.getPackageName());

			zvuci[i]  = resID;		
		}

		// Releasing first stops any sound still playing and frees the old player before it is
		// replaced.
		MediaPlayerClass.globalniPlayer.release();
		MediaPlayerClass.globalniPlayer = MediaPlayer.create(context,zvuci[brZvuka]);
		MediaPlayerClass.globalniPlayer.start();
	}
}
