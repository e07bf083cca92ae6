/*
 * Supplies the rows of a player statistics list, one row per SMCLeaguePlayerNTeamStats entry. Each
 * row shows the position, player name and stat value, plus a team flag image loaded with Picasso.
 * The row layout is chosen by the app language, and the two typefaces are loaded from assets once
 * in the constructor. Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package com.Belvozo.leaguedetails.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SMCLeagueStatsPlayerListAdapter extends BaseAdapter {

    public Context ctx;
    public LayoutInflater inflater;

    public ViewHolder holder;
    public static class ViewHolder {
        public TextView txtPosition;
        public TextView txtName;
        public TextView txtPoints;
        public ImageView imageViewFlag;
    }
    public Typeface mTypeface_CanaroMedium;
    public Typeface mTypeface_CanaroSemiBold;
    /**
     * Holds a reference to the caller's list rather than a copy, so the count and rows follow
     * whatever that list contains when the list view redraws after notifyDataSetChanged.
     */
    ArrayList<SMCLeaguePlayerNTeamStats> smcLeaguePlayerStatsArrayList = new ArrayList<SMCLeaguePlayerNTeamStats>();

    public SMCLeagueStatsPlayerListAdapter(Context context,ArrayList<SMCLeaguePlayerNTeamStats> smcLeaguePlayerStatsArrayList) {
        this.ctx = context;
        this.smcLeaguePlayerStatsArrayList = smcLeaguePlayerStatsArrayList;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both typefaces are created once here and reused for every row that getView builds.
        mTypeface_CanaroMedium = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + "Rene Bieder - Canaro Medium.otf");
        mTypeface_CanaroSemiBold = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + "Rene Bieder - Canaro SemiBold.otf");
    }

    @Override
    public int getCount() {
        return smcLeaguePlayerStatsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return smcLeaguePlayerStatsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 1;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        holder = new ViewHolder();
        // A row is inflated only when no recycled view is offered. The language check happens at
        // that point, so a recycled row keeps the layout it was first built with.
        if (convertview == null) {

            if (GlobalApplication.getInstance().isArabicOn()) {
                convertview = inflater.inflate(
                        R.layout.smc_league_stats_player_contentfragment_listitem_layout_ar,
                        parent, false);
            } else {
                convertview = inflater.inflate(
                        R.layout.smc_league_stats_player_contentfragment_listitem_layout_en,
                        parent, false);
            }
            holder = new ViewHolder();

            holder.txtPosition = (TextView) convertview
                    .findViewById(R.id.txtPositionPlayerStatistics);
            holder.txtPosition.setTypeface(mTypeface_CanaroSemiBold);

            holder.txtName = (TextView) convertview
                    .findViewById(R.id.txtNamePlayerStatistics);
            holder.txtName.setTypeface(mTypeface_CanaroMedium);

            holder.txtPoints = (TextView) convertview
                    .findViewById(R.id.txtPointsPlayerStatistics);
            holder.txtPoints.setTypeface(mTypeface_CanaroSemiBold);

            holder.imageViewFlag = (ImageView) convertview
                    .findViewById(R.id.imgFlagPlayerStatistics);
            // The holder is stored on the row so that reuse skips the findViewById lookups and
            // typeface setup.
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }

        holder.txtPosition.setText(smcLeaguePlayerStatsArrayList.get(position).pos);
        holder.txtName.setText(smcLeaguePlayerStatsArrayList.get(position).  playerName);
        holder.txtPoints.setText(smcLeaguePlayerStatsArrayList.get(position).statValue);


        // The flag URL is the selected league's bigFlagUrl with the entry's team id and ".png"
        // appended; for team id 12 it becomes bigFlagUrl + "12.png".
        int selectedLeaguePosition = GlobalApplication.getInstance().currentSelectedLeaguePosition;
        String baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(selectedLeaguePosition).bigFlagUrl;

        String ImageUrl = baseURL + smcLeaguePlayerStatsArrayList.get(position).teamId+".png";
        // Only the placeholder differs: a rectangular flag in world cup mode and a small shield
        // otherwise. Picasso shows the placeholder until the image has loaded into the view.
        if (LeagueDetailsDataAccess.getInstance(ctx).isWorldCup()){
            Picasso.with(ctx).load(ImageUrl).placeholder(R.drawable.flag_default_rect).into(holder.imageViewFlag);
        }else{
            Picasso.with(ctx).load(ImageUrl).placeholder(R.drawable.flag_default_shield_small).into(holder.imageViewFlag);
        }

        return convertview;
    }
}
