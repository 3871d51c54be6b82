/*
 * Shared Robolectric helpers, plus a smoke test of the launch. addSongs seeds the shadow media
 * store, idleUntil pumps the main looper so work posted to it runs, and startApp launches
 * MainActivity and waits for its loading to finish. The other test classes import these helpers
 * statically. Songs must be added before startApp so they exist when the app reads the store.
 */
package org.cydelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.elvovik.tubemp3.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Puts songs in the media store (music unless the title starts with "Talk"). */
	public static void addSongs(String... titles) {
		for(String title : titles){
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, title);
			values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
			// A title starting with "Talk" is stored as non-music, so tests can check that such
			// entries are left out; "Talk Radio" is the case the tests use.
			values.put(MediaStore.Audio.Media.IS_MUSIC, title.startsWith("Talk") ? 0 : 1);
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	/** Runs the main looper until done holds, for up to five seconds. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms sleep give the five-second cap. On timeout it returns quietly, so
		// callers assert afterwards.
		for(int i = 0; i < 500 && !done.getAsBoolean(); i++){
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Launches the app as the launcher does and waits until the music list has loaded. */
	public static ActivityController<MainActivity> startApp() throws InterruptedException {
		// The package's launch intent gives the activity the same action and category the launcher
		// sends.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		// Relies on the app having shown a dialog while loading; the wait ends once that dialog
		// has been dismissed.
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return controller;
	}

	@Test
	public void startShowsRadioGridAndMusicList() throws Exception {
		addSongs("Lovely Day", "Blue Moon");
		MainActivity activity = startApp().get();
		GridView grid = (GridView)activity.findViewById(R.id.song_grid_view);
		ListView list = (ListView)activity.findViewById(R.id.localSongList);
		// Expects 80 cells in the radio grid and exactly one row per seeded song.
		assertEquals(80, grid.getAdapter().getCount());
		assertEquals(2, list.getAdapter().getCount());
	}
}
