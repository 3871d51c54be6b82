/*
 * An immutable value holder. Its image is a drawable resource id that the adapter and the player
 * pass straight to setImageResource.
 */
package org.cydelix.java;

/**
 * One station of a category: its display name, stream URL and drawable.
 */
public class RadioStation {
	private String name;
	private String url;
	/**
	 * A resource id, not a bitmap or a URL.
	 */
	private int image;

	public RadioStation(String name, String url, int image) {
		this.name = name;
		this.url = url;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public int getImage() {
		return image;
	}
}
