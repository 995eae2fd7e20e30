/*
 * Data holder for one saved entry: a display name, a url, and a flag that tells a single playable
 * channel apart from a playlist that must be downloaded and parsed.
 */
package com.gartelor.model;

import java.io.Serializable;

/**
 * 
 * A saved playlist (M3U address) or channel. Stored by Gson and passed in intent extras.
 * 
 */
public class Playlist implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String url;
	private boolean isChannel;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isChannel() {
		return isChannel;
	}

	public void setChannel(boolean isChannel) {
		this.isChannel = isChannel;
	}
}
