/*
 * Supplies a list widget with scorer rows, each pairing one home scorer and one away scorer side
 * by side. The adapter reads a caller-supplied list of ScorersDualObject. A row is inflated only
 * when there is no view to recycle, and its six child views are cached in a Viewholder tag. Every
 * bind resets fonts, texts and ball-icon visibility, so a reused row never keeps values from its
 * previous position.
 */
package com.Belvozo.matchdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;

import java.util.ArrayList;

public class SMCMatchDetailScorersAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so changes to the caller's list appear once the adapter is
     * told to refresh.
     */
    ArrayList<ScorersDualObject> data;
    Context context;

    public SMCMatchDetailScorersAdapter(Context c, ArrayList<ScorersDualObject> data){
        this.data = data;
        context = c;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ScorersDualObject getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final View finalRowView;
        final LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rowView;
        final Viewholder holder;
        // The Arabic check runs only at inflate time, so a recycled row keeps whichever layout it
        // was created with.
        if(convertView == null) {
            holder = new Viewholder();
            if(GlobalApplication.getInstance().isArabicOn())
                rowView = inflater.inflate(R.layout.smc_matchdetail_scorers_listitem_ar, null);
            else
                rowView = inflater.inflate(R.layout.smc_matchdetail_scorers_listitem, null);

            holder.homeplayerName_tv =(TextView) rowView.findViewById(R.id.home_playerName);
            holder.homeMins_tv = (TextView) rowView.findViewById(R.id.home_mins);
            holder.homeEventIcon_imgview = (ImageView) rowView.findViewById(R.id.home_ball);

            holder.awayplayerName_tv =(TextView) rowView.findViewById(R.id.away_playerName);
            holder.awayMins_tv = (TextView) rowView.findViewById(R.id.away_mins);
            holder.awayEventIcon_imgview = (ImageView) rowView.findViewById(R.id.away_ball);

            rowView.setTag(holder);
        }
        else {
            // The holder was attached as the tag when this view was first inflated, so the view
            // lookups are skipped here.
            holder = (Viewholder)convertView.getTag();
            rowView = convertView;
        }
        finalRowView = rowView;

        // Typefaces are applied on every bind, not only at inflate time.
        holder.homeplayerName_tv.setTypeface(SMCFontSingleton.getInstance(context).getCanaroBoldTypeface());
        holder.awayplayerName_tv.setTypeface(SMCFontSingleton.getInstance(context).getCanaroBoldTypeface());

        holder.homeMins_tv.setTypeface(SMCFontSingleton.getInstance(context).getCanaroBoldTypeface());
        holder.awayMins_tv.setTypeface(SMCFontSingleton.getInstance(context).getCanaroBoldTypeface());

        holder.homeplayerName_tv.setText(data.get(position).homePlayerName);
        holder.awayplayerName_tv.setText(data.get(position).awayPlayerName);

        holder.homeMins_tv.setText(data.get(position).homeMins);
        holder.awayMins_tv.setText(data.get(position).awayMins);

        //event imageview initialise

        if(data.get(position).homePlayerName.isEmpty())
            holder.homeEventIcon_imgview.setVisibility(View.GONE);
        else {
            // Visibility is set in both branches because a recycled row may still be hidden from
            // an earlier position.
            holder.homeEventIcon_imgview.setVisibility(View.VISIBLE);
            holder.homeEventIcon_imgview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_ball));
        }

        // An empty name marks a side with no scorer in this row. For example, a row with only an
        // away goal shows the ball on the away side alone.
        if(data.get(position).awayPlayerName.isEmpty())
            holder.awayEventIcon_imgview.setVisibility(View.GONE);
        else {
            holder.awayEventIcon_imgview.setVisibility(View.VISIBLE);
            holder.awayEventIcon_imgview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_ball));
        }

        return finalRowView;
    }

    /**
     * Caches one row's six child views so that binding a recycled row needs no fresh lookups.
     */
    public static class Viewholder {

        TextView homeplayerName_tv;
        TextView homeMins_tv;
        ImageView homeEventIcon_imgview;

        TextView awayplayerName_tv;
        TextView awayMins_tv;
        ImageView awayEventIcon_imgview;

    }

    /**
     * One row's data. A side without a scorer must hold an empty name, not null, because getView
     * calls isEmpty on both names.
     */
    public static class ScorersDualObject {

        String homePlayerName;
        String homeMins;
        boolean isHomeOwnGoal;
        String awayPlayerName;
        String awayMins;
        boolean isAwayOwnGoal;
    }
}
