package com.Belvozo.notificationmodule;

import java.util.ArrayList;

public class Leagues
{
	static Leagues _leaguesInstance; 
	/**
	 * Creates the single shared instance on first call. Its league list stays null until set.
	 */
	public static Leagues leaguesInstance()
	{
		if (_leaguesInstance == null)
		{
			_leaguesInstance = new Leagues();
		}
		
		return _leaguesInstance;
	}
	
	private ArrayList <Notification_League> _arrLeagues;
	
	private Leagues()
	{
		
	}

	public ArrayList<Notification_League> getArrLeagues() {
		return _arrLeagues;
	}

	public void setArrLeagues(ArrayList<Notification_League> _arrLeagues) {
		this._arrLeagues = _arrLeagues;
	}

}
