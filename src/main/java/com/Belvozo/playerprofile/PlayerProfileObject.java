/*
 * Plain data holder for one player's profile. It keeps lists of stat rows and personal-info rows,
 * where each row pairs an enum kind with a display title and value, along with identifying strings
 * and a goalkeeper flag.
 */
package com.Belvozo.playerprofile;

import java.util.ArrayList;

public class PlayerProfileObject {

	/**
	 * One stat row: the enum says which statistic it is, and the two strings hold the label and
	 * value as display text.
	 */
	public static class PlayerStatClass {
		public PlayerStatTypeEnum statType;
		public String statTitle;
		public String statValue;
	}

	public static enum PlayerStatTypeEnum {
		GOALS, MATCHES, ASSISTS, SHOTS, SHOTS_ON_GOAL, PASSES, INTERCEPTIONS, BLOCKS, TACKLES, YELLOW_CARDS, RED_CARDS, FOULS_COMMITED, FOULS_CONCEDED, CROSSES, OFFSIDE, SAVES, CATCHES, SHOTS_FACED, SHOTS_ON_GOAL_FACED, GOALS_CONCEDED, PENALTY_KICKS_FACED, PENALTY_KICKS_SAVED, CLEAN_SHEETS
	}

	public static enum PersonalInfoEnum {
		TEAM, POSITION, BIRTH_PLACE, HEIGHT, WEIGHT, BIRTH_DATE, BIO
	}

	public static class PlayerPersonalInfoClass {
		public PersonalInfoEnum personalInfo;
		public String infoTitle;
		public String infoValue;
	}

	/**
	 * These have no initializer, so each list stays null until a caller assigns it.
	 */
	public ArrayList<PlayerStatClass> playerOverallStats, nonGoalieMatchStats,
			goalieMatchStats;
	public ArrayList<PlayerPersonalInfoClass> playerPersonalInfo;
	public String teamId, playerId, jerseyNo, playerName, desig;
	public boolean isGoalKeeper;
}
