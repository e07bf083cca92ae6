/*
 * Turns match touch data into lists for a heatmap and for lineup pickers. parsePoints reads a JSON
 * "touches" array into Touch objects and rotates each point's axes. It also stores the player
 * filter, the team filter and the parent size on the instance. readFeed walks an XmlPullParser and
 * fills the shared players and Teams lists through readEntry, readPlayer and readHomeTeamInfo,
 * while skip discards unknown elements. readEntry filters touches with the ids left by the last
 * parsePoints call, so that call has to come first; getPlayers and getTeams then read names from
 * the lists readFeed filled.
 */
package com.Belvozo.matchdetails.lineups;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HeatmapParser {
    /**
     * Team filter; when non-empty it overrides the player filter in readEntry. Both filters keep
     * their defaults until a parsePoints call finishes without an exception.
     */
    String filter_player_id = "";
    String filter_team_id = "";
    /**
     * Raw lists of Player and TeamInfo objects. readFeed replaces both with new lists on each
     * call, and getPlayers and getTeams read them.
     */
    public List players = new ArrayList();
    public List Teams = new ArrayList();
    int parent_ht;
    int parent_wt;
    float max_x=0;
    float max_y=0;

    /**
     * Every field of each touch is read with getString, so a missing key throws, and the catch
     * then returns only the touches gathered so far. If the "touches" key is absent, optJSONArray
     * gives null, the loop throws at once and an empty list is returned.
     */
    public List parsePoints(String jsonResponse,String param_playerId,String param_team_id,int param_ht,int param_wt){
        List touches = new ArrayList();
        try{
            JSONObject jsonObj = new JSONObject(jsonResponse);

            JSONArray arrTouches = jsonObj.optJSONArray("touches");
            for(int i=0;i<arrTouches.length();i++){
                Touch currTouch = new Touch();
                JSONObject objCurrTouch = arrTouches.getJSONObject(i);
                currTouch.seq = objCurrTouch.getString("seq");
                currTouch.half = objCurrTouch.getString("half");
                currTouch.mins = objCurrTouch.getString("mins");
                currTouch.secs = objCurrTouch.getString("secs");
                currTouch.add_mins = objCurrTouch.getString("add_mins");

                String x = objCurrTouch.getString("x");
                String y = objCurrTouch.getString("y");

                int temp = Integer.parseInt(x);
                int xval = 70 - Integer.parseInt(y);
                int yval = temp;
                currTouch.x = String.valueOf(xval);
                currTouch.y = String.valueOf(yval);

                currTouch.pid = objCurrTouch.getString("pid");
                currTouch.tid = objCurrTouch.getString("tid");
                currTouch.touchType = objCurrTouch.getString("touchtype");

                touches.add(currTouch);
            }

            // These are set only after every touch has parsed, so a failed parse leaves the
            // previous filters and size in place.
            filter_player_id = param_playerId;
            filter_team_id = param_team_id;
            parent_ht = param_ht;
            parent_wt = param_wt;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return touches;
    }

    private static final String ns = null;

    private List readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
        List entries = new ArrayList();
        players = new ArrayList();
        this.Teams = new ArrayList();
        // The parser must already sit on the sports-statistics start tag, otherwise require
        // throws.
        parser.require(XmlPullParser.START_TAG, ns, "sports-statistics");
        // Each inner loop stops at the next end tag it meets at this level. The outer loop resumes
        // scanning after that tag up to three times, so nothing past a third such end tag is read.
        for(int j = 0;j< 3; j++) {
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("touch")) {
                    Entry entry = readEntry(parser);
                    if (entry != null) {
                        entries.add(entry);
                    }
                } else if (name.equals("player")) {
                    Player currPlayer = readPlayer(parser);
                    if (currPlayer != null) {
                        players.add(currPlayer);
                    }
                } else if (name.equals("visiting-team") || name.equals("home-team")) {
                    TeamInfo teaminfo = readHomeTeamInfo(parser);
                    if (teaminfo != null) {
                        Teams.add(teaminfo);
                    }
                } else if (name.equals("sports-play-by-play") || name.equals("soccer-ifb-game") || name.equals("touches") || name.equals("visiting-players") || name.equals("home-players")) {
                    continue;
                } else {
                    skip(parser);
                }
            }
        }
        return entries;
    }


    public static class Entry {
        public final String sequence ;
        public final String xcoord ;
        public final String ycoord ;
        public final String player_id ;
        public final String mins ;
        public final String secs ;
        private Entry(String sequence, String xcoord, String ycoord,String player_id, String mins, String secs) {
            this.sequence = sequence;
            this.xcoord = xcoord;
            this.ycoord = ycoord;
            this.player_id = player_id;
            this.mins = mins;
            this.secs = secs;
        }
    }

    public static class Touch {
        public String seq;
        public String half;
        public String mins;
        public String secs;
        public String add_mins;
        public String x;
        public String y;
        public String pid;
        public String tid;
        public String touchType;
    }

    public static class Player {
        public final String name ;
        public final String id ;
        private Player(String name, String id) {
            this.name = name;
            this.id = id;
        }
    }

    public static class TeamInfo {
        public String location ;
        public String id ;
        public String global_id ;
        public String displayName ;
        public String alias;
        private TeamInfo(String location, String id, String global_id, String displayName,String alias) {
            this.location = location;
            this.id = id;
            this.global_id = global_id;
            this.displayName = displayName;
            this.alias = alias;
        }
    }

    /**
     * Attributes are read before the parser advances, because they belong to the start tag. A
     * missing x-coord or y-coord gives null, and parseInt then throws.
     */
    private Entry readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "touch");
        String x = parser.getAttributeValue(ns, "x-coord");
        String y = parser.getAttributeValue(ns, "y-coord");
        String seq = parser.getAttributeValue(ns, "sequence");
        String player_id = parser.getAttributeValue(ns, "player-id");
        parser.getAttributeValue(ns, "half");
        String mins = parser.getAttributeValue(ns, "minutes");
        String secs = parser.getAttributeValue(ns, "seconds");
        String teamId = parser.getAttributeValue(ns, "team-id");
        parser.getAttributeValue(ns, "team-name");

        // swap axes: x becomes 70 - y, y becomes x
        int temp = Integer.parseInt(x);
        // For x-coord 30 and y-coord 20, the stored point is x 50, y 30.
        int xval = 70 - Integer.parseInt(y);
        int yval = temp;
        x = String.valueOf(xval);
        y = String.valueOf(yval);


        while (parser.next() != XmlPullParser.END_TAG) {
            // child elements of a touch are not read
        }

        // The team filter wins: when it is set, only touches of that team pass and the player
        // filter is ignored. Ids compare as longs, so "007" matches "7", and a non-numeric id
        // throws NumberFormatException out of readEntry.
        if(!filter_team_id.isEmpty()){
            if(Long.parseLong(filter_team_id)!=Long.parseLong(teamId)){
                return null;
            }
            else{
                return new Entry(seq, x, y,player_id,mins,secs);
            }

        }
        else{
            // "All" in any letter case keeps every player's touches.
            if(!filter_player_id.equalsIgnoreCase("All")){
                if(Long.parseLong(filter_player_id)!=Long.parseLong(player_id)){
                    return null;
                }
                else{
                    return new Entry(seq, x, y,player_id,mins,secs);
                }
            }
            else{
                return new Entry(seq, x, y,player_id,mins,secs);
            }
        }

    }
    /**
     * Consumes the current element and all its children by counting depth. For <a><b/></a>
     * starting on a, the start of b raises depth to 2, and the end tags of b and a bring it back
     * to 0. This leaves the parser on the end tag of a.
     */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
    /**
     * Collects the name and id from child elements and joins first and last name with a space.
     * With no name element, the resulting name is a single space.
     */
    private Player readPlayer(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "player");
        String fName = "";
        String lName = "";
        String player_id = "";
        // Three inner passes, as in readFeed, each stopping at an end tag.
        for(int z =0;z < 3; z++) {
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("name")) {
                    fName = parser.getAttributeValue(ns, "first-name");
                    lName = parser.getAttributeValue(ns, "last-name");
                } else if (name.equals("player-code")) {
                    player_id = parser.getAttributeValue(ns, "player-id");
                } else {
                    skip(parser);
                }
            }
        }
        return new Player(fName +" "+ lName, player_id);
    }

    /**
     * Serves both home-team and visiting-team and does not check the start tag. Only the
     * attributes of a team-info child are kept, and if several appear the last one wins.
     */
    private TeamInfo readHomeTeamInfo(XmlPullParser parser) throws XmlPullParserException, IOException {
        String location = "";
        String id = "";
        String global_id = "";
        String displayName = "";
        String alias ="";
        for(int z =0;z < 2; z++){
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("team-info")) {
                    global_id = parser.getAttributeValue(ns, "global-id");
                    id = parser.getAttributeValue(ns, "id");
                    location = parser.getAttributeValue(ns, "location");
                    alias = parser.getAttributeValue(ns, "alias");
                    displayName = parser.getAttributeValue(ns, "display-name");
                } else {
                    skip(parser);
                }
            }
        }
        return new TeamInfo(location, id, global_id, displayName, alias);

    }
    /**
     * Returns names in the order the players were read; the list is empty until readFeed has run.
     */
    public List getPlayers(){
        List playerNames = new ArrayList();
        for(int z = 0;z < players.size(); z++){
            Player currPlayer =(Player) players.get(z);
            playerNames.add(currPlayer.name);
        }
        return playerNames;
    }
    /**
     * Returns display names only, in the document order of the team elements.
     */
    public List getTeams(){
        List teamNames = new ArrayList();
        for(int z = 0;z < Teams.size(); z++){
            TeamInfo currTeam =(TeamInfo) Teams.get(z);
            teamNames.add(currTeam.displayName);
        }
        return teamNames;
    }
}
