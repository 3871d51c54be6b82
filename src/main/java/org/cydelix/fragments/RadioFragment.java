/*
 * Shows radio stations in a grid, chosen through action-bar list navigation. onAttach installs the
 * navigation list from radioStations. Each selection is saved in the static LAST_SELECTED_NAV and
 * passed to updateUI, which fetches that category's stations from SongsManager, stores them in the
 * static stationsList and binds them to the grid built in onCreateView. onActivityCreated replays
 * a saved selection once the view exists. A click starts RadioPlayerActivity when the network is
 * up; otherwise it shows an alert.
 */
package org.cydelix.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.elvovik.tubemp3.R;

import java.util.List;

import org.cydelix.adapter.RadioListAdapter;
import org.cydelix.java.InternetConnection;
import org.cydelix.java.RadioStation;
import org.cydelix.java.SongsManager;
import org.cydelix.java.ViewUtils;
import org.cydelix.strPlayer.RadioPlayerActivity;

public class RadioFragment extends Fragment implements AdapterView.OnItemClickListener, ActionBar.OnNavigationListener{
	public static final String ACTION = "radio_list";
	public static List<RadioStation>stationsList;
	private RadioListAdapter adapter;
	private GridView radioStationsListView;
	/**
	 * -1 means nothing has been selected yet; being static, the value outlives this fragment
	 * instance.
	 */
	private static int LAST_SELECTED_NAV = -1;
	
	
	/**
	 * Navigation entries; the selected index is passed to SongsManager.getRadioStations, which
	 * looks the name up in this array.
	 */
	public static String[] radioStations = {
		"Mp3",
	};
	
	@Override
	public void onAttach(Activity activity) {
		setUpAction(activity);
		super.onAttach(activity);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(LAST_SELECTED_NAV == -1){
			return;
		}else{
			// A newly created view has no adapter, so the grid is rebuilt for the selection made
			// earlier.
			updateUI(LAST_SELECTED_NAV);
		}
		
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listview, container, false);
		radioStationsListView = (GridView)view.findViewById(R.id.song_grid_view);
		radioStationsListView.setNumColumns(ViewUtils.getInstance().getNoOfColumns(getActivity()));
		
		return view;
	}
	

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
		// The clicked grid position goes out as the "position" extra under ACTION; with no
		// connection nothing is started and the alert is shown instead.
		if(InternetConnection.checkNetworkConnection(getActivity())){
			Intent i = new Intent(getActivity(), RadioPlayerActivity.class);
			i.setAction(ACTION);
			i.putExtra("position", arg2);
			startActivity(i);
		}else
			showDialog(getActivity());
		
	}
	
	private void setUpAction(Activity activity){
		ArrayAdapter<String> navigator_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, radioStations);
		ActionBar actionBar = activity.getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(navigator_adapter, this);
	}


	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		LAST_SELECTED_NAV = itemPosition;
		updateUI(itemPosition);
		// Returning false tells the action bar the event was not handled.
		return false;
	}
	
	
	/**
	 * Needs radioStationsListView from onCreateView. Each call builds a new station list and
	 * adapter, and replaces the shared stationsList.
	 */
	private void updateUI(int position){
		SongsManager manager = new SongsManager();
		stationsList = manager.getRadioStations(position);
		adapter = new RadioListAdapter(getActivity(), stationsList);
		radioStationsListView.setAdapter(adapter);
		radioStationsListView.setOnItemClickListener(this);
	}
	
	
	public static void showDialog(Activity c){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage("It seems like your internet connection is not active\nEnable it..");
		builder.setTitle("Caution");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		AlertDialog alertDialog = builder.create();
        alertDialog.show();
	}
}
