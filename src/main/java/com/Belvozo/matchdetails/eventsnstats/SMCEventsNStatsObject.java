/*
 * Holds one statistics row for the list adapter: its text values, whether it can be opened, and
 * the event type that picks its plot markers. Ordering looks only at isClickable.
 */
package com.Belvozo.matchdetails.eventsnstats;

public class SMCEventsNStatsObject implements
        Comparable<SMCEventsNStatsObject> {

    public String title;
    public String homeStr;
    public String awayStr;
    public String homeColorString;
    public String awayColorString;
    public String statKey;
    public String totalStr;
    public boolean isClickable;
    public SMCEventNStatsPlotData.Event eventtype;

    // clickable stats sort before unclickable ones
    @Override
    public int compareTo(SMCEventsNStatsObject otherStat) {
        try {
            // A null argument returns 0, and two clickable or two unclickable stats compare as
            // equal.
            if (otherStat != null) {
                if (isClickable && otherStat.isClickable)
                    return 0;
                else if (isClickable && !otherStat.isClickable)
                    return -1;
                else if (!isClickable && otherStat.isClickable)
                    return 1;
                else
                    return 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

}
