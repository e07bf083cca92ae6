/*
 * Pairs a tier number with the subscription types offered in that tier; the setter keeps the
 * caller's list itself, so later changes to that list show through the getter.
 */
package com.Belvozo.notificationmodule;

import java.util.ArrayList;

public class Notification_Tier
{
	private ArrayList <SubscriptionType> _arrSubscriptionType;
	private String _tierNumber;
	public ArrayList<SubscriptionType> get_arrSubscriptionType() {
		return _arrSubscriptionType;
	}
	public void set_arrSubscriptionType(ArrayList<SubscriptionType> _arrSubscriptionType) {
		this._arrSubscriptionType = _arrSubscriptionType;
	}
	public String get_tierNumber() {
		return _tierNumber;
	}
	public void set_tierNumber(String _tierNumber) {
		this._tierNumber = _tierNumber;
	}
	
	
}
