/*
 * Feeds a grid one cell per RadioStation, drawing its name and its drawable resource into the same
 * item layout the song list and the player screen use. Every call reads the given list directly,
 * so getCount and getView always reflect its current contents.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovik.tubemp3.R;

import java.util.List;

import org.cydelix.java.RadioStation;

/**
 * Grid adapter showing a name and image per station.
 */
public class RadioListAdapter extends BaseAdapter{
    LayoutInflater inflater;
    /**
     * Indexed directly by grid position; getItem and getView throw if the list shrinks while the
     * grid still holds the old count.
     */
    List<RadioStation> stations;

    public RadioListAdapter(Activity act, List<RadioStation> stations){
        inflater = LayoutInflater.from(act);
        this.stations = stations;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item click reports the tapped index as both position
        // and id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is safe to reuse here because both the title and the image are
        // overwritten for every position.
        if(convertView == null)
            convertView = inflater.inflate(R.layout.song_gridview_items, parent, false);

        RadioStation station = stations.get(position);
        ((TextView)convertView.findViewById(R.id.lcSongTitle)).setText(station.getName());
        ((ImageView)convertView.findViewById(R.id.lcSongImage)).setImageResource(station.getImage());
        return convertView;
    }
}
