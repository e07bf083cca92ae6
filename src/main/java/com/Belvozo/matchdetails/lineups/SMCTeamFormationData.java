/*
 * Public mutable holder for one team's lineup: team identity, formation style and coach, the
 * starting players with position and integer x/y values, and the bench substitutes with name and
 * jersey number.
 */
package com.Belvozo.matchdetails.lineups;

import java.util.ArrayList;

public class SMCTeamFormationData 
{
	public String 				teamId ;
	public String				teamName ;
	public String 				formationStyle ;
	public String				coachName ;
	
	public ArrayList<Player>	players ;
	public ArrayList<Substitute> substitutes ;
	
	public static class Player
	{
		public String	playerId ;
		public String	playerName ;
		public String	jerseyNumber ;
		public String	positionName ;
		public int		x ;
		public int		y ;
	}
	
	/**
	 * Element type of the list shown by the substitution adapter.
	 */
	public static class Substitute
	{
		public String playerId ;
		public String playerName ;
		public String jerseyNumber ;
	}
}
