/*
 * Fetches a league schedule feed over the network and turns its JSON into a LeagueScheduleMatch
 * holding feed-level header values plus lists of Match objects. The live method reads one flat
 * "matches" array. The results method reads a "matches" object with separate "fixtures" and
 * "results" arrays. Both methods first check connectivity through the static context that
 * getInstance stores, so getInstance must be called before either method is used. Each match entry
 * is copied field by field, with missing keys defaulting to empty strings or false. In the live
 * list and the results list, own-goal scorers are then moved to the other side's scorer array.
 */
package com.Belvozo.leaguedetails.schedule;

import android.content.Context;

import com.Belvozo.connectivity.Connectivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no per-call state of its own, so one shared instance serves every caller; the only mutable
 * state is the static context.
 */
public class LeagueScheduleParser {

    private static final String LOG_TAG = LeagueScheduleParser.class.getSimpleName();
    /**
     * Read by both parse methods for the connectivity check, and replaced on every getInstance
     * call, so the most recent caller's context is the one in use.
     */
    static Context context;

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static LeagueScheduleParser singleton;

    /**
     * Private so that instances are only obtained through getInstance.
     */
    private LeagueScheduleParser() {

    }

    /**
     * Stores ctx before the null check, so even callers that get the existing instance refresh the
     * context the parse methods will use.
     */
    public static LeagueScheduleParser getInstance(Context ctx) {
        context = ctx;
        if (singleton == null) {
            singleton = new LeagueScheduleParser();
        }
        return singleton;
    }

    /*
            Populating Live Schedule here.
     */
    public LeagueScheduleMatch parseLeagueScheduleLive(String jsonUrl) throws JSONException {

        //If there is no internet connectivity
        if( !Connectivity.checkConnection(context)) {
            // A null result means no connection; callers get the same null for an empty response,
            // so they cannot tell the two cases apart from the return value.
            return null;
        }

        Connectivity connectivity = new Connectivity();
        // The URL is handed straight to Connectivity; this method only sees the resulting text,
        // and treats a null or empty string as a failed fetch.
        String response = connectivity.getStringData(jsonUrl);

        if (response == null || response.isEmpty()) {
            // Returning here avoids passing an empty string to JSONObject, which would throw a
            // JSONException.
            return null;
        }

        LeagueScheduleMatch liveData = new LeagueScheduleMatch();
        // Malformed JSON throws JSONException out of this method rather than producing a partial
        // result.
        JSONObject mainJSONObj = new JSONObject(response);

        //Read values from main object of JSON.
        liveData.liveDate = mainJSONObj.optString("livedate");
        // optString and optBoolean never throw on a missing key; absent header values come back as
        // an empty string or false.
        liveData.liveTime = mainJSONObj.optString("livetime");
        liveData.livegmtDate = mainJSONObj.optString("livegmtdate");
        liveData.update = mainJSONObj.optBoolean("update");
        liveData.currentWeek = mainJSONObj.optString("currentweek");

        // In this feed "matches" is an array; the results feed below expects an object under the
        // same key.
        JSONArray matchesJSONArray = mainJSONObj.optJSONArray("matches");

        // When the array is missing or empty the matches field of the result is never assigned, so
        // callers see whatever LeagueScheduleMatch initialises it to.
        if (matchesJSONArray != null && matchesJSONArray.length() > 0) {

            ArrayList<LeagueScheduleMatch.Match> matches = new ArrayList<LeagueScheduleMatch.Match>();
            for (int i = 0; i < matchesJSONArray.length(); i++) {
                LeagueScheduleMatch.Match match = new LeagueScheduleMatch.Match();
                // getJSONObject throws if an element is not a JSON object, which aborts the whole
                // parse instead of skipping that entry.
                JSONObject matchJSON = matchesJSONArray.getJSONObject(i);

                match.tier = matchJSON.optString("tier");
                match.commentary = matchJSON.optBoolean("commentary");
                match.cast = matchJSON.optBoolean("cast");
                match.gamecode = matchJSON.optString("gamecode");
                match.statusID = matchJSON.optString("statusID");
                match.statusDisplay = matchJSON.optString("statusDisplay");
                match.date = matchJSON.optString("date");
                try {
                    // Converts a 24-hour clock string to 12-hour form, for example "19:45" parses
                    // to a Date and formats as "07:45 PM" in an English default locale; both
                    // formats use the device's default locale and time zone.
                    SimpleDateFormat t24HourSDF = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat t12HourSDF = new SimpleDateFormat("hh:mm a");
                    final Date d24HourDt = t24HourSDF.parse(matchJSON.optString("time"));
                    match.time = t12HourSDF.format(d24HourDt);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A missing time gives "", and "" or a non-clock value such as "TBC" fails to
                    // parse, so the raw text from the feed is kept unchanged.
                    match.time = matchJSON.optString("time");
                }

                match.gmtdate = matchJSON.optString("gmtdate");
                match.gmttime = matchJSON.optString("gmttime");
                match.gameWeek = matchJSON.optString("gameweek");
                match.venue = matchJSON.optString("venue");

                // Channel fields are only set when the nested object exists; otherwise channel_id
                // and channel_name stay unassigned.
                JSONObject channelJSONObject = matchJSON.optJSONObject("channel");
                if (channelJSONObject != null) {
                    match.channel_id = channelJSONObject.optString("id");
                    match.channel_name = channelJSONObject.optString("name");
                }

                match.attendance = matchJSON.optString("attendance");
                match.officials = matchJSON.optString("officials");
                match.league = matchJSON.optString("league");

                JSONArray aggJSONArray = matchJSON.optJSONArray("agg");
                if (aggJSONArray != null) {
                    // Always produces a two-slot array; optString on a shorter JSON array yields
                    // "" for any missing index, so [ "2" ] gives {"2", ""}.
                    match.agg = new String[2];
                    match.agg[0] = aggJSONArray.optString(0);
                    match.agg[1] = aggJSONArray.optString(1);
                } else {
                    // With no "agg" array both slots are empty strings, so code reading agg never
                    // meets a null array for a live match.
                    match.agg = new String[2];
                    match.agg[0] = "";
                    match.agg[1] = "";
                }

                JSONArray penJSONArray = matchJSON.optJSONArray("pen");
                if (penJSONArray != null) {
                    // Same two-slot rule as agg: the first slot is taken as the home side and the
                    // second as the away side.
                    match.pen = new String[2];
                    match.pen[0] = penJSONArray.optString(0);
                    match.pen[1] = penJSONArray.optString(1);
                } else {
                    match.pen = new String[2];
                    match.pen[0] = "";
                    match.pen[1] = "";
                }

                JSONArray scoreJSONArray = matchJSON.optJSONArray("score");
                if (scoreJSONArray != null) {
                    // Score entries are kept as strings exactly as the feed gives them, with ""
                    // for any missing side.
                    match.score = new String[2];
                    match.score[0] = scoreJSONArray.optString(0);
                    match.score[1] = scoreJSONArray.optString(1);
                } else {
                    match.score = new String[2];
                    match.score[0] = "";
                    match.score[1] = "";
                }

                match.htscore = matchJSON.optString("htscore");
                match.group = matchJSON.optString("group");

                JSONObject scorersJSONObject = matchJSON.optJSONObject("scorers");
                // The scorer arrays are only built when a "scorers" object is present; without it
                // scorers_home and scorers_away are left unassigned.
                if (scorersJSONObject != null) {
                    JSONArray home_scoreres_array = scorersJSONObject.optJSONArray("home");
                    JSONArray away_scoreres_array = scorersJSONObject.optJSONArray("away");

                    LeagueScheduleMatch.Match.scorer arrHomeScorer[];
                    if (home_scoreres_array != null) {
                        // The Java array is sized to match the JSON array, so every index is
                        // filled by the loop below.
                        arrHomeScorer = new LeagueScheduleMatch.Match.scorer[home_scoreres_array.length()];
                        for (int i1 = 0; i1 < arrHomeScorer.length; i1++) {
                            JSONObject objScorer = home_scoreres_array.getJSONObject(i1);
                            LeagueScheduleMatch.Match.scorer currScorer = new LeagueScheduleMatch.Match.scorer();
                            // Unlike the match fields, each scorer uses getString and getBoolean,
                            // so a scorer missing id, name, mins or owngoal throws JSONException
                            // and fails the whole call.
                            currScorer.id = objScorer.getString("id");
                            currScorer.name = objScorer.getString("name");
                            currScorer.mins = objScorer.getString("mins");
                            currScorer.owngoal = objScorer.getBoolean("owngoal");
                            arrHomeScorer[i1] = currScorer;
                        }
                        match.scorers_home = arrHomeScorer;
                    } else {
                        // A zero-length array rather than null, so Arrays.asList below always
                        // receives an array.
                        arrHomeScorer = new LeagueScheduleMatch.Match.scorer[0];
                        match.scorers_home = arrHomeScorer;
                    }

                    LeagueScheduleMatch.Match.scorer arrAwayScorer[];
                    if (away_scoreres_array != null) {
                        arrAwayScorer = new LeagueScheduleMatch.Match.scorer[away_scoreres_array.length()];
                        for (int i1 = 0; i1 < arrAwayScorer.length; i1++) {
                            JSONObject objScorer = away_scoreres_array.getJSONObject(i1);
                            LeagueScheduleMatch.Match.scorer currScorer = new LeagueScheduleMatch.Match.scorer();
                            currScorer.id = objScorer.getString("id");
                            currScorer.name = objScorer.getString("name");
                            currScorer.mins = objScorer.getString("mins");
                            currScorer.owngoal = objScorer.getBoolean("owngoal");
                            arrAwayScorer[i1] = currScorer;
                        }
                        match.scorers_away = arrAwayScorer;
                    } else {
                        arrAwayScorer = new LeagueScheduleMatch.Match.scorer[0];
                        match.scorers_away = arrAwayScorer;
                    }

                    // Arrays.asList returns a fixed-size list whose remove throws
                    // UnsupportedOperationException, so both are copied into ArrayLists that can
                    // be edited.
                    ArrayList<LeagueScheduleMatch.Match.scorer> listHomeScorers = new ArrayList<LeagueScheduleMatch.Match.scorer>(Arrays.asList(match.scorers_home));
                    ArrayList<LeagueScheduleMatch.Match.scorer> listAwayScorers = new ArrayList<LeagueScheduleMatch.Match.scorer>(Arrays.asList(match.scorers_away));

                    // Own goals are credited to the opposing side.
                    for (int i2 = 0; i2 < listHomeScorers.size(); i2++) {
                        LeagueScheduleMatch.Match.scorer currScorer = listHomeScorers.get(i2);
                        // isFromOppTeam marks a scorer that has already been moved, which stops
                        // the away pass below from sending it back.
                        if( currScorer.owngoal && !currScorer.isFromOppTeam) {
                            currScorer.isFromOppTeam = true;
                            listAwayScorers.add(currScorer);
                            listHomeScorers.remove(i2);
                            // remove shifts later entries one place left, so the index steps back
                            // to look at the entry that now sits at i2; without it the next scorer
                            // would be skipped.
                            i2--;
                        }
                    }

                    // Example: home [A own goal, B], away [C]. The home pass moves A, giving home
                    // [B] and away [C, A] with A flagged. This pass then checks C, which stays,
                    // and A, which is skipped because it is already flagged.
                    for (int i2 = 0; i2 < listAwayScorers.size(); i2++) {
                        LeagueScheduleMatch.Match.scorer currScorer = listAwayScorers.get(i2);
                        if( currScorer.owngoal && !currScorer.isFromOppTeam) {
                            currScorer.isFromOppTeam = true;
                            listHomeScorers.add(currScorer);
                            listAwayScorers.remove(i2);
                            i2--;
                        }
                    }

                    // Arrays sized exactly to the rebalanced lists, so toArray fills them in place
                    // without allocating a new array.
                    LeagueScheduleMatch.Match.scorer[] homescorers = new LeagueScheduleMatch.Match.scorer[listHomeScorers.size()];
                    LeagueScheduleMatch.Match.scorer[] awayscorers = new LeagueScheduleMatch.Match.scorer[listAwayScorers.size()];

                    listHomeScorers.toArray(homescorers);
                    listAwayScorers.toArray(awayscorers);

                    // The arrays built from the JSON are replaced here, so callers see own goals
                    // under the side they counted for, each marked with isFromOppTeam.
                    match.scorers_home = homescorers;
                    match.scorers_away = awayscorers;
                }

                JSONObject homeTeamJSONObj = matchJSON.optJSONObject("hmteam");
                if (homeTeamJSONObj != null) {
                    // The live feed also supplies gid and color for each team; the fixture and
                    // result loops below read only id, name and sc.
                    match.homeTeam = new LeagueScheduleMatch.Match.team();
                    match.homeTeam.id = homeTeamJSONObj.optString("id");
                    match.homeTeam.name = homeTeamJSONObj.optString("name");
                    match.homeTeam.gid = homeTeamJSONObj.optString("gid");
                    match.homeTeam.color = homeTeamJSONObj.optString("color");
                    match.homeTeam.sc = homeTeamJSONObj.optString("sc");
                }

                JSONObject awayTeamJSONObj = matchJSON.optJSONObject("awteam");
                if (awayTeamJSONObj != null) {
                    match.awayTeam = new LeagueScheduleMatch.Match.team();
                    match.awayTeam.id = awayTeamJSONObj.optString("id");
                    match.awayTeam.name = awayTeamJSONObj.optString("name");
                    match.awayTeam.gid = awayTeamJSONObj.optString("gid");
                    match.awayTeam.color = awayTeamJSONObj.optString("color");
                    match.awayTeam.sc = awayTeamJSONObj.optString("sc");
                }

                // Matches keep the order of the JSON array.
                matches.add(match);
            }

            liveData.matches = matches;
        }

        if (liveData == null) {
            System.out.println("Live Data Null");
        }

        // On success the result is never null here, even when the feed had no matches.
        return liveData;
    }

    /**
     * Same fetch and header handling as the live method, but splits entries into fixtures and
     * results and processes the two lists differently.
     */
    public LeagueScheduleMatch parseLeagueScheduleResults(String jsonUrl) throws JSONException {

        //If there is no internet connectivity
        if( !Connectivity.checkConnection(context)) {
            // Null here means no connection, as in the live method.
            return null;
        }

        final Connectivity connectivity = new Connectivity();
        String response = connectivity.getStringData(jsonUrl);

        if (response == null || response.isEmpty()) {
            return null;
        }

        LeagueScheduleMatch resultsNFixturesData = new LeagueScheduleMatch();
        // Malformed JSON throws JSONException to the caller.
        JSONObject mainJSONObj = new JSONObject(response);

        //Read values from main object of JSON.
        resultsNFixturesData.liveDate = mainJSONObj.optString("livedate");
        resultsNFixturesData.liveTime = mainJSONObj.optString("livetime");
        resultsNFixturesData.livegmtDate = mainJSONObj.optString("livegmtdate");
        resultsNFixturesData.update = mainJSONObj.optBoolean("update");
        resultsNFixturesData.currentWeek = mainJSONObj.optString("currentweek");

        // Here "matches" must be an object; if it is missing or not an object both arrays below
        // resolve to null.
        JSONObject matchesJSONObject = mainJSONObj.optJSONObject("matches");
        JSONArray fixturesJSONArray = matchesJSONObject != null ? matchesJSONObject.optJSONArray("fixtures") : null;
        JSONArray resultsJSONArray = matchesJSONObject != null ? matchesJSONObject.optJSONArray("results") : null;

        ArrayList<LeagueScheduleMatch.Match> fixtures = new ArrayList<LeagueScheduleMatch.Match>();
        ArrayList<LeagueScheduleMatch.Match> results = new ArrayList<LeagueScheduleMatch.Match>();

        // Both lists are attached before filling, so the result always has non-null fixtures and
        // results, at worst empty.
        resultsNFixturesData.fixtures = fixtures;
        resultsNFixturesData.results = results;

        // An absent or empty fixtures array simply leaves the fixtures list empty.
        if (fixturesJSONArray != null && fixturesJSONArray.length() > 0) {
            for (int i = 0; i < fixturesJSONArray.length(); i++) {
                LeagueScheduleMatch.Match match = new LeagueScheduleMatch.Match();
                JSONObject matchJSON = fixturesJSONArray.getJSONObject(i);

                match.tier = matchJSON.optString("tier");
                match.commentary = matchJSON.optBoolean("commentary");
                match.cast = matchJSON.optBoolean("cast");
                match.gamecode = matchJSON.optString("gamecode");
                match.statusID = matchJSON.optString("statusID");
                match.statusDisplay = matchJSON.optString("statusDisplay");
                match.date = matchJSON.optString("date");
                // Fixture times get the same 24-hour to 12-hour conversion and raw fallback as
                // live matches.
                try {
                    SimpleDateFormat t24HourSDF = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat t12HourSDF = new SimpleDateFormat("hh:mm a");
                    final Date d24HourDt = t24HourSDF.parse(matchJSON.optString("time"));
                    match.time = t12HourSDF.format(d24HourDt);
                } catch (ParseException e) {
                    e.printStackTrace();
                    match.time = matchJSON.optString("time");
                }

                match.gmtdate = matchJSON.optString("gmtdate");
                match.gmttime = matchJSON.optString("gmttime");
                match.gameWeek = matchJSON.optString("gameweek");
                match.venue = matchJSON.optString("venue");
                // Fixtures read "group" but no half-time score, channel, attendance, officials or
                // league.
                match.group = matchJSON.optString("group");

                JSONArray aggJSONArray = matchJSON.optJSONArray("agg");
                if (aggJSONArray != null) {
                    // Two-slot agg array with "" for any missing side, as in the live method.
                    match.agg = new String[2];
                    match.agg[0] = aggJSONArray.optString(0);
                    match.agg[1] = aggJSONArray.optString(1);
                } else {
                    match.agg = new String[2];
                    match.agg[0] = "";
                    match.agg[1] = "";
                }

                JSONArray scoreJSONArray = matchJSON.optJSONArray("score");
                if (scoreJSONArray != null) {
                    // Score slots default to "" when the fixture has no score yet.
                    match.score = new String[2];
                    match.score[0] = scoreJSONArray.optString(0);
                    match.score[1] = scoreJSONArray.optString(1);
                } else {
                    match.score = new String[2];
                    match.score[0] = "";
                    match.score[1] = "";
                }

                JSONArray penJSONArray = matchJSON.optJSONArray("pen");
                if (penJSONArray != null) {
                    // Pen also always ends up as two strings.
                    match.pen = new String[2];
                    match.pen[0] = penJSONArray.optString(0);
                    match.pen[1] = penJSONArray.optString(1);
                } else {
                    match.pen = new String[2];
                    match.pen[0] = "";
                    match.pen[1] = "";
                }

                JSONObject scorersJSONObject = matchJSON.optJSONObject("scorers");
                // Fixture scorers are stored as the feed lists them; unlike live matches and
                // results, own goals are not moved between sides.
                if (scorersJSONObject != null) {
                    JSONArray home_scoreres_array = scorersJSONObject.optJSONArray("home");
                    JSONArray away_scoreres_array = scorersJSONObject.optJSONArray("away");

                    LeagueScheduleMatch.Match.scorer arrHomeScorer[];
                    if (home_scoreres_array != null) {
                        // Each scorer object must contain all four keys or JSONException is
                        // thrown.
                        arrHomeScorer = new LeagueScheduleMatch.Match.scorer[home_scoreres_array.length()];
                        for (int i1 = 0; i1 < arrHomeScorer.length; i1++) {
                            JSONObject objScorer = home_scoreres_array.getJSONObject(i1);
                            LeagueScheduleMatch.Match.scorer currScorer = new LeagueScheduleMatch.Match.scorer();
                            currScorer.id = objScorer.getString("id");
                            currScorer.name = objScorer.getString("name");
                            currScorer.mins = objScorer.getString("mins");
                            currScorer.owngoal = objScorer.getBoolean("owngoal");
                            arrHomeScorer[i1] = currScorer;
                        }
                        match.scorers_home = arrHomeScorer;
                    } else {
                        // Zero-length array when the side has no scorer list, matching the live
                        // method.
                        arrHomeScorer = new LeagueScheduleMatch.Match.scorer[0];
                        match.scorers_home = arrHomeScorer;
                    }

                    LeagueScheduleMatch.Match.scorer arrAwayScorer[];
                    if (away_scoreres_array != null) {
                        arrAwayScorer = new LeagueScheduleMatch.Match.scorer[away_scoreres_array.length()];
                        for (int i1 = 0; i1 < arrAwayScorer.length; i1++) {
                            JSONObject objScorer = away_scoreres_array.getJSONObject(i1);
                            LeagueScheduleMatch.Match.scorer currScorer = new LeagueScheduleMatch.Match.scorer();
                            currScorer.id = objScorer.getString("id");
                            currScorer.name = objScorer.getString("name");
                            currScorer.mins = objScorer.getString("mins");
                            currScorer.owngoal = objScorer.getBoolean("owngoal");
                            arrAwayScorer[i1] = currScorer;
                        }
                        match.scorers_away = arrAwayScorer;
                    } else {
                        arrAwayScorer = new LeagueScheduleMatch.Match.scorer[0];
                        match.scorers_away = arrAwayScorer;
                    }
                }

                JSONObject homeTeamJSONObj = matchJSON.optJSONObject("hmteam");
                if (homeTeamJSONObj != null) {
                    // Only id, name and sc are copied for fixture teams.
                    match.homeTeam = new LeagueScheduleMatch.Match.team();
                    match.homeTeam.id = homeTeamJSONObj.optString("id");
                    match.homeTeam.name = homeTeamJSONObj.optString("name");
                    match.homeTeam.sc = homeTeamJSONObj.optString("sc");
                }

                JSONObject awayTeamJSONObj = matchJSON.optJSONObject("awteam");
                if (awayTeamJSONObj != null) {
                    match.awayTeam = new LeagueScheduleMatch.Match.team();
                    match.awayTeam.id = awayTeamJSONObj.optString("id");
                    match.awayTeam.name = awayTeamJSONObj.optString("name");
                    match.awayTeam.sc = awayTeamJSONObj.optString("sc");
                }

                // Fixtures keep the order of the JSON array.
                fixtures.add(match);
            }

        }

        if (resultsJSONArray != null && resultsJSONArray.length() > 0) {

            // An absent or empty results array leaves the results list empty.
            for (int i = 0; i < resultsJSONArray.length(); i++) {
                LeagueScheduleMatch.Match match = new LeagueScheduleMatch.Match();
                JSONObject matchJSON = resultsJSONArray.getJSONObject(i);

                match.tier = matchJSON.optString("tier");
                match.commentary = matchJSON.optBoolean("commentary");
                match.cast = matchJSON.optBoolean("cast");
                match.gamecode = matchJSON.optString("gamecode");
                match.statusID = matchJSON.optString("statusID");
                match.statusDisplay = matchJSON.optString("statusDisplay");
                match.date = matchJSON.optString("date");
                // Result times are copied as given, without the 12-hour conversion applied to live
                // matches and fixtures.
                match.time = matchJSON.optString("time");
                match.gmtdate = matchJSON.optString("gmtdate");
                match.gmttime = matchJSON.optString("gmttime");
                match.gameWeek = matchJSON.optString("gameweek");
                match.venue = matchJSON.optString("venue");

                JSONArray aggJSONArray = matchJSON.optJSONArray("agg");
                if (aggJSONArray != null) {
                    // Agg, score and pen are each built as two-slot arrays with "" defaults, as in
                    // the other loops.
                    match.agg = new String[2];
                    match.agg[0] = aggJSONArray.optString(0);
                    match.agg[1] = aggJSONArray.optString(1);
                } else {
                    match.agg = new String[2];
                    match.agg[0] = "";
                    match.agg[1] = "";
                }

                JSONArray scoreJSONArray = matchJSON.optJSONArray("score");
                if (scoreJSONArray != null) {
                    match.score = new String[2];
                    match.score[0] = scoreJSONArray.optString(0);
                    match.score[1] = scoreJSONArray.optString(1);
                } else {
                    match.score = new String[2];
                    match.score[0] = "";
                    match.score[1] = "";
                }

                JSONArray penJSONArray = matchJSON.optJSONArray("pen");
                if (penJSONArray != null) {
                    match.pen = new String[2];
                    match.pen[0] = penJSONArray.optString(0);
                    match.pen[1] = penJSONArray.optString(1);
                } else {
                    match.pen = new String[2];
                    match.pen[0] = "";
                    match.pen[1] = "";
                }

                JSONObject homeTeamJSONObj = matchJSON.optJSONObject("hmteam");
                if (homeTeamJSONObj != null) {
                    // Team objects are created only when the nested JSON object exists.
                    match.homeTeam = new LeagueScheduleMatch.Match.team();
                    match.homeTeam.id = homeTeamJSONObj.optString("id");
                    match.homeTeam.name = homeTeamJSONObj.optString("name");
                    match.homeTeam.sc = homeTeamJSONObj.optString("sc");
                }

                JSONObject awayTeamJSONObj = matchJSON.optJSONObject("awteam");
                if (awayTeamJSONObj != null) {
                    match.awayTeam = new LeagueScheduleMatch.Match.team();
                    match.awayTeam.id = awayTeamJSONObj.optString("id");
                    match.awayTeam.name = awayTeamJSONObj.optString("name");
                    match.awayTeam.sc = awayTeamJSONObj.optString("sc");
                }

                JSONObject scorersJSONObject = matchJSON.optJSONObject("scorers");
                // Unlike the other two loops, team details are read before scorers here; the two
                // steps are independent of each other.
                if (scorersJSONObject != null) {
                    JSONArray home_scoreres_array = scorersJSONObject.optJSONArray("home");
                    JSONArray away_scoreres_array = scorersJSONObject.optJSONArray("away");

                    LeagueScheduleMatch.Match.scorer arrHomeScorer[];
                    if (home_scoreres_array != null) {
                        arrHomeScorer = new LeagueScheduleMatch.Match.scorer[home_scoreres_array.length()];
                        for (int i1 = 0; i1 < arrHomeScorer.length; i1++) {
                            JSONObject objScorer = home_scoreres_array.getJSONObject(i1);
                            LeagueScheduleMatch.Match.scorer currScorer = new LeagueScheduleMatch.Match.scorer();
                            currScorer.id = objScorer.getString("id");
                            currScorer.name = objScorer.getString("name");
                            currScorer.mins = objScorer.getString("mins");
                            currScorer.owngoal = objScorer.getBoolean("owngoal");
                            // The flag is set to false explicitly so every scorer starts unmoved
                            // before the own-goal passes.
                            currScorer.isFromOppTeam = false;
                            arrHomeScorer[i1] = currScorer;
                        }
                        match.scorers_home = arrHomeScorer;
                    } else {
                        arrHomeScorer = new LeagueScheduleMatch.Match.scorer[0];
                        match.scorers_home = arrHomeScorer;
                    }

                    LeagueScheduleMatch.Match.scorer arrAwayScorer[];
                    if (away_scoreres_array != null) {
                        arrAwayScorer = new LeagueScheduleMatch.Match.scorer[away_scoreres_array.length()];
                        for (int i1 = 0; i1 < arrAwayScorer.length; i1++) {
                            JSONObject objScorer = away_scoreres_array.getJSONObject(i1);
                            LeagueScheduleMatch.Match.scorer currScorer = new LeagueScheduleMatch.Match.scorer();
                            currScorer.id = objScorer.getString("id");
                            currScorer.name = objScorer.getString("name");
                            currScorer.mins = objScorer.getString("mins");
                            currScorer.owngoal = objScorer.getBoolean("owngoal");
                            currScorer.isFromOppTeam = false;
                            arrAwayScorer[i1] = currScorer;
                        }
                        match.scorers_away = arrAwayScorer;
                    } else {
                        arrAwayScorer = new LeagueScheduleMatch.Match.scorer[0];
                        match.scorers_away = arrAwayScorer;
                    }

                    // Copied into ArrayLists because the lists returned by Arrays.asList cannot
                    // have elements removed.
                    ArrayList<LeagueScheduleMatch.Match.scorer> listHomeScorers = new ArrayList<LeagueScheduleMatch.Match.scorer>(Arrays.asList(match.scorers_home));
                    ArrayList<LeagueScheduleMatch.Match.scorer> listAwayScorers = new ArrayList<LeagueScheduleMatch.Match.scorer>(Arrays.asList(match.scorers_away));

                    if( listHomeScorers.size() != 0) {
                        // Same own-goal rebalancing as the live method: each own goal is flagged,
                        // appended to the away list and removed from home, and the index steps
                        // back after each removal.
                        for (int i2 = 0; i2 < listHomeScorers.size(); i2++) {
                            LeagueScheduleMatch.Match.scorer currScorer = listHomeScorers.get(i2);
                            if( currScorer.owngoal && !currScorer.isFromOppTeam) {
                                currScorer.isFromOppTeam = true;
                                listAwayScorers.add(currScorer);
                                listHomeScorers.remove(i2);
                                i2--;
                            }
                        }
                    }

                    if( listAwayScorers.size() != 0) {
                        // Own goals that were just moved over from home are already flagged and
                        // stay here; only the away side's own goals move to home.
                        for (int i2 = 0; i2 < listAwayScorers.size(); i2++) {
                            LeagueScheduleMatch.Match.scorer currScorer = listAwayScorers.get(i2);
                            if( currScorer.owngoal && !currScorer.isFromOppTeam) {
                                currScorer.isFromOppTeam = true;
                                listHomeScorers.add(currScorer);
                                listAwayScorers.remove(i2);
                                i2--;
                            }
                        }
                    }
                    // The rebalanced lists replace the arrays parsed from JSON, so a home own goal
                    // ends up at the end of scorers_away.
                    LeagueScheduleMatch.Match.scorer[] homescorers = new LeagueScheduleMatch.Match.scorer[listHomeScorers.size()];
                    listHomeScorers.toArray(homescorers);
                    match.scorers_home = homescorers;
                    LeagueScheduleMatch.Match.scorer[] awayscorers = new LeagueScheduleMatch.Match.scorer[listAwayScorers.size()];
                    listAwayScorers.toArray(awayscorers);
                    match.scorers_away = awayscorers;
                }

                // Results keep the order of the JSON array.
                results.add(match);
            }
        }

        // Returned even when both lists are empty; null is returned only for no connection or an
        // empty response.
        return resultsNFixturesData;
    }

}
