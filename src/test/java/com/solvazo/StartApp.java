/*
 * Needs only the manifest and resources. The launch intent gives a class name, which is loaded and
 * checked to be an Activity. After setup and an idle, the decor view has its full size and is
 * drawn with native graphics.
 */
package com.solvazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, the Android host here: mvn -B test -Dtest=StartApp. It is
 * left out of the plain test run. It opens the manifest's launcher activity as Android would,
 * does the device's part (Host), saves the screen to target/screen.png and
 * prints the title and the sound names shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.prepare();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// A launcher that is not an Activity fails here with ClassCastException.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// setup has already measured and laid out the decor view; a zero size would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must exist.
		try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}

		System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		// Counts only the children laid out, which may be fewer than the adapter's items.
		for (int i = 0; i < grid.getChildCount(); i++)
			System.out.println("Sound: " + ((Button) grid.getChildAt(i).findViewById(R.id.more_options)).getText());
		System.out.println("Screen saved to target/screen.png");
	}
}
