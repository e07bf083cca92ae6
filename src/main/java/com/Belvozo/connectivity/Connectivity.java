/*
 * Fetches a URL's body as text over HttpURLConnection, asking for gzip and unwrapping it when the
 * server reports gzip, and records the outcome of each call in the public response field.
 * getStringData wraps getGZIPData: the inner method sets a status from the HTTP code or the
 * exception caught, then the wrapper overwrites it with STRING_DATA_OK or STRING_DATA_NULL.
 * Callers reading response after getStringData therefore see only those two values. The static
 * check asks the system connectivity service whether an active network is up or coming up.
 */
package com.Belvozo.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.BufferOverflowException;
import java.util.zip.GZIPInputStream;

import org.xml.sax.InputSource;

public class Connectivity {
	/**
	 * In milliseconds, applied separately to connecting and to each blocking read, so one call can
	 * wait longer than this in total.
	 */
	private static final int CONNECTION_TIMEOUT = 20000;//20 secs

	/**
	 * getGZIPData sets CONNECTION_OK, CONNECTION_BAD_REQUEST, URL_INCORRECT,
	 * CONNECTION_INTERNAL_SERVER_ERROR, CONNECTION_TIME_OUT or STRING_DATA_NOT_OK, and
	 * getStringData sets the two STRING_DATA results on top.
	 */
	public enum CONNECTION_RESPONSE {
		CONNECTION_OK, CONNECTION_BAD_REQUEST, CONNECTION_INTERNAL_SERVER_ERROR, CONNECTION_TIME_OUT, URL_INCORRECT, STRING_DATA_OK, STRING_DATA_NULL, STRING_DATA_NOT_OK
	}
	
	
	/**
	 * public data members
	 */
	public CONNECTION_RESPONSE response;
	
	// Check for internet connection
	public static boolean checkConnection(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cManager.getActiveNetworkInfo();
		// No active network gives null here and so false.
		if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}
	

	//Public API
	/********************************************/

	/**
	 * 
	 * getStringData(String url)
	 * 
	 * 
	 * @param url : url link to fetch the data from
	 * @return the response body, or null if it could not be fetched
	 */
	public String getStringData(String url)
	{
		
		Log.i("Connectivity","Entered getStringData() url"+url);
		
		// Every failure inside getGZIPData comes back as null, so its detailed status is replaced
		// below by STRING_DATA_NULL.
		String xmlData = getGZIPData(url);
		if (xmlData != null ) {
			response = CONNECTION_RESPONSE.STRING_DATA_OK;
			return xmlData;
		}
		else
		{
			response = CONNECTION_RESPONSE.STRING_DATA_NULL;
			return null;
		}
		
	}
	

	public String getGZIPData(String urlLink) {
		
		StringBuilder responseStrBuilder = new StringBuilder();
		HttpURLConnection urlConnection=null;
		String responseString;
		 
		try {
			URL url = new URL(urlLink);
	 
			// openConnection does not contact the server; the request goes out at getResponseCode,
			// where connect errors and timeouts surface.
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setReadTimeout(CONNECTION_TIMEOUT);
			urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
			// Setting Accept-Encoding by hand turns off the connection's own transparent
			// decompression, which is why the stream is wrapped in GZIPInputStream below.
			urlConnection.setRequestProperty("Accept-Encoding", "gzip");
			switch (urlConnection.getResponseCode()) {
			case 200://everything is OK
				this.response = CONNECTION_RESPONSE.CONNECTION_OK;
				InputStream inputStream = urlConnection.getInputStream();
				if ("gzip".equals(urlConnection.getContentEncoding())) {
					inputStream = new GZIPInputStream(inputStream);
				}
				// The InputSource only hands the same stream back through getByteStream; the bytes
				// are decoded by InputStreamReader with the platform default charset.
				InputSource is = new InputSource(inputStream);
				BufferedInputStream in = new BufferedInputStream(
						is.getByteStream());
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				// readLine drops line terminators and lines are appended without separators, so a
				// body of "a\nb" comes back as "ab".
				while (true) {
					String buffLine = r.readLine();
					if (buffLine == null) {
						break;
					}//Reads the available lines into responseStrBuilder variable
					responseStrBuilder.append(buffLine);
				}
				// Closing the outer buffered stream also closes the gzip and connection streams it
				// wraps.
				in.close();
				responseString = responseStrBuilder.toString(); // toString converts Stringbuilder into String
				break;
			case 400:
				this.response = CONNECTION_RESPONSE.CONNECTION_BAD_REQUEST;
				return null;
			case 404:
				this.response = CONNECTION_RESPONSE.URL_INCORRECT;
				return null;
			case 500:
				this.response = CONNECTION_RESPONSE.CONNECTION_INTERNAL_SERVER_ERROR;
				return null;
			// For an unlisted status code, response is set to STRING_DATA_NOT_OK.
			default:
				// Only 200, 400, 404 and 500 have their own status; a 302 or 503, for example,
				// ends here and yields null.
				this.response = CONNECTION_RESPONSE.STRING_DATA_NOT_OK;
				Log.i("Connectivity", "Error: unknown Response code"
						+ urlConnection.getResponseCode());
				Log.i("Connectivity", "Error: connectoion problem description:"
						+ urlConnection.getErrorStream());
				Log.i("Connectivity",
						"Error: connectoion response description:"
								+ urlConnection.getResponseMessage());
				return null;
			}
		} catch (BufferOverflowException e) {
			this.response = CONNECTION_RESPONSE.STRING_DATA_NOT_OK;
			e.printStackTrace();
			return null;
		} catch (SocketTimeoutException e) {
			this.response = CONNECTION_RESPONSE.CONNECTION_TIME_OUT;
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			this.response = CONNECTION_RESPONSE.STRING_DATA_NOT_OK;
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			this.response = CONNECTION_RESPONSE.STRING_DATA_NOT_OK;
			e.printStackTrace();
			return null;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		// Only reached from case 200, where responseString is always assigned; an empty body
		// yields "" rather than null.
		return responseString;
	}

}
