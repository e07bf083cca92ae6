/*
 * Downloads a team's text file, chosen by league id, team id and the app's language setting, and
 * turns it into position groups of players and a map of summary statistics; a separate player file
 * feeds a player profile. getTeamSquads builds the URL, checks connectivity and fetches the text.
 * It stores the text in data_Response, and getSquadeData then splits it into groups of player
 * maps. getTeamStats makes no request of its own: it parses whatever data_Response holds, so the
 * squad call has to run first on the same instance for stats to come back. Both parsers read
 * '&'-joined key=value pairs. Squads go through getPlayer_data and stats through SplitKeyValue,
 * and parse errors are printed and turned into a null result.
 */
package com.Belvozo.teamdetails;

import android.content.Context;
import android.util.Log;

import com.Belvozo.common.GlobalApplication;
import com.Belvozo.connectivity.Connectivity;
import com.Belvozo.matchdetails.SMCMatchDetailsParser;
import com.Belvozo.playerprofile.PlayerProfileObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class TeamDetailsDataAccess
{
	/**
	 * Result of the latest getSquadeData call, with one inner list per position group. Each call
	 * assigns a new list instead of clearing this one, so a list handed out earlier is not changed
	 * by a later parse.
	 */
	ArrayList<ArrayList<HashMap<String, Object>>> squadAarrayList = new ArrayList<ArrayList<HashMap<String, Object>>>();
	/**
	 * squadList points at the group the current player is added to while the flat layout is
	 * parsed.
	 */
	ArrayList<HashMap<String, Object>> squadList, profileList;
	private Context context;
	/**
	 * Raw text of the last squad download, kept so the stats parse can reuse it without a second
	 * request.
	 */
	String data_Response;
	/**
	 * Key/value pairs of the last squad response, as returned by getPlayer_data.
	 */
	Hashtable hashData;

	/**
	 * The context is needed for the connectivity checks in the two parse methods.
	 */
	public TeamDetailsDataAccess(Context context)
	{
		super();
		this.context = context;
	}

	/**
	 * Picks the English or Arabic league config list by the language flag and takes the entry at
	 * the currently selected league position. It then appends the ids: base B, league L and team 7
	 * give B (trimmed) + "L_team_7.txt".
	 */
	private String getTeamSquadsURL(String teamId, String leagueId)
	{
		String baseUrl = null;

		if (!GlobalApplication.getInstance().isArabicOn()) 
		{
			baseUrl = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}
		else 
		{
			baseUrl = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}

		String url = baseUrl.trim() + leagueId + "_team_" + teamId + ".txt";

		return url;
	}

	/**
	 * Produces the same URL as getTeamSquadsURL; the stats path passes it along, but
	 * parseTeamStats never requests it.
	 */
	private String getTeamStatsURL(String teamId, String leagueId)
	{
		String baseUrl = null;
		if (!GlobalApplication.getInstance().isArabicOn())
		{
			baseUrl = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}
		else 
		{
			baseUrl = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}

		String url = baseUrl.trim() + leagueId + "_team_" + teamId + ".txt";

		return url;
	}

	/**
	 * Returns the position groups, or null when there is no connection, the response is null or
	 * parsing throws.
	 */
	public ArrayList<ArrayList<HashMap<String, Object>>> getTeamSquads(String teamId, String leagueId)
	{
		String url = getTeamSquadsURL(teamId, leagueId);
		Log.d("Team Squad API", url);

		ArrayList<ArrayList<HashMap<String, Object>>> teamSquadList = null;

		try
		{
			teamSquadList = parseTeamSquads(url);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return teamSquadList;
	}

	/**
	 * Returns the stats map built from the stored squad response. It is null when offline, when no
	 * response is stored, or when a present stats entry has too few parts.
	 */
	public HashMap<String, String> getTeamStats(String teamId, String leagueId)
	{
		String url = getTeamStatsURL(teamId, leagueId);

		HashMap<String, String> teamStatsList = null;
		try
		{
			teamStatsList = parseTeamStats(url);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return teamStatsList;
	}

	/**
	 * The response is stored in data_Response before parsing, so a later parseTeamStats sees this
	 * download even if the squad parse fails.
	 */
	public ArrayList<ArrayList<HashMap<String, Object>>> parseTeamSquads(String url) throws Exception
	{
		if (!Connectivity.checkConnection(context)) 
		{
			return null;
		}
		data_Response = new Connectivity().getStringData(url);
		ArrayList<ArrayList<HashMap<String, Object>>> all_data_connectivity = null;
		all_data_connectivity = getSquadeData(data_Response);
		return all_data_connectivity;
	}

	// Stats come from the same response that was loaded by parseTeamSquads
	public HashMap<String, String> parseTeamStats(String url) throws Exception
	{
		HashMap<String, String> all_data_socer = null;
		if (!Connectivity.checkConnection(context))
		{
			return null;
		}
		all_data_socer = teamStats(data_Response);
		return all_data_socer;
	}

	/**
	 * Builds groups of player maps with keys squad_player, squad_player_code and squad_player_no,
	 * plus squad_pos on a group's first map. It returns null for a null response or on an
	 * exception, such as a missing static_pos key or a player entry with too few '^' fields. It
	 * returns an empty list when squad_list is absent.
	 */
	public ArrayList<ArrayList<HashMap<String, Object>>> getSquadeData(String result)
	{
		profileList = new ArrayList<HashMap<String, Object>>();
		squadAarrayList = new ArrayList<ArrayList<HashMap<String, Object>>>();
		if (result == null)
		{
			return null;
		}
		else 
		{
			try
			{
				hashData = getPlayer_data(result);

				if (hashData.containsKey("squad_list"))
				{

					// static_pos supplies the four group titles for the sectioned layout; it is
					// read before the layout is chosen, so its absence fails both layouts.
					String[] static_pos = split(hashData.get("static_pos").toString(), "|");

					Object data = hashData.get("squad_list");

					String rep_data = data.toString();

					// Two views of the same list: seperate_data keeps the '|' sections for the
					// sectioned layout, while squad_pls treats '|' and '~' alike as player
					// separators for the flat layout.
					String[] seperate_data = rep_data.split("[|]");

					String replace_data = rep_data.replace("|", "~");

					String[] squad_pls = replace_data.split("~");

					// String.split drops trailing empty parts, so a list made only of separators,
					// such as "~|~", gives length zero and no groups.
					if (squad_pls.length != 0)
					{
						// In this layout each player is name^code^number^position, with the
						// position code GK, D, MF or F in field 3. Players are filed into the four
						// groups by that code, and the first player of a group carries the header.
						if (squad_pls[0].length() == 0)
						{
							// A leading separator selects this flat layout: "|A^1^10^GK~B^2^5^D"
							// splits into "", "A^1^10^GK" and "B^2^5^D". The four fixed groups are
							// created even when empty, so indexes 0 to 3 always mean GK, D, MF and
							// F here.
							for (int i = 0; i < 4; i++)
							{
								squadAarrayList.add(new ArrayList<HashMap<String, Object>>());
							}
							// Starts at 1 to skip the empty part before the leading separator.
							for (int i = 1; i < squad_pls.length; i++)
							{
								HashMap<String, Object> squad_map = new HashMap<String, Object>();
								String[] squad_data = squad_pls[i].split("\\^");
								Log.d("squad_data",squad_data[0]);

								if (squad_data[3].equalsIgnoreCase("GK")) 
								{
									squad_map.put("squad_pos", "GoalKeeper");
								}
								else if (squad_data[3].equalsIgnoreCase("D")) 
								{
									squad_map.put("squad_pos", "Defender");
								}
								else if (squad_data[3].equalsIgnoreCase("MF")) 
								{
									squad_map.put("squad_pos", "Midfielder");
								}
								else if (squad_data[3].equalsIgnoreCase("F")) 
								{
									squad_map.put("squad_pos", "Forward");
								}
								else
								{
									// An unrecognised code keeps its raw text as the group title.
									squad_map.put("squad_pos", squad_data[3]);
								}
								squad_map.put("squad_player", squad_data[0]);
								squad_map.put("squad_player_code", squad_data[1]);
								squad_map.put("squad_player_no", squad_data[2]);
								// Upper-casing lets "gk" or "Mf" join the fixed groups; -1 means
								// the code is none of the four.
								int groupIndex = Arrays.asList("GK", "D", "MF", "F").indexOf(squad_data[3].toUpperCase());
								if (groupIndex >= 0)
								{
									squadList = squadAarrayList.get(groupIndex);
								}
								else
								{
									squadList = null;
									// Extra groups start at index 4 and are matched against the
									// title kept on their first map. So every later player with
									// code W, in any case, lands in the group the first W player
									// opened.
									for (int g = 4; g < squadAarrayList.size(); g++)
									{
										if (squad_data[3].equalsIgnoreCase(String.valueOf(squadAarrayList.get(g).get(0).get("squad_pos"))))
										{
											squadList = squadAarrayList.get(g);
										}
									}
									if (squadList == null)
									{
										squadList = new ArrayList<HashMap<String, Object>>();
										squadAarrayList.add(squadList);
									}
								}
								// Removing the key after it was set leaves the title on the first
								// map only, which is also what the extra-group search above relies
								// on.
								if (squadList.size() > 0)
								{
									squad_map.remove("squad_pos");
								}
								squadList.add(squad_map);

							}
						}
						else
						{
							// In the sectioned layout, '|' gives four sections in fixed order, '~'
							// separates the players within a section and '^' separates name, code
							// and number. For example, "A^1^10~B^2^1|C^3^4|D^4^8|E^5^9" gives a
							// first group of two players titled static_pos[0] in upper case. Fewer
							// than four sections or static_pos entries throws, and the method
							// returns null.
							String[] goal_keeper = seperate_data[0].split("[~]");
							String[] defenders = seperate_data[1].split("[~]");
							String[] midfielders = seperate_data[2].split("[~]");
							String[] forwards = seperate_data[3].split("[~]");

							// This local shadows the squadList field, so the field is left
							// untouched by this layout.
							ArrayList<HashMap<String, Object>> squadList = new ArrayList<HashMap<String, Object>>();
							for (int i = 0; i < goal_keeper.length; i++) 
							{
								HashMap<String, Object> squad_map = new HashMap<String, Object>();
								String[] squad_data = goal_keeper[i].split("\\^");

								// Only a section's first player gets the title, matching the flat
								// layout's header rule.
								if (i == 0) 
								{
									squad_map.put("squad_pos", static_pos[0].toUpperCase());
								}

								squad_map.put("squad_player", squad_data[0]);
								squad_map.put("squad_player_code", squad_data[1]);
								squad_map.put("squad_player_no", squad_data[2]);
								squadList.add(squad_map);
							}

							squadAarrayList.add(squadList);

							ArrayList<HashMap<String, Object>> squadList1 = new ArrayList<HashMap<String, Object>>();
							for (int i = 0; i < defenders.length; i++)
							{
								HashMap<String, Object> squad_map = new HashMap<String, Object>();
								String[] squad_data = defenders[i].split("\\^");

								if (i == 0) {
									squad_map.put("squad_pos", static_pos[1].toUpperCase());
								}
								squad_map.put("squad_player", squad_data[0]);
								squad_map.put("squad_player_code", squad_data[1]);
								squad_map.put("squad_player_no", squad_data[2]);
								squadList1.add(squad_map);
							}

							squadAarrayList.add(squadList1);
							ArrayList<HashMap<String, Object>> squadList2 = new ArrayList<HashMap<String, Object>>();
							for (int i = 0; i < midfielders.length; i++)
							{
								HashMap<String, Object> squad_map = new HashMap<String, Object>();
								String[] squad_data = midfielders[i].split("\\^");
								if (i == 0) {
									squad_map.put("squad_pos", static_pos[2].toUpperCase());
								}
								squad_map.put("squad_player", squad_data[0]);
								squad_map.put("squad_player_code", squad_data[1]);
								squad_map.put("squad_player_no", squad_data[2]);
								squadList2.add(squad_map);
							}
							squadAarrayList.add(squadList2);

							ArrayList<HashMap<String, Object>> squadList3 = new ArrayList<HashMap<String, Object>>();
							for (int i = 0; i < forwards.length; i++)
							{
								HashMap<String, Object> squad_map = new HashMap<String, Object>();
								String[] squad_data = forwards[i].split("\\^");
								if (i == 0) {
									squad_map.put("squad_pos", static_pos[3].toUpperCase());
								}
								squad_map.put("squad_player", squad_data[0]);
								squad_map.put("squad_player_code", squad_data[1]);
								squad_map.put("squad_player_no", squad_data[2]);

								squadList3.add(squad_map);
							}

							squadAarrayList.add(squadList3);
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}

		return squadAarrayList;
	}

	
	/**
	 * Splits on '&' and then on '=', storing key to value in a Hashtable. A later duplicate key
	 * replaces an earlier one, and a value that contains '=' keeps only the text up to the next
	 * '='. Unlike SplitKeyValue, it keeps the first pair.
	 */
	public Hashtable getPlayer_data(String result) {
		String[][] key_value = new String[split(result, "&").length][2];

		for (int i = 0; i < split(result, "&").length; i++) {
			String[] temp = split(split(result, "&")[i], "=");
			if (temp.length > 1) {
				key_value[i][0] = temp[0];
				key_value[i][1] = temp[1];
			}
		}

		Hashtable hash = new Hashtable();
		for (int i = 0; i < key_value.length; i++) {
			if (key_value[i].length > 1) {
				hash.put("" + key_value[i][0], "" + key_value[i][1]);
			}
		}

		return hash;
	}
	
	
	// Splits on a literal separator (no regex), keeping empty parts
	public String[] split(String val, String sep)
	{
		Vector nodes = new Vector();
		String separator = sep;
		// sep must not be empty: indexOf("") is 0, so the string would never shrink. Example:
		// split("a||b|", "|") gives "a", "", "b", "".
		int index = val.indexOf(separator);
		while (index >= 0)
		{
			nodes.addElement(val.substring(0, index));
			val = val.substring(index + separator.length());
			index = val.indexOf(separator);
		}

		// The text after the last separator is always added, so the result has at least one
		// element; with no separator it is the whole input.
		nodes.addElement(val);

		String[] result = new String[nodes.size()];
		if (nodes.size() > 0)
		{
			for (int loop = 0; loop < nodes.size(); loop++) {
				result[loop] = (String) nodes.elementAt(loop);
			}

			return result;
		}
		return result;
	}
	
	/**
	 * These static fields are shared by every instance; League_Result_Map and matchDetails keep
	 * the last stats parse across instances.
	 */
	static ArrayList<HashMap<String, Object>> teamsStatsArraylist = new ArrayList<HashMap<String, Object>>();
	static HashMap<String, Object> League_Result_Map;
	static ArrayList<String> teamsStatsDayaArrayList = new ArrayList<String>();
	static String[] matchDetails;
	
	/**
	 * Filled but never cleared, so keys from an earlier call on this instance stay when a later
	 * response lacks that entry. Every call returns this same map object.
	 */
	HashMap<String, String> statsDataMap = new HashMap<String, String>();

	static String[] stats_title = null;
	private String LOG_TAG = TeamDetailsDataAccess.class.getSimpleName();
	/**
	 * Reads up to six entries: the graph1 and graph2 title and data entries are '~' lists, and
	 * stats_title and stats_data are '|' sections. An entry that is present but too short throws,
	 * and the method returns null, although keys already written stay in statsDataMap.
	 */
	public HashMap<String, String> teamStats(String teamStatsResponse)
	{
		if (teamStatsResponse == null)
		{
			return null;
		}
		try
		{

			teamsStatsArraylist.clear();

			League_Result_Map = SplitKeyValue(teamStatsResponse);

			Log.d("League_Result_Map All Key", "" + League_Result_Map.keySet());
			if (League_Result_Map.containsKey("graph1_title"))
			{
				Log.d("graph1_title","graph1_title");

				Object PTitle = League_Result_Map.get("graph1_title");

				// Parts 0, 1, 2 and 4 are the wins, draws, losses and points titles; part 3 is not
				// read.
				String[] stats_title = PTitle.toString().split("[~]");

				statsDataMap.put("Wins_Title", stats_title[0]);
				statsDataMap.put("Draws_Title", stats_title[1]);
				statsDataMap.put("Losses_Title", stats_title[2]);
				statsDataMap.put("Points_Title", stats_title[4]);

			}
			if (League_Result_Map.containsKey("graph1_data"))
			{
				Log.d("graph1_data","graph1_data");

				Object PTitle = League_Result_Map.get("graph1_data");

				// "3~1~2~6~10" gives wins 3, draws 1, losses 2 and points 10. "3~1~2~6~" has only
				// four parts after split drops the trailing empty one, so index 4 throws.
				String[] stats_title = PTitle.toString().split("[~]");

				statsDataMap.put("Wins_Value", stats_title[0]);
				statsDataMap.put("Draws_Value", stats_title[1]);
				statsDataMap.put("Losses_Value", stats_title[2]);
				statsDataMap.put("Points_Value", stats_title[4]);

			}
			
			if (League_Result_Map.containsKey("graph2_title"))
			{
				Log.d("graph2_title","graph2_title");

				Object PTitle = League_Result_Map.get("graph2_title");

				String[] stats_title = PTitle.toString().split("[~]");

				statsDataMap.put("On Target_Title", stats_title[0]);
				statsDataMap.put("Off Target _Title", stats_title[1]);

			}
			if (League_Result_Map.containsKey("graph2_data"))
			{
				Log.d("graph2_data","graph2_data");

				Object PTitle = League_Result_Map.get("graph2_data");

				String[] stats_title = PTitle.toString().split("[~]");

				statsDataMap.put("On Target_Value", stats_title[0]);
				statsDataMap.put("Off Target _Value", stats_title[1]);

			}
			if (League_Result_Map.containsKey("stats_title"))
			{
				Log.d("stats_title","stats_title");

				Object sTitle = League_Result_Map.get("stats_title");

				// Section 1 is not read. Section 2 holds the bookings title, then '~', then the
				// yellow^red titles; section 3 needs at least four '~' parts for the passes title.
				String[] stats_title = sTitle.toString().split("[|]");

				String titleData = stats_title[0];

				String[] stats_title1 = titleData.toString().split("[~]");

				statsDataMap.put("Goals_Title", stats_title1[0]);

				String titleData1 = stats_title[2];

				String[] stats_title11 = titleData1.toString().split("[~]");

				statsDataMap.put("Bookings_Title", stats_title11[0]);

				String redYellow = stats_title11[1];

				String[] cards = redYellow.toString().split("[\\^]");

				statsDataMap.put("Yellow_Title", cards[0]);
				statsDataMap.put("Red_Title", cards[1]);


				String titleData12 = stats_title[3];

				String[] stats_title12 = titleData12.toString().split("[~]");

				statsDataMap.put("Passes_Title", stats_title12[3]);

			}
			
			if (League_Result_Map.containsKey("stats_data"))
			{
				Log.d("stats_data","stats_data");

				Object sTitle = League_Result_Map.get("stats_data");

				String[] stats_title = sTitle.toString().split("[|]");

				String titleData = stats_title[0];

				// In stats_data, sections 0 and 2 split on '^' rather than '~'. Section 0's first
				// part is goals, and section 2 "2^1" gives yellow 2 and red 1.
				String[] stats_title1 = titleData.toString().split("[\\^]");

				statsDataMap.put("Goals_Value", stats_title1[0]);


				String titleData1 = stats_title[2];

				String[] stats_title11 = titleData1.toString().split("[\\^]");

				statsDataMap.put("Bookings_Value", "Bookiong value");
				statsDataMap.put("Yellow_Value", stats_title11[0]);
				statsDataMap.put("Red_Value", stats_title11[1]);


				String titleData12 = stats_title[3];

				Log.d("stats titleData12", titleData12);

				String[] stats_title12 = titleData12.toString().split("[~]");

				// Only the passes value has a fallback: fewer than four '~' parts store "0"
				// instead of failing.
				if (stats_title12.length > 3) 
				{
					statsDataMap.put("Passes_Value", stats_title12[3]);
				}
				else 
				{
					statsDataMap.put("Passes_Value", "0");
				}

			}


		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		return statsDataMap;
	}
	
	
	
	
	
	// Parses "key=value" pairs joined by '&'; the first pair is skipped
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static HashMap SplitKeyValue(String Parese_data)
	{
		// Example: "x&a=1&b&c=2=3" gives a=1, b=NA and c=2. A pair like "a=" also becomes NA,
		// because split drops the trailing empty part.
		HashMap<String, Object> tempmap = new HashMap<String, Object>();
		try
		{
			// Keeps the split pairs in the static matchDetails. A null input throws here, and an
			// empty map is returned.
			matchDetails = Parese_data.split("&");

			int matchLengths = matchDetails.length;

			for (int i = 1; i < matchLengths; i++)
			{
				String[] KeyValue = matchDetails[i].split("=");

				if (KeyValue.length > 1) 
				{
					tempmap.put(KeyValue[0], KeyValue[1]);
				}
				else
				{
					tempmap.put(KeyValue[0], "NA");
				}
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return tempmap;
	}
	
	public class SquadPlayer
	{
		String playerId;
		String playerName;
		String jerseyNo;
	}
	
	/**
	 * Same base URL choice as the team URL, without trimming: base B, league code L and player 7
	 * give B + "L_player_7.txt".
	 */
	private String getPlayerProfileURL(String playerId, String leagueCode)
	{
		String url = null ;
		
		if (!GlobalApplication.getInstance().isArabicOn())
		{
			 url = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}
		else 
		{
			 url = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}
		
	     url += leagueCode + "_player_" + playerId + ".txt";
	    
		return url;
	}
	
	/**
	 * Returns null when the parser call throws; this path makes no connectivity check.
	 */
	public PlayerProfileObject getPlayerProfileForPlayerId(String playerId, String leagueCode)
	{
		String playerProfileUrl = getPlayerProfileURL(playerId, leagueCode);
		PlayerProfileObject playerProfile = null;
		try
		{
			playerProfile = parsePlayerProfileDataNew(playerProfileUrl,context);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return playerProfile;
	}
	
	/**
	 * Passes the URL and a new empty profile to SMCMatchDetailsParser and returns that same object
	 * afterwards, so any data must be written into it by the parser. The context argument is not
	 * read.
	 */
	private PlayerProfileObject parsePlayerProfileDataNew(String playerProfileUrl,Context context) throws Exception
	{
		PlayerProfileObject playerProfileObj = new PlayerProfileObject();
		
		SMCMatchDetailsParser.updatePlayerProfileObjWithProfileNOverallStats(playerProfileUrl, playerProfileObj);
		
		return playerProfileObj;
	}
}
