/*
 * Plain holder for one video's fields, set and read through its accessors; it has no checks or
 * logic, so any field never set stays null.
 */
package com.Belvozo.common;

/**
 * One video from the CASS league videos feed: category, title, video and thumbnail URLs, and the
 * match it belongs to. category_id is 1 goals, 2 bookings, 3 highlights, 4 miscellaneous.
 */
public class CasseVideo {

	private String category;
	/**
	 * Stays 0 until setCategory_id is called, which matches none of the four category codes.
	 */
	private int category_id;
	private String title;
	private String url;
	private String thumbnail_url;
	private String match_name;
	/**
	 * Kept as text as given; nothing here parses it into a number.
	 */
	private String match_mins;
	/**
	 * Stored as a plain string; no date format is checked or applied here.
	 */
	private String match_date;

	public CasseVideo() {
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public void setThumbnail_url(String thumbnail_url) {
		this.thumbnail_url = thumbnail_url;
	}

	public String getMatch_name() {
		return match_name;
	}

	public void setMatch_name(String match_name) {
		this.match_name = match_name;
	}

	public String getMatch_mins() {
		return match_mins;
	}

	public void setMatch_mins(String match_mins) {
		this.match_mins = match_mins;
	}

	public String getMatch_date() {
		return match_date;
	}

	public void setMatch_date(String match_date) {
		this.match_date = match_date;
	}

}
