/*
 * Lists the device's music from MediaStore and filters it by title as the user types. A tap opens
 * LocalMusicPlayerActivity and a long-press opens a LongClickDialog. onActivityCreated creates the
 * MediaPlayer and starts LoadTrackList; its background step fills the static songList, and its
 * result binds the ListView through updateUI. Search results are built from songList, and a
 * clicked row is mapped back to its index there before launch. onDetach clears the adapter and
 * releases the player.
 */
package org.cydelix.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elvovik.tubemp3.R;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.adapter.LocalSongListAdapter;
import org.cydelix.java.Song;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.cydelix.viewscomponents.LongClickDialog;

public class ScanLocalMusicFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

	public static final String ACTION = "local_playlist";
	private ListView localSongList;
	private EditText searchItem;
	public static List<Song> songList;
	private LocalSongListAdapter adapter;
	private MediaPlayer mediaPlayer;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The player created here is used by playSong and released in onDetach.
		mediaPlayer = new MediaPlayer();
	    new LoadTrackList().execute();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.scan_lm_activity_layout, container, false);
		localSongList = (ListView)view.findViewById(R.id.localSongList);
		searchItem = (EditText)view.findViewById(R.id.edit_search_music);
		searchItem.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// Every edit refilters, so the list follows each keystroke.
				setSearchSong(arg0.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		return view;
	}
	
	
	
	
	public void setSearchSong(String songName) {
		// Nothing to filter until the background load has assigned songList
		if(songList == null)
			return;
		// Case-insensitive substring match on the title: typing "lov" keeps "Love Song", and an
		// empty query keeps every song because indexOf of an empty string is 0.
		List<Song> searchMusicList = new ArrayList<Song>();
		for (Song song : songList) {
			if (song.getTitle().toLowerCase().indexOf(songName.toLowerCase()) != -1) {
				searchMusicList.add(song);
			}
		}
		// Only the adapter is replaced; listeners already set on the ListView by updateUI stay
		// attached.
		adapter = new LocalSongListAdapter(getActivity(), searchMusicList);
		localSongList.setAdapter(adapter);
	}
	
	
	class LoadTrackList extends AsyncTask<Void, Void, List<Song>>{

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected List<Song> doInBackground(Void... params) {
			// Assigning the static field here is what lets setSearchSong and onItemClick see the
			// loaded tracks.
			songList = getTrackList();
			return songList;
		}

		@Override
		protected void onPostExecute(List<Song> result) {
			if(dialog.isShowing())
				dialog.dismiss();
			// An empty result leaves the list with no adapter and no click listeners.
			if(result.size() > 0)
				updateUI(result);
			super.onPostExecute(result);
		}
	}
	
	@SuppressWarnings("deprecation")
	private List<Song> getTrackList() {
		List<Song> songList = new ArrayList<Song>();

		String[] projection = new String[] {
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.TITLE
		};

		// Keeps only rows that MediaStore flags as music.
		String selection = "is_music!=0";
		String sortOrder = null;
		Cursor cursor = getActivity().managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortOrder +" ASC");

		// On an empty cursor isAfterLast is already true, so the loop is skipped and an empty list
		// is returned.
		cursor.moveToFirst();
		// Now loop through the data
		while (!cursor.isAfterLast()) {
			Song song = new Song();
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
	        song.setTitle(cursor.getString(columnIndex));
	        columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
	        // The DATA column holds the file path, which is stored as the song's uri for playback
	        // and for the long-click dialog.
	        song.setUri(cursor.getString(columnIndex));

	        songList.add(song);
			cursor.moveToNext();
		}

		return songList;
	}
	
	public void updateUI(List<Song>result){
		adapter = new LocalSongListAdapter(getActivity(), result);
		localSongList.setAdapter(adapter);
		localSongList.setOnItemClickListener(this);
		localSongList.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
		Intent intent = new Intent(getActivity(), LocalMusicPlayerActivity.class);
		intent.setAction(ACTION);
		// indexOf turns the clicked item into its index in the full songList, so a filtered row
		// still sends the full-list position: if a filter keeps only the fifth song, clicking its
		// row sends 4.
		intent.putExtra("position", songList.indexOf(arg0.getItemAtPosition(arg2)));
		startActivity(intent);
	}
	
	
	
	// Play the song at the given position
	public void playSong(int position) {
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// A failure to set the source is only printed; preparation is still requested, and start
		// runs once onPrepared fires.
		try {
			mediaPlayer.setDataSource(getActivity(), Uri.parse(songList.get(position).getUri()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		mediaPlayer.prepareAsync();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {

				mediaPlayer.start();
			}
		});
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		// Returns false, so the long press is reported as not consumed.
		new LongClickDialog(getActivity(), ((Song)arg0.getItemAtPosition(arg2)).getUri()).showDialog();
		return false;
	}
	
	
	@SuppressWarnings("deprecation")
	public LinearLayout.LayoutParams getBtnParams(){
		DisplayMetrics dm = new DisplayMetrics();
	    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int width = dm.widthPixels;
	    LinearLayout.LayoutParams params;
	    if(width <= 480){
	       // The square side is a quarter of the screen width after taking off 16 px: a 480 px
	       // screen gives (480-16)/4 = 116, while wider screens get a fixed 150 px.
	       int dimen = ((width-16)/4);
	       params = new LinearLayout.LayoutParams(dimen,dimen);
	       Log.i("dimen", dimen+"");
	    }else{
	    	 params = new LinearLayout.LayoutParams(150,150);
	    }
		return params;
	}
	
	@Override
	public void onDetach() {
		// The adapter is only set once tracks were found
		if(adapter != null)
			adapter.clearAll();
		// Release frees the player's resources; it cannot be used again after this.
		if(mediaPlayer != null)
			mediaPlayer.release();
		super.onDetach();
	}

}
