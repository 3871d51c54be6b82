/*
 * Feeds a list view one row per Song, inflating the shared grid-item layout and filling only its
 * title text. Rows are recycled through convertView, and clearAll both empties the list and tells
 * the view to redraw.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvovik.tubemp3.R;

import java.util.List;

import org.cydelix.java.Song;

/**
 * List adapter showing a title per song. The list is kept by reference, not copied.
 */
public class LocalSongListAdapter extends BaseAdapter{
    LayoutInflater inflater;
    List<Song> songs;

    public LocalSongListAdapter(Activity act, List<Song> songs){
        inflater = LayoutInflater.from(act);
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names a row slot, not a particular song.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled row is offered; a reused row keeps its old image, since
        // only the title is rewritten.
        if(convertView == null)
            convertView = inflater.inflate(R.layout.song_gridview_items, parent, false);

        ((TextView)convertView.findViewById(R.id.lcSongTitle)).setText(songs.get(position).getTitle());
        return convertView;
    }

    public void clearAll() {
        // This empties the caller's own list as well. notifyDataSetChanged then makes the view ask
        // getCount again and show zero rows.
        songs.clear();
        notifyDataSetChanged();
    }
}
