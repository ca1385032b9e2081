/*
 * Schedules a repeating notification alarm each time this receiver fires. The first trigger is set
 * 5730 minutes after receipt. Five seconds later, a Handler callback asks AlarmManager to start
 * ScheduleNotifyService with INTENT_NOTIFY set, repeating every notif_cekaj minutes.
 */
package com.solvazo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {
        private ScheduleClient scheduleClient;
        private Calendar cal;
        private Context con;
      
        
        @Override
        public void onReceive(Context context, Intent intent) {
      	Log.e("Boot Receiver Calendar","Started");
            con = context.getApplicationContext();
        	try{     		    		
    					cal = Calendar.getInstance();
    					int cek = 5730;
    					// 5730 minutes is 95.5 hours, so the first alarm falls about four days
    					// out.
    					cal.add(Calendar.MINUTE,cek);
    				
    	} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
        	
       
            // goAsync keeps the broadcast, and so the process, alive until the alarm is set.
            final PendingResult pendingResult = goAsync();
            Handler handlerMB = new Handler();
    		handlerMB.postDelayed(new Runnable() {			
    			@Override
    			public void run() {
    		     
    		    	// Get the AlarmManager service
    		           AlarmManager am = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
    		           Intent intent = new Intent(con, ScheduleNotifyService.class);
    		           intent.putExtra(ScheduleNotifyService.INTENT_NOTIFY, true);
    		           // Request code 0 with no flags returns an equivalent existing PendingIntent
    		           // when there is one, so setting the alarm again replaces the earlier alarm
    		           // instead of adding a second.
    		           PendingIntent pendingIntent = PendingIntent.getService(con, 0, intent,0);
    		             
    		           int cek = Integer.valueOf(con.getResources().getString(R.string.notif_cekaj));
    		           // Converts minutes to milliseconds; for example, a notif_cekaj of 60 gives
    		           // 3,600,000.
    		           cek = cek * 60 * 1000;
    		           
    		           // RTC alarms do not wake the device; a due alarm is delivered when the
    		           // device next wakes, and the system may shift inexact repeats.
    		           am.setInexactRepeating(AlarmManager.RTC,cal.getTimeInMillis(),cek,pendingIntent);
    		     
    		     Log.e("Calendar","Started exit");
    		     // Ends the async broadcast started by goAsync, and must run only after the alarm
    		     // is set.
    		     pendingResult.finish();
    			}
    		}, 5000);

        }
}
