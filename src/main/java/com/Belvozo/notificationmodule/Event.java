package com.Belvozo.notificationmodule;

/**
 * Holds one alert event of a subscription type: its ID and its English and Arabic names. The
 * Arabic name may stay null, and the adapter then shows the English one.
 */
public class Event
{
	private String _eventID;
	private String _eventName;
	private String _eventNameAR;
	
	public String get_eventID() {
		return _eventID;
	}
	public void set_eventID(String _eventID) {
		this._eventID = _eventID;
	}
	public String get_eventName() {
		return _eventName;
	}
	public void set_eventName(String _eventName) {
		this._eventName = _eventName;
	}
	public String get_eventNameAR() {
		return _eventNameAR;
	}
	public void set_eventNameAR(String _eventNameAR) {
		this._eventNameAR = _eventNameAR;
	}
	
}
