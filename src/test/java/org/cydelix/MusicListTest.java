/*
 * Exercises the local music list through the real views: which media-store entries are listed, how
 * the search box filters them, the long-press share flow, and the scan fragment's button size at
 * different display widths. Each test seeds the store before startApp, so the entries exist when
 * the app loads.
 */
package org.cydelix;

import static org.cydelix.MainActivityTest.addSongs;
import static org.cydelix.MainActivityTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.elvovik.tubemp3.R;

import java.io.File;

import org.cydelix.fragments.ScanLocalMusicFragment;
import org.cydelix.java.Song;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MusicListTest {

	@Test
	public void listsMusicOnlyAndSearchFiltersByTitle() throws Exception {
		addSongs("Lovely Day", "Blue Moon", "Talk Radio", "Endless LOVE");
		MainActivity activity = startApp().get();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ListView list = (ListView)activity.findViewById(R.id.localSongList);
		// Four entries are stored but three are listed, because "Talk Radio" is non-music.
		assertEquals(3, list.getAdapter().getCount());
		EditText search = (EditText)activity.findViewById(R.id.edit_search_music);
		search.setText("LOVE");
		// Filtering ignores case: "LOVE" keeps "Lovely Day" and "Endless LOVE" and drops "Blue
		// Moon".
		assertEquals(2, list.getCount());
		for(int i = 0; i < 2; i++)
			assertTrue(((Song)list.getItemAtPosition(i)).getTitle().toLowerCase().contains("love"));
		search.setText("");
		// Clearing the search restores all three rows.
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void emptyStoreLeavesListEmptyAndSearchWorks() throws Exception {
		MainActivity activity = startApp().get();
		ListView list = (ListView)activity.findViewById(R.id.localSongList);
		// With an empty store, no adapter is set at all.
		assertNull(list.getAdapter());
		((EditText)activity.findViewById(R.id.edit_search_music)).setText("x");
		// Typing a search creates an adapter even with nothing stored, and it holds zero rows.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void longPressInFilteredListSharesThatFile() throws Exception {
		addSongs("Lovely Day", "Blue Moon");
		MainActivity activity = startApp().get();
		((EditText)activity.findViewById(R.id.edit_search_music)).setText("moon");
		ListView list = (ListView)activity.findViewById(R.id.localSongList);
		// Taken from the filtered adapter, so position 0 is "Blue Moon", not the first stored
		// song.
		String file = ((Song)list.getAdapter().getItem(0)).getUri();
		// Called with a null view, so the listener must resolve the song from the position alone.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(new File(file).getName(), shadowOf(dialog).getTitle().toString());
		// Confirms the dialog belongs to the filtered song, not to "Lovely Day".
		assertTrue(file.contains("Blue Moon"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click's posted work run before the started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent under EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(file)), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void buttonSizeFollowsDisplayWidth() throws Exception {
		// At mdpi one dp is one pixel, so the fragment sees a 320 px display.
		RuntimeEnvironment.setQualifiers("w320dp-mdpi");
		ScanLocalMusicFragment fragment = (ScanLocalMusicFragment)startApp().get()
				.getSupportFragmentManager().findFragmentById(R.id.music_fragment);
		assertEquals(76, fragment.getBtnParams().width);
		RuntimeEnvironment.setQualifiers("w800dp-mdpi");
		// A second launch under the new qualifiers yields a new fragment, which must size its
		// button for 800 px.
		fragment = (ScanLocalMusicFragment)startApp().get()
				.getSupportFragmentManager().findFragmentById(R.id.music_fragment);
		assertEquals(150, fragment.getBtnParams().height);
	}
}
