/*
 * Binds a list of match statistics to rows that show a stat name plus home and away values as two
 * coloured bars, split by the values when both are non-zero. Tapping a clickable stat name stores
 * that row's position in checkedPos and refreshes the list. getView then opens that row's plotting
 * area, where each entry in the shared plotData list whose event type matches the row becomes a
 * marker tinted in its team's colour. Only one row can be open at a time, and tapping it again
 * closes it. Tapping a marker shows the player's name above it for one second. When Arabic is on,
 * setPlotViewWidth and setPlotViewHeight must be called before rows are bound, because mirrored
 * marker positions are computed from them.
 */
package com.Belvozo.matchdetails.eventsnstats;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;

import java.util.ArrayList;

public class SMCEventsNStatsListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<SMCEventsNStatsObject> data;
    /**
     * Set from the tapped name's tag by the click listener, and reset to -1 when getView closes
     * the open row; being a single value, it lets at most one row be open.
     */
    private int checkedPos = -1; // default you can make this -1 to avoid any
    // listitem open at start

    boolean valueUpdated = false;
    int position_clicked = -100;

    /**
     * Every marker for the match, shared by all rows; each row draws only the entries whose
     * eventType matches its own eventtype, and GOAL rows also take OWN_GOAL entries. newX and newY
     * are used as pixel offsets from the plot's top-left corner.
     */
    ArrayList<SMCEventNStatsPlotData> plotData;

    /**
     * Size of the plot area in pixels; addSubViewAtPoint reads it only to mirror marker positions
     * when Arabic is on, and both values stay 0 until the setters are called.
     */
    int plotViewWidth = 0;
    int plotViewHeight = 0;

    public static final int EXPANDED = 10;
    public static final int CLOSED = 20;

    /**
     * Caches a row's child views and is stored as the row view's tag, so a recycled row skips the
     * findViewById lookups; plotting_container is the part shown and hidden, and plotting_view
     * receives the markers.
     */
    public static class Viewholder {
        TextView statName_tv;
        TextView homeValue_tv;
        TextView awayValue_tv;
        RelativeLayout plotting_container;
        RelativeLayout plotting_view;
        ImageView black_arrow;
        RelativeLayout overlay;

    }

    /**
     * Keeps the given lists by reference, so later changes to them show up after
     * notifyDataSetChanged.
     */
    @SuppressLint("NewApi")
    public SMCEventsNStatsListAdapter(Context c,
                                      ArrayList<SMCEventsNStatsObject> data,
                                      ArrayList<SMCEventNStatsPlotData> plotData) {
        this.data = data;
        this.context = c;
        this.plotData = plotData;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // this is temp layout inflator for animation purpose
        View templayout = inflater.inflate(
                R.layout.smc_matchdetail_eventsnstats_listitem_layout, null);

        RelativeLayout relcontainer = (RelativeLayout) templayout
                .findViewById(R.id.stats_event_container);

        if (Build.VERSION.SDK_INT > 11) {
            ObjectAnimator objAnim = ObjectAnimator.ofFloat(relcontainer,
                    "translationY", 0, 100);
            LayoutTransition lt = new LayoutTransition();
            lt.setAnimator(LayoutTransition.APPEARING, objAnim);
            lt.setDuration(4000);
            relcontainer.setLayoutTransition(lt);
        }

    }

    public int getPlotViewWidth() {
        return plotViewWidth;
    }

    public void setPlotViewWidth(int plotViewWidth) {
        this.plotViewWidth = plotViewWidth;
    }

    public int getPlotViewHeight() {
        return plotViewHeight;
    }

    public void setPlotViewHeight(int plotViewHeight) {
        this.plotViewHeight = plotViewHeight;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SMCEventsNStatsObject getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row in four stages: texts and fonts, the home/away bar split, the plot markers for
     * the row's event type, then the open or closed state. Each stage sets all the state it
     * touches, because convertView may be a recycled row left in any state by an earlier position.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SMCEventsNStatsObject currObject = data.get(position);
        Viewholder holder;

        // The Arabic or default layout is chosen only when a row is inflated; a recycled row keeps
        // whichever layout it was made with.
        if (convertView == null) {
            holder = new Viewholder();

            if (GlobalApplication.getInstance().isArabicOn()) {
                convertView = inflater.inflate(
                        R.layout.smc_matchdetail_eventsnstats_listitem_layout_ar,
                        null);
            } else {
                convertView = inflater
                        .inflate(
                                R.layout.smc_matchdetail_eventsnstats_listitem_layout,
                                null);
            }

            holder.statName_tv = (TextView) convertView
                    .findViewById(R.id.stats_name_tv);
            holder.homeValue_tv = (TextView) convertView
                    .findViewById(R.id.stats_home_value_tv);
            holder.awayValue_tv = (TextView) convertView
                    .findViewById(R.id.stats_away_value_tv);
            holder.plotting_container = (RelativeLayout) convertView
                    .findViewById(R.id.plotting_container);
            holder.plotting_view = (RelativeLayout) convertView
                    .findViewById(R.id.plotting_view);
            holder.black_arrow = (ImageView) convertView
                    .findViewById(R.id.stats_name_black_arrow);
            holder.overlay = (RelativeLayout) convertView
                    .findViewById(R.id.plotting_view_overlay);

            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }

        holder.statName_tv.setTypeface(SMCFontSingleton.getInstance(context)
                .getCanaroMediumTypeface());


        holder.homeValue_tv.setTypeface(SMCFontSingleton.getInstance(context)
                .getCanaroBoldTypeface());
        holder.awayValue_tv.setTypeface(SMCFontSingleton.getInstance(context)
                .getCanaroBoldTypeface());

        String statNameStr = "";
        String homeValueStr = "";
        String awayValueStr = "";

        // Null fields show as empty text; those empty strings then reach the zero checks below,
        // where an empty value does not equal "0".
        if (currObject.title != null) {
            statNameStr = data.get(position).title;
        }

        if (currObject.homeStr != null) {
            homeValueStr = data.get(position).homeStr;
        }

        if (currObject.awayStr != null) {
            awayValueStr = data.get(position).awayStr;
        }

        holder.statName_tv.setText(statNameStr);
        holder.homeValue_tv.setText(homeValueStr);
        holder.awayValue_tv.setText(awayValueStr);

        int homeBGColor = context.getResources().getColor(
                R.color.eventsnstats_home_BgColor);
        int awayBGColor = context.getResources().getColor(
                R.color.eventsnstats_away_BgColor);
        int homeTextColor = context.getResources().getColor(
                R.color.eventsnstats_home_txtColor);
        int awayTextColor = context.getResources().getColor(
                R.color.eventsnstats_away_txtColor);

        // Team colours are read on every bind and tint the plot markers; each string must be one
        // that Color.parseColor accepts, such as "#RRGGBB", or the call throws
        // IllegalArgumentException.
        int homeTeamColor = Color.parseColor(SMCMatchDetailsDataAccess.getInstance(context).getHomeTeamColor());
        int awayTeamColor = Color.parseColor(SMCMatchDetailsDataAccess.getInstance(context).getAwayTeamColor());

        // Picks widths and colours in four cases, and only the exact text "0" counts as zero. Both
        // "0" gives equal halves in home colours. Home "0" alone gives equal halves, both in away
        // colours. Away "0" alone gives equal halves, both in home colours. Otherwise each side
        // gets its own colours and a weight taken from its number. An empty home value with an
        // away "0" takes the third case.
        if (homeValueStr.equalsIgnoreCase("0")
                && awayValueStr.equalsIgnoreCase("0")) {
            holder.homeValue_tv
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            holder.awayValue_tv
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

            holder.homeValue_tv.setBackgroundColor(homeBGColor);
            holder.awayValue_tv.setBackgroundColor(homeBGColor);
            holder.homeValue_tv.setTextColor(homeTextColor);
            holder.awayValue_tv.setTextColor(homeTextColor);

        } else if (homeValueStr.equalsIgnoreCase("0")
                && !awayValueStr.equalsIgnoreCase("0")) {
            holder.homeValue_tv
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            holder.awayValue_tv
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

            holder.homeValue_tv.setBackgroundColor(awayBGColor);
            holder.awayValue_tv.setBackgroundColor(awayBGColor);
            holder.homeValue_tv.setTextColor(awayTextColor);
            holder.awayValue_tv.setTextColor(awayTextColor);

        } else if (!homeValueStr.equalsIgnoreCase("0")
                && awayValueStr.equalsIgnoreCase("0")) {
            holder.homeValue_tv
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            holder.awayValue_tv
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

            holder.homeValue_tv.setBackgroundColor(homeBGColor);
            holder.awayValue_tv.setBackgroundColor(homeBGColor);
            holder.homeValue_tv.setTextColor(homeTextColor);
            holder.awayValue_tv.setTextColor(homeTextColor);

        } else {

            // Both values are non-zero here. A missing value counts as 0, and any other must parse
            // as an integer, or parseInt throws NumberFormatException. The counts become layout
            // weights that split the spare width:
            // home "3" and away "1" give home three quarters of the space beyond the text widths.
            Log.d("devlog", "devlog events homevalue postition:" + position
                    + " value: " + data.get(position).homeStr);
            Log.d("devlog", "devlog events awayvalue postition:" + position
                    + " value: " + data.get(position).awayStr);

            // If both values are empty, both weights are 0 and each side takes only its text
            // width.
            holder.homeValue_tv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Integer
                    .parseInt(homeValueStr.isEmpty() ? "0" : homeValueStr)));
            holder.awayValue_tv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Integer
                    .parseInt(awayValueStr.isEmpty() ? "0" : awayValueStr)));

            holder.homeValue_tv.setBackgroundColor(homeBGColor);
            holder.awayValue_tv.setBackgroundColor(awayBGColor);
            holder.homeValue_tv.setTextColor(homeTextColor);
            holder.awayValue_tv.setTextColor(awayTextColor);

        }

        // A disabled view does not perform clicks, so disabling the name of an unclickable stat
        // keeps the listener below from firing for it.
        if (currObject.isClickable)
            holder.statName_tv.setEnabled(true);
        else
            holder.statName_tv.setEnabled(false);

        // A recycled row still holds the markers of the row it last showed, so they are cleared
        // before this row's markers are added; without this step, markers would pile up across
        // rows.
        if (holder.plotting_view != null
                && holder.plotting_view.getChildCount() > 0) {
            holder.plotting_view.removeAllViews();
        }

        // plot the markers of the events matching this row's event type
        if (currObject.eventtype == SMCEventNStatsPlotData.Event.GOAL) {
            // Scans the whole list for each GOAL row and draws goals and own goals as round
            // markers.
            for (int i = 0; i < plotData.size(); i++) {
                if (plotData.get(i).eventType == SMCEventNStatsPlotData.Event.GOAL) {
                    ImageView imageview = new ImageView(context);

                    Drawable roundDrawable = context.getResources()
                            .getDrawable(R.drawable.eventplotting_round);

                    if (plotData.get(i).team == SMCEventNStatsPlotData.Team.HOME) {
                        // mutate gives this marker its own drawable state, so the colour filter
                        // does not tint other drawables loaded from the same resource; MULTIPLY
                        // multiplies the shape's colours by the team colour.
                        roundDrawable.mutate().setColorFilter(homeTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    } else {
                        roundDrawable.mutate().setColorFilter(awayTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    }

                    imageview.setBackgroundDrawable(roundDrawable);

                    // The player name is stored as the tag so plottingItemOnClickListener can read
                    // it back when the marker is tapped.
                    imageview.setTag(plotData.get(i).playerName);
                    addSubViewAtPoint(imageview, holder.plotting_view,
                            plotData.get(i).newX, plotData.get(i).newY);

                } else if (plotData.get(i).eventType == SMCEventNStatsPlotData.Event.OWN_GOAL) {
                    ImageView imageview = new ImageView(context);

                    Drawable roundDrawable = context.getResources()
                            .getDrawable(R.drawable.eventplotting_round);

                    if (plotData.get(i).team == SMCEventNStatsPlotData.Team.HOME) {
                        // an own goal is shown in the opposing team's colour
                        roundDrawable.mutate().setColorFilter(awayTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    } else {
                        roundDrawable.mutate().setColorFilter(homeTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    }

                    imageview.setBackgroundDrawable(roundDrawable);
                    imageview.setTag(plotData.get(i).playerName);
                    addSubViewAtPoint(imageview, holder.plotting_view,
                            plotData.get(i).newX, plotData.get(i).newY);
                }

            }
        } else if (currObject.eventtype == SMCEventNStatsPlotData.Event.OFFSIDE) {
            // OFFSIDE rows use triangle markers, FOUL rows use crosses, and both shot rows use
            // round markers; a row with any other event type, or none, gets no markers.
            for (int i = 0; i < plotData.size(); i++) {
                if (plotData.get(i).eventType == SMCEventNStatsPlotData.Event.OFFSIDE) {
                    ImageView imageview = new ImageView(context);

                    Drawable triangleDrawable = context.getResources()
                            .getDrawable(R.drawable.eventplotting_triangle);

                    if (plotData.get(i).team == SMCEventNStatsPlotData.Team.HOME) {
                        triangleDrawable.mutate().setColorFilter(homeTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    } else {
                        triangleDrawable.mutate().setColorFilter(awayTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    }

                    imageview.setBackgroundDrawable(triangleDrawable);
                    imageview.setTag(plotData.get(i).playerName);
                    addSubViewAtPoint(imageview, holder.plotting_view,
                            plotData.get(i).newX, plotData.get(i).newY);
                }

            }
        } else if (currObject.eventtype == SMCEventNStatsPlotData.Event.FOUL) {
            for (int i = 0; i < plotData.size(); i++) {
                if (plotData.get(i).eventType == SMCEventNStatsPlotData.Event.FOUL) {
                    ImageView imageview = new ImageView(context);

                    Drawable crossDrawable = context.getResources()
                            .getDrawable(R.drawable.eventplotting_cross);

                    if (plotData.get(i).team == SMCEventNStatsPlotData.Team.HOME) {
                        crossDrawable.mutate().setColorFilter(homeTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    } else {
                        crossDrawable.mutate().setColorFilter(awayTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    }

                    imageview.setBackgroundDrawable(crossDrawable);
                    imageview.setTag(plotData.get(i).playerName);
                    addSubViewAtPoint(imageview, holder.plotting_view,
                            plotData.get(i).newX, plotData.get(i).newY);
                }
            }
        } else if (currObject.eventtype == SMCEventNStatsPlotData.Event.SHOT_OFF_TARGET) {
            for (int i = 0; i < plotData.size(); i++) {
                if (plotData.get(i).eventType == SMCEventNStatsPlotData.Event.SHOT_OFF_TARGET) {
                    ImageView imageview = new ImageView(context);

                    Drawable roundDrawable = context.getResources()
                            .getDrawable(R.drawable.eventplotting_round);

                    if (plotData.get(i).team == SMCEventNStatsPlotData.Team.HOME) {
                        roundDrawable.mutate().setColorFilter(homeTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    } else {
                        roundDrawable.mutate().setColorFilter(awayTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    }

                    imageview.setBackgroundDrawable(roundDrawable);
                    imageview.setTag(plotData.get(i).playerName);
                    addSubViewAtPoint(imageview, holder.plotting_view,
                            plotData.get(i).newX, plotData.get(i).newY);
                }

            }
        } else if (currObject.eventtype == SMCEventNStatsPlotData.Event.SHOT_ON_TARGET) {
            for (int i = 0; i < plotData.size(); i++) {
                if (plotData.get(i).eventType == SMCEventNStatsPlotData.Event.SHOT_ON_TARGET) {
                    ImageView imageview = new ImageView(context);

                    Drawable roundDrawable = context.getResources()
                            .getDrawable(R.drawable.eventplotting_round);

                    if (plotData.get(i).team == SMCEventNStatsPlotData.Team.HOME) {
                        roundDrawable.mutate().setColorFilter(homeTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    } else {
                        roundDrawable.mutate().setColorFilter(awayTeamColor,
                                PorterDuff.Mode.MULTIPLY);
                    }

                    imageview.setBackgroundDrawable(roundDrawable);
                    imageview.setTag(plotData.get(i).playerName);
                    addSubViewAtPoint(imageview, holder.plotting_view,
                            plotData.get(i).newX, plotData.get(i).newY);
                }

            }
        }

        // Reads the row position from the tag set at the end of getView instead of capturing
        // position, and clears valueUpdated so the next bind can close the row if it is already
        // open.
        holder.statName_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedPos = (Integer) v.getTag();
                valueUpdated = false;
                notifyDataSetChanged();

            }
        });

        // Open/close toggle, traced: tapping closed row 2 sets checkedPos to 2, and its bind finds
        // the container GONE and opens it. For a clickable stat it also sets valueUpdated, so
        // later rebinds such as scrolling leave the row open. Tapping it again clears
        // valueUpdated, so the bind finds it VISIBLE, closes it and resets checkedPos to -1.
        // Visibility is read from the possibly recycled view, so a recycled closed view bound to
        // row 2 is opened again.
        if (position == checkedPos && checkedPos != -1) {
            if (holder.plotting_container.getVisibility() == View.GONE) {
                holder.plotting_container.setVisibility(View.VISIBLE);
                holder.black_arrow.setVisibility(View.VISIBLE);
                if (currObject.isClickable) {
                    holder.statName_tv
                            .setBackgroundResource(R.drawable.matchdetail_eventsnstats_statlistitem_name_expanded_bg);
                    holder.statName_tv.setTextColor(context.getResources()
                            .getColor(
                                    R.color.eventsnstats_statName_txtColor));
                    valueUpdated = true;
                } else {
                    holder.statName_tv
                            .setBackgroundResource(R.drawable.matchdetail_eventsnstats_statlistitem_name_unclickable_bg);
                    holder.statName_tv
                            .setTextColor(context
                                    .getResources()
                                    .getColor(
                                            R.color.eventsnstats_statName_unclickable_txtColor));

                }

            } else if (valueUpdated == false
                    && holder.plotting_container.getVisibility() == View.VISIBLE) {
                holder.plotting_container.setVisibility(View.GONE);
                holder.black_arrow.setVisibility(View.GONE);
                if (currObject.isClickable) {
                    holder.statName_tv
                            .setBackgroundResource(R.drawable.matchdetail_eventsnstats_statlistitem_name_bg);
                    holder.statName_tv.setTextColor(context.getResources()
                            .getColor(R.color.eventsnstats_statName_txtColor));
                } else {
                    holder.statName_tv
                            .setBackgroundResource(R.drawable.matchdetail_eventsnstats_statlistitem_name_unclickable_bg);
                    holder.statName_tv
                            .setTextColor(context
                                    .getResources()
                                    .getColor(
                                            R.color.eventsnstats_statName_unclickable_txtColor));
                }
                checkedPos = -1;

            }
        } else {
            // Every row other than checkedPos is forced closed, which also closes a recycled view
            // that was open for another position.
            holder.plotting_container.setVisibility(View.GONE);
            holder.black_arrow.setVisibility(View.GONE);
            if (currObject.isClickable) {
                holder.statName_tv
                        .setBackgroundResource(R.drawable.matchdetail_eventsnstats_statlistitem_name_bg);
                holder.statName_tv.setTextColor(context.getResources()
                        .getColor(R.color.eventsnstats_statName_txtColor));
            } else {
                holder.statName_tv
                        .setBackgroundResource(R.drawable.matchdetail_eventsnstats_statlistitem_name_unclickable_bg);
                holder.statName_tv
                        .setTextColor(context
                                .getResources()
                                .getColor(
                                        R.color.eventsnstats_statName_unclickable_txtColor));
            }
        }

        // Set on each bind because the name view may be recycled for a new position; the click
        // listener reads it to learn which row was tapped.
        holder.statName_tv.setTag(position);

        return convertView;
    }

    // this one is plotting Item onclick listeners
    private View.OnClickListener plottingItemOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The marker's margins, set by addSubViewAtPoint, give its position in the plot, and
            // the label is placed relative to them.
            final ViewGroup.MarginLayoutParams view_params = (ViewGroup.MarginLayoutParams) v
                    .getLayoutParams();

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View player_fullview = inflater.inflate(
                    R.layout.matchdetail_eventsnstats_plotting_playertoast,
                    null);

            String playerName = v.getTag().toString();

            // Keeps one word of the name: the second word when there are exactly two, otherwise
            // the first. "Ana Silva" gives "Silva", "Ana" stays "Ana", and "Ana Maria Silva" gives
            // "Ana". An empty name is shown as it is.
            if (!playerName.isEmpty()) {
                String[] playerNamesSplit = playerName.split(" ");
                if (playerNamesSplit.length == 2) {
                    playerName = playerNamesSplit[1];
                } else {
                    playerName = playerNamesSplit[0];
                }
            }

            TextView playerName_tv = (TextView) player_fullview
                    .findViewById(R.id.playerName_tv);
            playerName_tv.setText(playerName);

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            lp1.addRule(RelativeLayout.ABOVE, v.getId());
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Puts the label's top-left 50 px left of and 10 px above the marker's top-left,
            // without scaling by density. A marker at margins 120, 40 puts the label at 70, 30.
            lp1.setMargins(view_params.leftMargin - 50,
                    view_params.topMargin - 10, 0, 0);

            player_fullview.setLayoutParams(lp1);

            // The marker's parent is plotting_view; the label goes into child index 1 of
            // plotting_view's own parent, so the row layout must keep the overlay container at
            // that index.
            final ViewGroup parent = (ViewGroup) v.getParent();
            final ViewGroup overalyview = (ViewGroup) (((ViewGroup) parent
                    .getParent()).getChildAt(1));

            overalyview.addView(player_fullview);

            removeThisViewAfterSometime(player_fullview, overalyview);

        }
    };

    // remove the temporary view after 1 second
    void removeThisViewAfterSometime(final View view, final ViewGroup parent) {
        // The no-argument Handler binds to the calling thread's looper, the main thread for a
        // click, so the removal runs there 1000 ms later; each tap schedules its own removal, so
        // several labels can show at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);

            }
        }, 1000);
    }

    // this method will add the sub view on passed point and on given
    // RelativeLayout
    void addSubViewAtPoint(View subView, RelativeLayout parentContainer,
                           float x, float y) {
        // Marker size in pixels is 30 when density is at least 3 and below 4, and otherwise comes
        // from the eventsnstats_plot_obj_size integer resource; the same value is used for width
        // and height.
        float density = context.getResources()
                .getDisplayMetrics().density;

        int plotobjsize;

        if (density >= 3 && density < 4) {
            plotobjsize = 30;
        } else {
            plotobjsize = context.getResources().getInteger(
                    R.integer.eventsnstats_plot_obj_size);
        }

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                plotobjsize, plotobjsize);

        // right-to-left layouts mirror the plot position
        if (GlobalApplication.getInstance().isArabicOn()) {
            // Both axes are mirrored from the stored plot size: with width 300, height 200 and a
            // point at 50, 20, the margins become 250, 180. The point marks the marker's top-left
            // corner, not its centre, and while the size is still 0 the margins go negative.
            lp1.setMargins(plotViewWidth - (int) x, plotViewHeight - (int) y, 0,
                    0);
        } else {
            lp1.setMargins((int) x, (int) y, 0, 0);
        }

        // These two rules make the margins count from the parent's top-left corner.
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // All markers share one listener, which finds the player name through the tag the caller
        // set.
        subView.setOnClickListener(plottingItemOnClickListener);

        parentContainer.addView(subView, lp1);

    }

}
