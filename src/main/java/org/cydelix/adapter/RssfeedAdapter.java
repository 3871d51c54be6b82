/*
 * Binds a list of RssFeedDetails to grid cells: getView inflates or reuses a song_gridview_items
 * cell, writes the item's title into it and hands the item's url to a shared ImageLoader, which
 * fills the cell's image.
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

import org.cydelix.java.RssFeedDetails;
import org.cydelix.lazy.ImageLoader;

public class RssfeedAdapter extends BaseAdapter{
    LayoutInflater inflater;
    List<RssFeedDetails>feedList;
    ImageLoader loader;
    Activity activity;

    public RssfeedAdapter(Activity act, List<RssFeedDetails> feedList){
        inflater = LayoutInflater.from(act);
        this.feedList = feedList;
        this.activity = act;
        // One loader is created per adapter and serves every row it draws.
        loader = new ImageLoader(act, 70, true);
    }



    @Override
    public int getCount() {
        return feedList.size();
    }

    @Override
    public Object getItem(int position) {
        return feedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Android passes a previous cell when it recycles one; a fresh cell is inflated only when
        // none is given.
        if(convertView == null)
            convertView = inflater.inflate(R.layout.song_gridview_items, parent, false);


        String urltitle = feedList.get(position).getTitle();

        TextView txtTitle = (TextView)convertView.findViewById(R.id.lcSongTitle);
        ImageView img =  (ImageView)convertView.findViewById(R.id.lcSongImage);

        // With a null title neither the text nor the image is set, so a recycled cell keeps
        // whatever it showed before.
        if(urltitle != null){
            txtTitle.setText(feedList.get(position).getTitle() + "");
            loader.DisplayImage(feedList.get(position).getUrl() +"", img);
        }

        return convertView;
    }
}
