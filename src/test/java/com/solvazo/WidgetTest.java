/*
 * Checks the home-screen widget end to end. setUp prepares Host and opens the app's widget
 * database, and each test creates widgets through the shadow AppWidgetManager. Tests then
 * configure a widget or broadcast to ExampleAppWidgetProvider, and read labels from the views the
 * provider gave each widget and rows from the database.
 */
package com.solvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private Application context;
	private AppWidgetManager widgets;
	private DatabaseHandler db;

	@Before
	public void setUp() {
		Host.prepare();
		context = RuntimeEnvironment.getApplication();
		widgets = AppWidgetManager.getInstance(context);
		// A second handler on the same application sees the rows the app writes.
		db = new DatabaseHandler(context);
	}

	private String label(int widgetId) {
		return ((TextView) shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.widget1label)).getText().toString();
	}

	private void broadcast(String action, Intent extras) {
		context.sendBroadcast(extras.setAction(action).setClass(context, ExampleAppWidgetProvider.class));
		// Idling delivers the broadcast to the provider before the test reads anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickingASoundSetsUpTheWidgetWhoseButtonPlaysIt() {
		int widgetId = shadowOf(widgets).createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		AppWidgetConfigure screen = Robolectric.buildActivity(AppWidgetConfigure.class, configure).setup().get();
		ListView list = screen.getListView();
		// Three sounds are offered; picking position 1 labels the widget Middle tone, returns
		// RESULT_OK with the widget id and stores the position 1 as a string.
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

		assertEquals("Middle tone", label(widgetId));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertEquals("1", db.getWidget(widgetId).getPozicija());

		shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The widget button plays through the static globalniPlayer, here raw sound2.
		assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
		assertEquals(R.raw.sound2, shadowOf(MediaPlayerClass.globalniPlayer).getSourceResId());
	}

	@Test
	public void updateRebuildsStoredWidgetsAndLeavesOthersAlone() {
		int stored = shadowOf(widgets).createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
		int bare = shadowOf(widgets).createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
		db.addWidget(new DatabaseElement(Integer.toString(stored), "2"));
		broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { stored, bare }));
		// The stored row's position 2 gives High tone, while the widget without a row keeps an
		// empty label.
		assertEquals("High tone", label(stored));
		assertEquals("", label(bare));
	}

	@Test
	public void removingAWidgetDeletesItsRows() {
		db.addWidget(new DatabaseElement("7", "0"));
		db.addWidget(new DatabaseElement("7", "1"));
		db.addWidget(new DatabaseElement("8", "1"));
		broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
		// Both rows for widget 7 are removed, and widget 8's row stays.
		assertNull(db.getWidget(7));
		assertNotNull(db.getWidget(8));
	}
}
