/*
 * Groups the events of one subscription type under its ID; the setter stores the given list
 * itself, not a copy.
 */
package com.Belvozo.notificationmodule;

import java.util.ArrayList;

public class SubscriptionType
{
	private String _subscriptionID;
	private ArrayList <Event> _arrEvents; 
	
	public String get_subscriptionID() {
		return _subscriptionID;
	}
	public void set_subscriptionID(String _subscriptionID) {
		this._subscriptionID = _subscriptionID;
	}
	public ArrayList<Event> get_arrEvents() {
		return _arrEvents;
	}
	public void set_arrEvents(ArrayList<Event> _arrEvents) {
		this._arrEvents = _arrEvents;
	}
	
	
}
