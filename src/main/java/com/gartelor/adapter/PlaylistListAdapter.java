/*
 * Feeds a list view with saved playlists and channels, each row showing a name, a type label and
 * an icon, and narrows the rows by a case-insensitive name search. The full list stays as given;
 * getCount, getItem and getView read only the filtered list, which filter rebuilds from the full
 * list and updatePlaylist replaces, dropping any search.
 */
package com.gartelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartelor.indiatv.R;
import com.gartelor.model.Playlist;

import java.util.ArrayList;

/**
 * 
 * Adapter used to display list of searched playlists. 
 */
public class PlaylistListAdapter extends BaseAdapter {

	private ArrayList<Playlist> playlists;
	private ArrayList<Playlist> filteredPlaylists;
	private Context context;

	public PlaylistListAdapter(ArrayList<Playlist> playlists, Context context) {
		this.playlists = playlists;
		// This is the same list object as playlists until the first filter call.
		this.filteredPlaylists = playlists;
		this.context = context;
	}

	public void updatePlaylist(ArrayList<Playlist> playlists) {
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
		// Ids follow the filtered position, so they shift whenever the search text changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View playlistItem = convertView;

		// Reuse views if possible
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			playlistItem = inflater.inflate(R.layout.item_playlist, null);
			TextView name = (TextView) playlistItem.findViewById(R.id.tv_name);
			TextView type = (TextView) playlistItem.findViewById(R.id.tv_type);
			ImageView icon = (ImageView) playlistItem.findViewById(R.id.iv_icon);
			// The holder keeps the three looked-up views on the row, so a recycled convertView
			// skips the findViewById calls.
			playlistItem.setTag(new ViewHolder(name, type, icon));
		}

		// Get view for row item
		ViewHolder holder = (ViewHolder) playlistItem.getTag();

		// Set values
		holder.name.setText(filteredPlaylists.get(position).getName());
		// The isChannel flag drives label, background colour and icon together: true gives the
		// channel string, green background and channel icon, false gives the playlist ones.
		holder.type.setText(filteredPlaylists.get(position).isChannel() ? R.string.channel : R.string.playlist);
		holder.type.setBackgroundResource(filteredPlaylists.get(position).isChannel() ? R.color.green_button_background : R.color.dark_background);
		holder.icon.setImageResource(filteredPlaylists.get(position).isChannel() ? R.drawable.ic_channel : R.drawable.ic_playlist);
		return playlistItem;
	}

	/**
	 * Search playlists method
	 */
	public void filter(String text) {
		// Rebuilt as a new list so playlists itself is untouched; passing null text throws at the
		// length check.
		filteredPlaylists = new ArrayList<Playlist>();

		// if search box is empty show all playlists, otherwise search
		if (text.length() == 0) {
			for (Playlist playlist : playlists) {
				filteredPlaylists.add(playlist);
			}
		} else {
			for (Playlist playlist : playlists) {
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
		public TextView type;
		public ImageView icon;

		public ViewHolder(TextView name, TextView type, ImageView icon) {
			this.name = name;
			this.type = type;
			this.icon = icon;
		}
	}
}
