package com.Belvozo.common;

/**
 * One news item from the RSS feed: title, description and the enclosure image URL.
 */
public class NewsData {

	private String title;
	private String description;
	private String encloser;

	public NewsData() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEncloser() {
		return encloser;
	}

	public void setEncloser(String encloser) {
		this.encloser = encloser;
	}

}
