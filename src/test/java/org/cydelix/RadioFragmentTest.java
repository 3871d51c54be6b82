/*
 * Checks the radio grid: choosing the first action-bar navigation item loads all stations, and a
 * new activity shows the last chosen category before any navigation callback. It also checks that
 * the grid's column count follows the display width.
 */
package org.cydelix;

import static org.cydelix.MainActivityTest.startApp;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.elvovik.tubemp3.R;

import org.cydelix.java.RadioStation;
import org.cydelix.java.SongsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

	@Test
	public void choosingMp3FillsGridWithAllStations() throws Exception {
		MainActivity activity = startApp().get();
		// Index 0 selects the category expected to list all 80 stations.
		activity.getActionBar().setSelectedNavigationItem(0);
		GridView grid = (GridView)activity.findViewById(R.id.song_grid_view);
		assertEquals(80, grid.getCount());
		RadioStation last = (RadioStation)grid.getItemAtPosition(79);
		// The last position holds the same station whose URL the player test streams.
		assertEquals("http://193.110.17.113:8000", last.getUrl());
		// Builds cell 22 straight from the adapter with no recycled view, so it works even when
		// that cell is off screen.
		TextView name = (TextView)grid.getAdapter().getView(22, null, grid).findViewById(R.id.lcSongTitle);
		// The 23rd station's name must equal the SongsManager constant.
		assertEquals(SongsManager.RAP_MUSIC, name.getText().toString());
	}

	@Test
	public void recreatedFragmentShowsLastChosenCategory() throws Exception {
		startApp().get().getActionBar().setSelectedNavigationItem(0);
		// Created and started but not yet laid out, so the action bar has chosen nothing.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).create().start().get();
		GridView grid = (GridView)again.findViewById(R.id.song_grid_view);
		assertEquals(80, grid.getAdapter().getCount());
	}

	@Test
	public void columnsFollowDisplayWidth() throws Exception {
		// A display narrower than one cell still gets one column.
		RuntimeEnvironment.setQualifiers("w100dp-mdpi");
		assertEquals(1, ((GridView)startApp().get().findViewById(R.id.song_grid_view)).getNumColumns());
		RuntimeEnvironment.setQualifiers("w800dp-mdpi");
		// An 800 px wide mdpi display gives five columns.
		assertEquals(5, ((GridView)startApp().get().findViewById(R.id.song_grid_view)).getNumColumns());
	}
}
