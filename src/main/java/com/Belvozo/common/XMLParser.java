package com.Belvozo.common;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Fetches an RSS feed and parses it into a DOM Document. Runs on a worker thread.
 */
public class XMLParser {

	private static final String LOG_TAG = "XMLParser";
	private static final int CONNECTION_TIMEOUT = 20000;//20 secs

	public XMLParser() {
	}

	/**
	 * Returns the whole response body with its line breaks, or an empty string when the feed
	 * cannot be fetched.
	 */
	public String getXmlFromUrl(String url) {
		String xml = "";
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.setReadTimeout(CONNECTION_TIMEOUT);
			urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = urlConnection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				in.close();
				// Feeds are UTF-8 (the Arabic ones too) unless the server names another charset.
				String charset = "UTF-8";
				String contentType = urlConnection.getContentType();
				if (contentType != null && contentType.toLowerCase().contains("charset=")) {
					charset = contentType.substring(contentType.toLowerCase().indexOf("charset=") + 8).split(";")[0].replace("\"", "").trim();
				}
				xml = new String(out.toByteArray(), charset);
			} else {
				Log.e(LOG_TAG, "Response " + urlConnection.getResponseCode() + " for " + url);
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error fetching " + url + ": " + e.getMessage());
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return xml;
	}

	/**
	 * Parses the XML text into a Document. Text that cannot be parsed gives an empty Document, so
	 * the caller finds no items.
	 */
	public Document getDomElement(String xml) {
		Document doc = null;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			try {
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(xml));
				doc = db.parse(is);
			} catch (Exception e) {
				Log.e(LOG_TAG, "Error parsing feed: " + e.getMessage());
				doc = db.newDocument();
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error: " + e.getMessage());
		}
		return doc;
	}

}
