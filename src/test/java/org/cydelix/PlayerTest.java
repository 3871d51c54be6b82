/*
 * Drives playback end to end with Robolectric's shadow MediaPlayer. A tap in the radio grid or the
 * local list must request the right player activity, which the test then builds from the captured
 * intent. Each test checks the title shown, the data source given to MediaPlayer and the player's
 * state. Every player created is recorded in order, so the latest one can be inspected.
 */
package org.cydelix;

import static org.cydelix.MainActivityTest.addSongs;
import static org.cydelix.MainActivityTest.idleUntil;
import static org.cydelix.MainActivityTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovik.tubemp3.R;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.java.Song;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.cydelix.strPlayer.RadioPlayerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * A new instance per test, so players from earlier tests never leak into last().
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void declareMedia() {
		// Supplies empty media info for every source, so the shadow player accepts whatever data
		// source the app sets.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Records each new player's shadow in creation order.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** Starts the activity that the app asked for and waits until its player has prepared. */
	private ActivityController<? extends RadioPlayerActivity> startPlayer(MainActivity from,
			Class<? extends RadioPlayerActivity> expected) throws Exception {
		// Robolectric only records the started intent; the activity is not created until it is
		// built below.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Proves that a local song opens LocalMusicPlayerActivity and a station opens the base
		// class.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<? extends RadioPlayerActivity> player = Robolectric.buildActivity(expected, intent).setup();
		// Preparation is asynchronous, so the looper is pumped until onPrepared has called start.
		idleUntil(() -> last().getState() == State.STARTED);
		assertEquals(State.STARTED, last().getState());
		return player;
	}

	private ShadowMediaPlayer last() {
		// Throws if no player was created, which fails the test at once.
		return players.get(players.size() - 1);
	}

	@Test
	public void tappingStationPlaysItAndLeavingReleases() throws Exception {
		MainActivity activity = startApp().get();
		GridView grid = (GridView)activity.findViewById(R.id.song_grid_view);
		// Taps the last of the 80 cells with a null view, passing 79 as both position and id.
		grid.performItemClick(null, 79, 79);
		ActivityController<? extends RadioPlayerActivity> player = startPlayer(activity, RadioPlayerActivity.class);
		assertEquals(RadioFragment.stationsList.get(79).getName(),
				((TextView)player.get().findViewById(R.id.lcSongTitle)).getText().toString());
		// The station's URL reaches the player as its data source unchanged.
		assertEquals(DataSource.toDataSource("http://193.110.17.113:8000"), last().getDataSource());
		player.destroy();
		// Destroying the activity must release the player, which the shadow reports as END.
		assertEquals(State.END, last().getState());
	}

	@Test
	public void tappingStationWithoutNetworkShowsCaution() throws Exception {
		MainActivity activity = startApp().get();
		// No active network, so checkNetworkConnection returns false from here on.
		shadowOf((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((GridView)activity.findViewById(R.id.song_grid_view)).performItemClick(null, 3, 3);
		// The warning appears as an alert dialog, checked by its title.
		assertEquals("Caution", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// No player activity was requested, so nothing plays while offline.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tappingSongInFilteredListPlaysThatSong() throws Exception {
		addSongs("Lovely Day", "Blue Moon");
		MainActivity activity = startApp().get();
		((EditText)activity.findViewById(R.id.edit_search_music)).setText("moon");
		ListView list = (ListView)activity.findViewById(R.id.localSongList);
		// Taken from the filtered list, so the player must be given this song's path.
		String file = ((Song)list.getItemAtPosition(0)).getUri();
		list.performItemClick(null, 0, 0);
		ActivityController<? extends RadioPlayerActivity> player = startPlayer(activity, LocalMusicPlayerActivity.class);
		assertEquals("Blue Moon", ((TextView)player.get().findViewById(R.id.lcSongTitle)).getText().toString());
		// The song's file path reaches MediaPlayer as given.
		assertEquals(DataSource.toDataSource(file), last().getDataSource());
	}
}
