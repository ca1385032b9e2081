/*
 * Lets the user pick a sound for a newly added home screen widget. onCreate reads the widget id
 * from the launching intent and lists the sound names alongside their button drawables,
 * widget_btn_states_1 onward. Tapping a row sets the widget's label, button image and click
 * broadcast to AlarmBroadcastReceiver. It then returns RESULT_OK with the id and saves the widget
 * id and chosen position through DatabaseHandler, so ExampleAppWidgetProvider can rebuild the
 * widget later.
 */
package com.solvazo;

import android.app.ListActivity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

public class AppWidgetConfigure extends ListActivity   {

	private String[] ImenaZvukova;
	private int mAppWidgetId;
	private AccessoriesAdapter mAdapter ;
	public Typeface tf;
	private int[] pozadinskeSlike;
	private int br_widgeta;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Deklarisi listu
		ImenaZvukova  = getResources().getStringArray(R.array.sound_names);
		//Deklarisi listu end
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		
		String brZv  = getResources().getString(R.string.br_zvukova);
		br_widgeta = Integer.valueOf(brZv);
		
		// Getitng appWidgetId is being send via intent as extra			
		if (extras != null) {
			// If the intent has no extras, mAppWidgetId keeps its default of 0.
			mAppWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID, 
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
	
		pozadinskeSlike = new int[br_widgeta];
		
		// Index i holds the drawable widget_btn_states_(i+1), so position 0 maps to
		// widget_btn_states_1. getIdentifier yields 0 for a name that does not exist.
		for(int i = 0 ; i<br_widgeta;i++)
		{
			
			String pozSlikeID = "widget_btn_states_"+(i+1);
			int pozResID = getResources().getIdentifier(pozSlikeID,"drawable",getPackageName());
			
			pozadinskeSlike[i]  = pozResID;		
		}
		

		mAdapter = new AccessoriesAdapter();
		setListAdapter(mAdapter);
		getListView();


	}
	
	private class AccessoriesAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The list shows one row fewer than br_zvukova; with 10 sounds, positions 0 to 8
			// appear.
			return br_widgeta -1;
		}

		@Override
		public String getItem(int position) {
			return ImenaZvukova[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			tf = Typeface.createFromAsset(getAssets(), "fonts/SF BEAVERTON HEAVY.TTF");
			AccessoriesViewHolder holder = null;

			// Rows are recycled. A new view is inflated only when convertView is null, and its
			// child views are cached in the holder tag so later calls reuse them.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.widget_list_item, parent, false);

				holder = new AccessoriesViewHolder();
				holder.content = (TextView) convertView
						.findViewById(R.id.widget_list_item_name);
				holder.pozadinskaSlika = (ImageView) convertView
						.findViewById(R.id.imageView2);
				
				convertView.setTag(holder);
			} else {
				holder = (AccessoriesViewHolder) convertView.getTag();
			}

			// The row position indexes both arrays, so sound_names needs at least as many entries
			// as the rows shown.
			holder.content.setText(ImenaZvukova[position]);
			holder.content.setTypeface(tf);
			
			holder.pozadinskaSlika.setImageResource(pozadinskeSlike[position]);

			return convertView;
		}
	}


	private static class AccessoriesViewHolder {
		public TextView content;
		public ImageView slika;
		public ImageView pozadinskaSlika;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		//Widget update
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		// This RemoteViews replaces the widget's whole layout, so the label, click intent and
		// image are all set on it before updateAppWidget.
		RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget1);

		// Setujem text u widgetu
		views.setTextViewText(R.id.widget1label, ImenaZvukova[position]);

		//Dodajem listener na dugme
		Intent intent = new Intent (getApplicationContext(), AlarmBroadcastReceiver.class);
		intent.putExtra("POZICIJA", position);	
		// Using the widget id as request code gives each widget its own PendingIntent, and
		// FLAG_CANCEL_CURRENT swaps in the new POZICIJA extra.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), mAppWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		views.setOnClickPendingIntent(R.id.button, pendingIntent);

		// Stavljam pozadinu slike ( Boju ) na ACTION_DOWN ( click ) i ACTION_UP ( otpustanje )
				

		views.setImageViewResource(R.id.button,pozadinskeSlike[position]);
		

		appWidgetManager.updateAppWidget(mAppWidgetId, views);
		Log.i("UP","Widget id u configuration activit-iju= "+Integer.toString(mAppWidgetId));
		// Make sure we pass back the original appWidgetId
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		// RESULT_OK with the widget id tells the host to keep the widget; the finish at the end
		// closes the picker.
		setResult(RESULT_OK, resultValue);

		// Both values are stored as text. ExampleAppWidgetProvider reads this row back on every
		// update; addWidget also closes its own connection.
		DatabaseHandler db = new DatabaseHandler(this);
		DatabaseElement dbElement = new DatabaseElement(Integer.toString(mAppWidgetId),Integer.toString(position));
		// Inserting element in database
		db.addWidget(dbElement);
		db.close();
		Log.i("WidgetAction","Widget created with id: "+Integer.toString(mAppWidgetId));
		finish();
	}
}
