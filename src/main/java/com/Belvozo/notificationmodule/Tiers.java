/*
 * Keeps one shared list of notification tiers for the whole process behind a private constructor.
 */
package com.Belvozo.notificationmodule;

import java.util.ArrayList;

public class Tiers
{
	static Tiers _tiersInstance; 
	/**
	 * Creates the instance on the first call; its tier list stays null until set_lstTiers is
	 * called.
	 */
	public static Tiers tiersInstance()
	{
		if (_tiersInstance == null)
		{
			_tiersInstance = new  Tiers ();;
		}
		
		return _tiersInstance;
	}
	
	private ArrayList <Notification_Tier> _lstTiers;
	
	private Tiers()
	{
		
	}

	public ArrayList<Notification_Tier> get_lstTiers() {
		return _lstTiers;
	}

	public void set_lstTiers(ArrayList<Notification_Tier> _lstTiers) {
		this._lstTiers = _lstTiers;
	}
	
	

}
