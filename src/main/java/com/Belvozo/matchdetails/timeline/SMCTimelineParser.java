/*
 * Downloads a match timeline as JSON from a URL and turns it into a list of typed timeline items
 * for display. It throws if the response is null or empty. It first pushes the expected per-kind
 * item counts from the first `asset_count` entry into the fragment. Then it walks `assets` in
 * order and builds one item per recognised `asset_type`; for key events, `event_type` picks
 * between card, substitution, goal and shootout items. Static helpers split the '~'- and
 * '|'-separated event strings into fields on those items.
 */
package com.Belvozo.matchdetails.timeline;

import com.Belvozo.connectivity.Connectivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every method is static, so callers use the class directly and no instance state is involved in
 * parsing.
 */
public class SMCTimelineParser
{
    int total = 0;
    /**
     * Returns the items in the order of the `assets` array, or null when that array is empty, so
     * callers must handle null as well as a list. The fragment is written to before any item is
     * built, and only when `asset_count` has at least one entry. Parse errors thrown by the JSON
     * library or by the goal and shootout helpers escape to the caller, which then gets no partial
     * list.
     */
    public static ArrayList<TimelineItem> parseTimeline(String url, SMCTimeLineFragment timelineFragment) throws Exception
    {
        ArrayList<TimelineItem> timelinedata = new ArrayList<TimelineItem>();

        String response = new Connectivity().getStringData(url);

        // A null body and an empty body both end in the same bare Exception with no message, so a
        // caller cannot tell them apart.
        if(response == null){
            throw new Exception();
        } else if (response.isEmpty()){
            throw new Exception();

        } else {
            // Everything below reads from this one root object: `asset_count` for the expected
            // totals and `assets` for the items.
            JSONObject mainJsonObject = new JSONObject(response);
            JSONArray assetsCountJSONArray = mainJsonObject.optJSONArray("asset_count");
            // Only the first element of `asset_count` is read; any further entries have no effect.
            if (assetsCountJSONArray.length() > 0) {
                JSONObject assetCountJsonObject = assetsCountJSONArray.optJSONObject(0);

                // `optString` yields an empty string for a missing key, which then fails
                // `parseInt` below and falls back to a count of 0.
                String info_count_str = assetCountJsonObject.optString("Infographic");
                String comm_count_str = assetCountJsonObject.optString("Commentary");
                String keyevent_count_str = assetCountJsonObject.optString("KeyEvent");
                int info_count = 0;
                try {
                    info_count = Integer.parseInt(info_count_str);
                    // The setter runs only when the parse succeeds, so a missing or non-numeric
                    // count leaves the fragment's earlier expectation for that kind unchanged,
                    // while the local count still drops to 0.
                    timelineFragment.setExpcetedInfoItemCount(info_count);
                }catch (Exception e){
                    info_count = 0;
                }

                int key_event_count = 0;
                try {
                    key_event_count = Integer.parseInt(keyevent_count_str);
                    timelineFragment.setExpcetedkeyEventsItemCount(key_event_count);
                }catch (Exception e){
                    key_event_count = 0;
                }

                int comm_count = 0;
                try {
                    comm_count = Integer.parseInt(comm_count_str);
                    timelineFragment.setExpcetedCommItemCount(comm_count);
                }catch (Exception e){
                    comm_count = 0;
                }

                // Example: Infographic "5", KeyEvent "x", Commentary "3" gives 5 + 0 + 3 = 8, and
                // 8 is sent as the expected total even though the key-event setter was never
                // called.
                int total = info_count + key_event_count + comm_count;

                timelineFragment.setExpcetedTotalItemCount(total);
            }

            JSONArray allAssetsJSONArray = mainJsonObject.optJSONArray("assets");

            // An empty asset array makes the method return null rather than an empty list.
            if (allAssetsJSONArray.length() <= 0) {
                timelinedata = null;
            } else {
                for (int i = 0; i < allAssetsJSONArray.length(); i++) {

                    JSONObject assetJsonObject = allAssetsJSONArray.optJSONObject(i);

                    // An absent `asset_type` reads as an empty string, which matches none of the
                    // branches below, so that asset is skipped like any unrecognised type.
                    String asset_type = assetJsonObject.optString("asset_type");
                    String asset_id = assetJsonObject.optString("asset_id");
                    String asset_source_id = assetJsonObject.optString("asset_source_id");
                    String asset_title = assetJsonObject.optString("asset_title");
                    String asset_description = assetJsonObject.optString("asset_description");
                    String asset_timestamp = assetJsonObject.optString("asset_timestamp");
                    String asset_source_timestamp = assetJsonObject.optString("asset_source_timestamp");
                    boolean asset_needs_highlighting = assetJsonObject.optBoolean("asset_needs_highlighting");
                    // Every recognised branch below reads fields from this object, so each such
                    // asset needs an `asset_custom_metadata` object.
                    JSONObject assetCustomDataJSONObject = assetJsonObject.optJSONObject("asset_custom_metadata");

                    // Type names are compared case-insensitively, so "infographic" and
                    // "INFOGRAPHIC" both take this branch.
                    if (asset_type.equalsIgnoreCase("Infographic")){
                        TimelineInfographixItem timelineObject = new TimelineInfographixItem();

                        // Fill-in base object variables.


                        timelineObject.assetId = asset_id;
                        timelineObject.assetType = TimelineItem.AssetType.INFOGRAPHIC;
                        timelineObject.assetSourceId = asset_source_id;
                        timelineObject.assetTitle = asset_title;
                        timelineObject.assetDescription = asset_description;
                        timelineObject.assetTimestamp = asset_timestamp;
                        timelineObject.assetSourceTimestamp = asset_source_timestamp;
                        timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                        timelineObject.itemType = TimelineItem.ItemType.INFOGRAPHIC;

                        // Fill-in custom data from "asset_custom_metadata"
                        TimelineInfographixItem.CustomData infoCustomData = new TimelineInfographixItem.CustomData();

                        infoCustomData.infoId = assetCustomDataJSONObject.optString("infographic_id");

                        infoCustomData.infoTitle = assetCustomDataJSONObject.optString("infographic_title");

                        infoCustomData.infoDesc = assetCustomDataJSONObject.optString("infographic_description");

                        infoCustomData.infoCanonicalURL = assetCustomDataJSONObject.optString("infographic_canonical_url");

                        infoCustomData.infoType = assetCustomDataJSONObject.optString("infographic_type");

                        // The rendition list is created before the loop, so an infographic with no
                        // renditions ends up with an empty list rather than null.
                        infoCustomData.infoRatio = new ArrayList<TimelineInfographixItem.CustomData.InfoRatio>();

                        JSONObject infoRatioJsonObj = assetCustomDataJSONObject.optJSONObject("infographic_ratio");
                        // Only the "4x3" renditions are read; other keys inside
                        // `infographic_ratio` are ignored.
                        JSONArray infoJSONArray = infoRatioJsonObj.optJSONArray("4x3");

                        // Renditions are appended in array order, and each keeps its size, url,
                        // name and format as plain strings.
                        for(int j = 0; j < infoJSONArray.length(); j++){

                            TimelineInfographixItem.CustomData.InfoRatio finalobj = new TimelineInfographixItem.CustomData.InfoRatio();

                            JSONObject jsonObj = infoJSONArray.optJSONObject(j);
                            finalobj.size = jsonObj.optString("size");
                            finalobj.url = jsonObj.optString("url");
                            finalobj.name = jsonObj.optString("name");
                            finalobj.format = jsonObj.optString("format");

                            infoCustomData.infoRatio.add(finalobj);
                        }



                        timelineObject.customData = infoCustomData;

                        // Add final object to result array list.

                        timelinedata.add(timelineObject);

                    }
                    else if(asset_type.equalsIgnoreCase("Commentary")){

                        TimelineCommentaryItem timelineObject = new TimelineCommentaryItem();

                        // Fill-in base object variables.


                        timelineObject.assetId = asset_id;
                        timelineObject.assetType = TimelineItem.AssetType.COMMENTARY;
                        timelineObject.assetSourceId = asset_source_id;
                        timelineObject.assetTitle = asset_title;
                        timelineObject.assetDescription = asset_description;
                        timelineObject.assetTimestamp = asset_timestamp;
                        timelineObject.assetSourceTimestamp = asset_source_timestamp;
                        timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                        timelineObject.itemType = TimelineItem.ItemType.COMMENTARY;

                        // Fill-in custom data from "asset_custom_metadata"
                        TimelineCommentaryItem.CustomData commCustomData = new TimelineCommentaryItem.CustomData();

                        commCustomData.commId = assetCustomDataJSONObject.optString("commentary_id");

                        commCustomData.commTitle = assetCustomDataJSONObject.optString("commentary_title");

                        commCustomData.commDesc = assetCustomDataJSONObject.optString("commentary_description");

                        // `commentary_for` is shown by TimelineCommentaryItem.getView inside the
                        // red circle, followed by an apostrophe.
                        commCustomData.commFor = assetCustomDataJSONObject.optString("commentary_for");

                        timelineObject.customData = commCustomData;

                        // Add final object to result array list.

                        timelinedata.add(timelineObject);

                    }
                    else if(asset_type.equalsIgnoreCase("Tweet")){

                        TimelineTwitterItem timelineObject = new TimelineTwitterItem();

                        // Fill-in base object variables.


                        timelineObject.assetId = asset_id;
                        timelineObject.assetType = TimelineItem.AssetType.TWEET;
                        timelineObject.assetSourceId = asset_source_id;
                        timelineObject.assetTitle = asset_title;
                        timelineObject.assetDescription = asset_description;
                        timelineObject.assetTimestamp = asset_timestamp;
                        timelineObject.assetSourceTimestamp = asset_source_timestamp;
                        timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                        timelineObject.itemType = TimelineItem.ItemType.TWEET;

                        // Fill-in custom data from "asset_custom_metadata"
                        TimelineTwitterItem.CustomData tweetCustomData = new TimelineTwitterItem.CustomData();

                        tweetCustomData.tweetId = assetCustomDataJSONObject.optString("tweet_id");

                        tweetCustomData.userName = assetCustomDataJSONObject.optString("tweet_username");

                        tweetCustomData.userhandle = assetCustomDataJSONObject.optString("tweet_screen_name");

                        tweetCustomData.userImageUrl = assetCustomDataJSONObject.optString("tweet_userpic");

                        tweetCustomData.tweetDesc = assetCustomDataJSONObject.optString("tweet_text");

                        tweetCustomData.dateOrTimeFullString = assetCustomDataJSONObject.optString("tweet_time");

                        timelineObject.customData = tweetCustomData;

                        // Tweet items are built but not added to the result list.

                    }
                    else if(asset_type.equalsIgnoreCase("Video")){

                        TimelineVideoItem timelineObject = new TimelineVideoItem();

                        // Fill-in base object variables.


                        timelineObject.assetId = asset_id;
                        timelineObject.assetType = TimelineItem.AssetType.VIDEO;
                        timelineObject.assetSourceId = asset_source_id;
                        timelineObject.assetTitle = asset_title;
                        timelineObject.assetDescription = asset_description;
                        timelineObject.assetTimestamp = asset_timestamp;
                        timelineObject.assetSourceTimestamp = asset_source_timestamp;
                        timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                        timelineObject.itemType = TimelineItem.ItemType.VIDEO;

                        // Fill-in custom data from "asset_custom_metadata"
                        TimelineVideoItem.CustomData commCustomData = new TimelineVideoItem.CustomData();

                        // Video metadata uses the unprefixed keys `id`, `title` and `url`, unlike
                        // the prefixed keys of the other asset types.
                        commCustomData.videoId = assetCustomDataJSONObject.optString("id");

                        commCustomData.videoTitle = assetCustomDataJSONObject.optString("title");

                        commCustomData.VideoUrl = assetCustomDataJSONObject.optString("url");

                        commCustomData.thumbnail_url = assetCustomDataJSONObject.optString("thumbnail_url");

                        // The same `thumbnail_url` value is stored in both `thumbnail_url` and
                        // `videoImageUrl`.
                        commCustomData.videoImageUrl = assetCustomDataJSONObject.optString("thumbnail_url");


                        timelineObject.customData = commCustomData;

                        // Add final object to result array list.

                        timelinedata.add(timelineObject);

                    }
                    else if(asset_type.equalsIgnoreCase("KeyEvent")){

                        // `event_type` chooses the concrete item class; `event` is a '~'-separated
                        // record whose layout depends on the type. Key events with any other type
                        // are dropped.
                        String eventType = assetCustomDataJSONObject.optString("event_type");
                        String eventStr = assetCustomDataJSONObject.optString("event");

                        if(eventType.equalsIgnoreCase("ycard")){

                            TimelineYellowCardItem timelineObject = new TimelineYellowCardItem();

                            // Fill-in base object variables.


                            timelineObject.assetId = asset_id;
                            timelineObject.assetType = TimelineItem.AssetType.KEY_EVENT;
                            timelineObject.assetSourceId = asset_source_id;
                            timelineObject.assetTitle = asset_title;
                            timelineObject.assetDescription = asset_description;
                            timelineObject.assetTimestamp = asset_timestamp;
                            timelineObject.assetSourceTimestamp = asset_source_timestamp;
                            timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                            timelineObject.itemType = TimelineItem.ItemType.YELLOW_CARD;

                            timelineObject.customData = new TimelineYellowCardItem.CustomData();

                            timelineObject.customData.event = eventStr;

                            try{
                                // Cards and substitutions take only the first '~' field as their
                                // time, e.g. "63~..." gives "63"; if the split yields no elements,
                                // the catch stores an empty string.
                                timelineObject.timeString = eventStr.split("~")[0];
                            }catch (Exception e){
                                timelineObject.timeString = "";
                            }

                            timelinedata.add(timelineObject);

                        }
                        else if(eventType.equalsIgnoreCase("rcard")){

                            TimelineRedCardItem timelineObject = new TimelineRedCardItem();

                            // Fill-in base object variables.


                            timelineObject.assetId = asset_id;
                            timelineObject.assetType = TimelineItem.AssetType.KEY_EVENT;
                            timelineObject.assetSourceId = asset_source_id;
                            timelineObject.assetTitle = asset_title;
                            timelineObject.assetDescription = asset_description;
                            timelineObject.assetTimestamp = asset_timestamp;
                            timelineObject.assetSourceTimestamp = asset_source_timestamp;
                            timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                            timelineObject.itemType = TimelineItem.ItemType.RED_CARD;

                            timelineObject.customData = new TimelineRedCardItem.CustomData();

                            timelineObject.customData.event = eventStr;

                            try{
                                timelineObject.timeString = eventStr.split("~")[0];
                            }catch (Exception e){
                                timelineObject.timeString = "";
                            }

                            timelinedata.add(timelineObject);

                        }
                        else if(eventType.equalsIgnoreCase("sub")){


                            TimelineSubstitutionItem timelineObject = new TimelineSubstitutionItem();

                            // Fill-in base object variables.


                            timelineObject.assetId = asset_id;
                            timelineObject.assetType = TimelineItem.AssetType.KEY_EVENT;
                            timelineObject.assetSourceId = asset_source_id;
                            timelineObject.assetTitle = asset_title;
                            timelineObject.assetDescription = asset_description;
                            timelineObject.assetTimestamp = asset_timestamp;
                            timelineObject.assetSourceTimestamp = asset_source_timestamp;
                            timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                            timelineObject.itemType = TimelineItem.ItemType.SUBSTITUTION;

                            timelineObject.customData = new TimelineSubstitutionItem.CustomData();

                            timelineObject.customData.event = eventStr;


                            String[] players;

                            // An empty description skips the split and gives two empty names;
                            // otherwise a description like "Smith (Jones on)" yields "Smith " in
                            // and "Jones " out.
                            if (!asset_description.isEmpty()){
                                players = getInAndOutPlayerFromString(asset_description);
                            }
                            else{
                                players = new String[]{"",""};
                            }

                            // Index 0 is the player coming on and index 1 the player going off,
                            // matching the order that getInAndOutPlayerFromString returns.
                            timelineObject.playerIn = players[0];
                            timelineObject.playerOut = players[1];

                            try{
                                timelineObject.timeString = eventStr.split("~")[0];
                            }catch (Exception e){
                                timelineObject.timeString = "";
                            }

                            timelinedata.add(timelineObject);

                        }
                        else if(eventType.equalsIgnoreCase("goal")){

                            TimelineGoalItem timelineObject = new TimelineGoalItem();

                            // Fill-in base object variables.


                            timelineObject.assetId = asset_id;
                            timelineObject.assetType = TimelineItem.AssetType.KEY_EVENT;
                            timelineObject.assetSourceId = asset_source_id;
                            timelineObject.assetTitle = asset_title;
                            timelineObject.assetDescription = asset_description;
                            timelineObject.assetTimestamp = asset_timestamp;
                            timelineObject.assetSourceTimestamp = asset_source_timestamp;
                            timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                            // "goal", "pengoal" and "owngoal" all build a TimelineGoalItem and
                            // differ only in this itemType.
                            timelineObject.itemType = TimelineItem.ItemType.GOAL;

                            timelineObject.customData = new TimelineGoalItem.CustomData();

                            timelineObject.customData.event = eventStr;

                            // The helper indexes up to field 6 of the event string; if there are
                            // fewer fields, it throws and the exception ends the whole parse.
                            updateGoalObjectWithDetails(timelineObject, eventStr);

                            // Add final object to result array list.

                            timelinedata.add(timelineObject);

                        }
                        else if(eventType.equalsIgnoreCase("pengoal")){

                            TimelineGoalItem timelineObject = new TimelineGoalItem();

                            // Fill-in base object variables.


                            timelineObject.assetId = asset_id;
                            timelineObject.assetType = TimelineItem.AssetType.KEY_EVENT;
                            timelineObject.assetSourceId = asset_source_id;
                            timelineObject.assetTitle = asset_title;
                            timelineObject.assetDescription = asset_description;
                            timelineObject.assetTimestamp = asset_timestamp;
                            timelineObject.assetSourceTimestamp = asset_source_timestamp;
                            timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                            timelineObject.itemType = TimelineItem.ItemType.PEN_GOAL;

                            timelineObject.customData = new TimelineGoalItem.CustomData();

                            timelineObject.customData.event = eventStr;

                            updateGoalObjectWithDetails(timelineObject, eventStr);

                            // Add final object to result array list.

                            timelinedata.add(timelineObject);

                        }
                        else if(eventType.equalsIgnoreCase("owngoal")){

                            TimelineGoalItem timelineObject = new TimelineGoalItem();

                            // Fill-in base object variables.


                            timelineObject.assetId = asset_id;
                            timelineObject.assetType = TimelineItem.AssetType.KEY_EVENT;
                            timelineObject.assetSourceId = asset_source_id;
                            timelineObject.assetTitle = asset_title;
                            timelineObject.assetDescription = asset_description;
                            timelineObject.assetTimestamp = asset_timestamp;
                            timelineObject.assetSourceTimestamp = asset_source_timestamp;
                            timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                            timelineObject.itemType = TimelineItem.ItemType.OWN_GOAL;

                            timelineObject.customData = new TimelineGoalItem.CustomData();

                            timelineObject.customData.event = eventStr;


                            updateGoalObjectWithDetails(timelineObject, eventStr);

                            // Add final object to result array list.

                            timelinedata.add(timelineObject);

                        }
                        else if(eventType.equalsIgnoreCase("penalty")){

                            TimelinePenaltyShootoutItem timelineObject = new TimelinePenaltyShootoutItem();

                            // Fill-in base object variables.


                            timelineObject.assetId = asset_id;
                            timelineObject.assetType = TimelineItem.AssetType.KEY_EVENT;
                            timelineObject.assetSourceId = asset_source_id;
                            timelineObject.assetTitle = asset_title;
                            timelineObject.assetDescription = asset_description;
                            timelineObject.assetTimestamp = asset_timestamp;
                            timelineObject.assetSourceTimestamp = asset_source_timestamp;
                            timelineObject.assetNeedsHighlighting = asset_needs_highlighting;
                            timelineObject.itemType = TimelineItem.ItemType.PENALTY_SHOOTOUT;

                            timelineObject.customData = new TimelinePenaltyShootoutItem.CustomData();

                            timelineObject.customData.event = eventStr;

                            // The shootout string is grouped per team here, and the helper marks
                            // the most recent kick with isLast.
                            updatePenaltyShootoutObjectWithDetails(timelineObject, eventStr);


                            // Add final object to result array list.

                            timelinedata.add(timelineObject);


                        }
                    }
                }
            }


            // Items appear in asset-array order; entries whose asset or event type is not matched
            // contribute nothing.
            return  timelinedata;
        }

    }

    /**
     * Splits a shootout record into per-team kick lists keyed by team id and numbers the kicks in
     * their original order across both teams. A null or empty string returns at once without
     * touching `shootoutdata`.
     */
    private static void updatePenaltyShootoutObjectWithDetails(TimelinePenaltyShootoutItem timelineObject, String penaltiesString) throws Exception{

        // Kicks are separated by '|', fields within a kick by '~'.

        if( penaltiesString == null || penaltiesString.isEmpty() ){
            return;
        }

        timelineObject.shootoutdata = new HashMap<String, ArrayList<TimelinePenaltyShootoutItem.PenaltyShootoutEvent>>();

        int i = 0;
        // The bar sits in a character class because a bare "|" is regex alternation and would
        // split between every character.
        for(String penaltyStr : penaltiesString.split("[|]")){
            TimelinePenaltyShootoutItem.PenaltyShootoutEvent penaltyEvent = new TimelinePenaltyShootoutItem.PenaltyShootoutEvent();

            // Fields of one kick: 0 team id, 1 outcome, 2 player name, 4 score value, 5 score
            // display; field 3 is not read. A kick with fewer than six fields throws out of this
            // method.
            penaltyEvent.teamId = penaltyStr.split("~")[0];

            // Only "goal" in any case counts as GOAL; every other outcome text becomes MISS.
            penaltyEvent.outcome = (penaltyStr.split("~")[1].equalsIgnoreCase("goal")) ?
                    TimelinePenaltyShootoutItem.PenaltyShootoutEvent.OUTCOME.GOAL : TimelinePenaltyShootoutItem.PenaltyShootoutEvent.OUTCOME.MISS;

            penaltyEvent.playerName = penaltyStr.split("~")[2];

            penaltyEvent.scoreValueStr = penaltyStr.split("~")[4];
            penaltyEvent.scoreDisplayStr = penaltyStr.split("~")[5];

            // The first kick seen for a team creates that team's list, so each list keeps its
            // kicks in shootout order.
            if( !timelineObject.shootoutdata.containsKey(penaltyEvent.teamId)){
                timelineObject.shootoutdata.put( penaltyEvent.teamId ,  new ArrayList<TimelinePenaltyShootoutItem.PenaltyShootoutEvent>());
            }

            ArrayList<TimelinePenaltyShootoutItem.PenaltyShootoutEvent> eventsarrayForTHisTeam = timelineObject.shootoutdata.get( penaltyEvent.teamId);

            if( eventsarrayForTHisTeam != null ){
                // The counter is shared by all teams, so sequence numbers order kicks across the
                // whole shootout and not just within one team.
                penaltyEvent.eventSeqNo = i;
                i++;
                eventsarrayForTHisTeam.add(penaltyEvent);
            }
        }

        // Mark the most recent kick of the shootout as the last one.

        int noOfKeys = timelineObject.shootoutdata.keySet().size();

        if (noOfKeys == 0){

        }
        else if( noOfKeys == 1){
            // With a single team, its final kick is by definition the most recent one.
            Iterator<String> keys = timelineObject.shootoutdata.keySet().iterator();
            String key = keys.next();

            ArrayList<TimelinePenaltyShootoutItem.PenaltyShootoutEvent> items = timelineObject.shootoutdata.get(key);

            TimelinePenaltyShootoutItem.PenaltyShootoutEvent lastitem = items.get(items.size()-1);
            lastitem.isLast = true;

        }
        else{
            // HashMap key order is unspecified, so the code compares sequence numbers instead of
            // relying on which key comes first; only the first two keys returned are looked at.
            Iterator<String> keys = timelineObject.shootoutdata.keySet().iterator();

            String key0 = keys.next();
            String key1 = keys.next();

            ArrayList<TimelinePenaltyShootoutItem.PenaltyShootoutEvent> key0items = timelineObject.shootoutdata.get(key0);
            TimelinePenaltyShootoutItem.PenaltyShootoutEvent key0lastitem = key0items.get(key0items.size()-1);

            int key0eventseqno = key0lastitem.eventSeqNo;

            ArrayList<TimelinePenaltyShootoutItem.PenaltyShootoutEvent> key1items = timelineObject.shootoutdata.get(key1);
            TimelinePenaltyShootoutItem.PenaltyShootoutEvent key1lastitem = key1items.get(key1items.size()-1);

            int key1eventseqno = key1lastitem.eventSeqNo;

            // Example: kicks A,B,A,B,A get numbers 0 to 4; A's last is 4 and B's last is 3, so A's
            // final kick is marked.
            if( key1eventseqno >= key0eventseqno ) {
                key1lastitem.isLast = true;
            } else {
                key0lastitem.isLast = true;
            }
        }

        System.out.println("");
    }


    /**
     * Splits "PlayerIn (PlayerOut on)" at the first "(": "Smith (Jones on)" gives "Smith " and
     * "Jones ", with the surrounding spaces kept.
     */
    public static String[] getInAndOutPlayerFromString(String str){

        // Expected form: "PlayerIn (PlayerOut on)"
        String[] players = new String[2];
        try{
            String[] openBracktsplitArray = str.split("\\(");

            if(openBracktsplitArray.length > 0){
                String playerIn = openBracktsplitArray[0];

                players [0] = playerIn;
                // Without a "(", index 1 does not exist and the exception path below supplies the
                // names instead.
                players [1] = openBracktsplitArray[1].replace("on)","");
            }
        } catch (Exception e) {
            // On failure, both names are a single space rather than null, so callers can still set
            // them as text.
            players [0] = " ";
            players [1] = " ";
            e.printStackTrace();
        }
        return players;
    }

    /**
     * Returns the index of occurrence n+1 of c, counting n from 0, or -1 if there are not that
     * many. Example: "a~b~c", '~', 1 finds 1, then 3, and returns 3.
     */
    public static int nthOccurrence(String str, char c, int n) {
        int pos = str.indexOf(c, 0);
        while (n-- > 0 && pos != -1)
            pos = str.indexOf(c, pos+1);
        return pos;
    }

    /**
     * Reads goal details from a '~'-separated event string: field 2 holds "xy" or "xy,zone", field
     * 4 the minute and field 6 the assist text. Fewer than seven fields throws an index exception
     * to the caller.
     */
    public static void updateGoalObjectWithDetails(TimelineGoalItem timelineObject, String eventStr)throws Exception{

        String data[] = eventStr.split("~");

        String goalZone = "";
        String oldXY = "";
        // Example: "12,3" gives oldXY "12" and goalZone "3". A plain "12" leaves goalZone empty,
        // and three or more comma parts also keep only the first part with an empty zone.
        if(data[2].split(",").length == 2 ) {
            oldXY = data[2].split(",")[0];
            goalZone = data[2].split(",")[1];
        }else{
            oldXY = data[2].split(",")[0];
        }
        String mins = data[4];
        String assistString = data[6];

        timelineObject.oldXY = oldXY;
        timelineObject.goalZone = goalZone;
        timelineObject.assistString = assistString;
        timelineObject.mins = mins;
    }
}
