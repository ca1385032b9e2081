/*
 * Redraws and cleans up the sound widgets. onUpdate looks up each widget's saved sound position
 * through DatabaseHandler and rebuilds its label, button image and click broadcast to
 * AlarmBroadcastReceiver, the same views AppWidgetConfigure sets. onDeleted removes the database
 * rows of deleted widgets and logs the table before and after.
 */
package com.solvazo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Arrays;
import java.util.List;

public class ExampleAppWidgetProvider extends AppWidgetProvider {

    private String[] ImenaZvukova;
	int[] pozadinskeSlike;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {

		//Deklarisi listu

		ImenaZvukova  = context.getResources().getStringArray(R.array.sound_names);


		// Lista koja sadrzi sve widgete za ovaj provider - nizovi njihovih ID-ova
		final int N = appWidgetIds.length;


		String brZv  = context.getResources().getString(R.string.br_zvukova);
		int br_zvukova = Integer.valueOf(brZv);

		pozadinskeSlike = new int[br_zvukova];
		
		// Drawable names follow widget_btn_states_(i+1), so index 0 is widget_btn_states_1, the
		// same mapping AppWidgetConfigure uses.
		for(int i = 0 ; i<br_zvukova;i++)
		{
			String pozSlikeID = "widget_btn_states_"+(i+1);
			int pozResID = context.getResources().getIdentifier(pozSlikeID,"drawable",context.getPackageName());
			pozadinskeSlike[i]  = pozResID;		
		}
		
		Log.i("ExampleWidget","Updating widgets " + Arrays.toString(appWidgetIds));
		DatabaseHandler db = new DatabaseHandler(context);

		for (int i=0; i<N; i++) {
			int appWidgetId = appWidgetIds[i];

			// A widget with no stored row, such as one still being configured, is skipped and
			// keeps its current views.
			if(db.getWidget(appWidgetId)!= null)
			{

				RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.widget1);
				String pozStr = db.getWidget(appWidgetId).getPozicija();
				// The stored position is parsed back to an int and indexes both sound_names and
				// the drawable array.
				int position = Integer.valueOf(pozStr);
				// Setujem text u widgetu
				views.setTextViewText(R.id.widget1label, ImenaZvukova[position]);	   

				//Dodajem listener na dugme
				Intent intent = new Intent (context, AlarmBroadcastReceiver.class);
				intent.putExtra("POZICIJA", position);	
				// Using the widget id as request code with FLAG_CANCEL_CURRENT matches
				// AppWidgetConfigure, so each widget keeps its own intent and its position extra
				// is refreshed.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
				views.setOnClickPendingIntent(R.id.button, pendingIntent);

				// Stavljam pozadinu slike ( Boju ) na ACTION_DOWN ( click ) i ACTION_UP ( otpustanje )

				views.setImageViewResource(R.id.button,pozadinskeSlike[position]);


				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
		}

		// Closes the helper once, after every widget has been handled.
		db.close();

	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);

		DatabaseHandler db = new DatabaseHandler(context);

		int m = appWidgetIds.length;
		Log.i("WidgetAction","sadrzaj baze pre brisanja");
		List<DatabaseElement> widgets = db.getAllWidgets();
		for (DatabaseElement widget : widgets) {
			String log = "Widget id: "+widget.getwidgetID()+" ,Position: " + widget.getPozicija() ;
			// Writing widgets to log
			Log.d("WidgetAction: ", log);
		} 
		for (int i = 0; i < m; i++) {
			Log.i("WidgetAction","sadrzaj baze pre brisanja");

			// An id with no row is skipped; the remaining rows are logged after each id is
			// handled.
			if(db.getWidget(appWidgetIds[i])!= null) 
			{
				db.deleteWidget(appWidgetIds[i]);
				Log.i("WidgetAction","onDeleted widget with id: "+Integer.toString(appWidgetIds[i]));
			}
			Log.i("WidgetAction","sadrzaj baze posle brisanja");
			List<DatabaseElement> widgetsLeft = db.getAllWidgets();
			for (DatabaseElement widget : widgetsLeft) {
				String log = "Widget id: "+widget.getwidgetID()+" ,Position: " + widget.getPozicija() ;
				// Writing widgets to log
				Log.d("WidgetAction: ", log);
			} 

		}

		db.close();

	}
}
