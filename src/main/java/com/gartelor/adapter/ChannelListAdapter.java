/*
 * Supplies rows of playlist names to a list view and narrows them by a case-insensitive name
 * search. It keeps the full list plus a filtered list; getCount, getItem and getView read only the
 * filtered one, which filter rebuilds and updateChannelList resets.
 */
package com.gartelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartelor.indiatv.R;
import com.gartelor.model.Playlist;

import java.util.ArrayList;

/**
 * 
 * Adapter used to display list of searched channels. 
 */
public class ChannelListAdapter extends BaseAdapter {

	private ArrayList<Playlist> playlists;
	private ArrayList<Playlist> filteredPlaylists;
	private Context context;

	public ChannelListAdapter(ArrayList<Playlist> playlists, Context context) {
		this.playlists = playlists;
		// Both fields point to the same list object until filter first runs, so every entry shows
		// at the start.
		this.filteredPlaylists = playlists;
		this.context = context;
	}

	public void updateChannelList(ArrayList<Playlist> playlists) {
		this.playlists = playlists;
		this.filteredPlaylists = playlists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return filteredPlaylists.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredPlaylists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row's place in the filtered list, so it changes whenever filtering
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View playlistItem = convertView;

		// Reuse views if possible
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			playlistItem = inflater.inflate(R.layout.item_channel, null);
			TextView name = (TextView) playlistItem.findViewById(R.id.tv_name);
			playlistItem.setTag(new ViewHolder(name));
		}

		// Get view for row item
		ViewHolder holder = (ViewHolder) playlistItem.getTag();

		// Set values
		holder.name.setText(filteredPlaylists.get(position).getName());

		return playlistItem;
	}

	/**
	 * Search playlists method
	 */
	public void filter(String text) {
		// A fresh list is built so the full list is never altered; a null text throws at the
		// length check.
		filteredPlaylists = new ArrayList<Playlist>();

		// if search box is empty show all playlists, otherwise search
		if (text.length() == 0) {
			for (Playlist playlist : playlists) {
				filteredPlaylists.add(playlist);
			}
		} else {
			for (Playlist playlist : playlists) {
				// Both sides are lowercased, so "news" matches "NDTV News" but not "Sports".
				if (playlist.getName().toLowerCase().contains(text.toLowerCase())) {
					filteredPlaylists.add(playlist);
				}
			}
		}
		notifyDataSetChanged();
	}

	// Used to reuse views
	private final class ViewHolder {
		public TextView name;

		public ViewHolder(TextView name) {
			this.name = name;
		}
	}

}
