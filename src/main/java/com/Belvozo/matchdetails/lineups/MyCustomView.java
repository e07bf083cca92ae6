/*
 * Draws a player marker for a formation: a layout with a name label and a round jersey-number
 * badge. The badge is filled with the formation team colour, and its text is black or white
 * depending on that colour's brightness. init records the container's layout-param size in
 * GlobalApplication. setData fills the labels and keeps the player id, name and number for the
 * getters, and getBitmap draws the container into a Bitmap after turning the badge red.
 */
package com.Belvozo.matchdetails.lineups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;

import java.util.ArrayList;

public class MyCustomView extends RelativeLayout implements View.OnClickListener{

    TextView txtplayername,txtjerseyno;
    RelativeLayout container_fl;
    FormationView view;
    String playerName = "",jeryString = "", playerId = "";
    Context ctx;

    public MyCustomView(Context context) {
        super(context);
        init(context);
    }

    public MyCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    public void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.cutom_layout, this,
                true);
        System.out.println("sizeconstructor called");
        container_fl = (RelativeLayout) findViewById(R.id.container);
        txtplayername=(TextView) findViewById(R.id.player_name_tv);
        txtjerseyno=(TextView) findViewById(R.id.jersey_tv);
        container_fl.setDrawingCacheEnabled(true);
        ctx = context;

        GradientDrawable shape =  new GradientDrawable();
        // getFormationTeamColor must return a string that Color.parseColor accepts, with at least
        // six hex digits after an optional '#' for getTextColorForGivenBackground.
        shape.setColor(Color.parseColor(SMCMatchDetailsDataAccess.getInstance(context).getFormationTeamColor()));
        shape.setShape(GradientDrawable.OVAL);
        shape.setStroke(5, Color.parseColor("#000000"));

        txtjerseyno.setBackgroundDrawable(shape);
        txtjerseyno.setTextColor(Color.parseColor(getTextColorForGivenBackground(SMCMatchDetailsDataAccess.getInstance(context).getFormationTeamColor())));

        // These are the params from the inflated layout, not the measured size, so they can hold
        // the negative MATCH_PARENT or WRAP_CONTENT constants instead of pixels.
        android.view.ViewGroup.LayoutParams params=container_fl.getLayoutParams();
        int height =params.height;
        int width =params.width;
        GlobalApplication.getInstance().setHeight(height);
        GlobalApplication.getInstance().setWidth(width);
    }


    public void setData(String playername,String jerseyno,String pId){
        playerName = playername;
        jeryString = jerseyno;
        playerId = pId;
        txtplayername.setText(playername);
        txtjerseyno.setText(jerseyno);
    }

    /**
     * Changes the badge to a red oval with a thicker black stroke before drawing, and the badge
     * keeps that look afterwards.
     */
    public Bitmap getBitmap(){
        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(Color.RED);
        shape.setShape(GradientDrawable.OVAL);
        shape.setStroke(10, Color.parseColor("#000000"));

        txtjerseyno.setBackgroundDrawable(shape);

        Bitmap b = null;
        // An unmeasured container is measured without constraints and laid out at the origin, so
        // it has a size to draw. Otherwise the bitmap uses the layout-param width and height,
        // which must be positive for createBitmap.
        if(container_fl.getMeasuredHeight() <= 0){
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            container_fl.measure(spec, spec);
            b = Bitmap.createBitmap(container_fl.getMeasuredWidth(), container_fl.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            container_fl.layout(0, 0, container_fl.getMeasuredWidth(), container_fl.getMeasuredHeight());
            container_fl.draw(c);
        }
        else{
            b = Bitmap.createBitmap(container_fl.getLayoutParams().width, container_fl.getLayoutParams().height,Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            container_fl.layout(container_fl.getLeft(), container_fl.getTop(), container_fl.getRight(), container_fl.getBottom());
            container_fl.draw(c);
        }

        return b;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns "#000000" for light backgrounds and "#ffffff" for dark ones. Lowercase hex is
     * accepted; a non-hex character becomes -1 through indexOf and skews the value.
     */
    public String getTextColorForGivenBackground(String colorInHex){

        String backgroundColor = colorInHex;
        String foregroudColor = "";

        String checkFirstChar =  backgroundColor.charAt(0)+ "";
        if(checkFirstChar.equalsIgnoreCase("#")){
            backgroundColor = backgroundColor.substring(1);
        }

        backgroundColor = backgroundColor.toUpperCase();
        String hex_alphabets = "0123456789ABCDEF";

        ArrayList<String> decValuesOflist = new ArrayList<String>();
        int k=0;
        for(int i=0;i<6;i+=2){  		  //iterates hex-color pairwise.  eg."A1 B2 C3"
            int int1 = hex_alphabets.indexOf(backgroundColor.charAt(i));	  //"A"
            int int2 = hex_alphabets.indexOf(backgroundColor.charAt(i+1));  //"1"

            String add="";
            add=((int1*16)+int2)+"";
            decValuesOflist.add(add);	   // [161,178,195]...R,G,B
            k++;
        }
        int R =  Integer.parseInt(decValuesOflist.get(0));
        int G =  Integer.parseInt(decValuesOflist.get(1));
        int B =  Integer.parseInt(decValuesOflist.get(2));

        // Weighted brightness using the 0.299/0.587/0.114 luma weights. For A1B2C3, gray = 48.139
        // + 104.486 + 22.23 = 174.855, so the percentage is about 0.31 and the text is black.
        // Black is chosen whenever gray exceeds 127.5.
        double gray =  0.299 * R + 0.587 * G + 0.114 * B;
        double grayScale_percentage = 1.0 - (gray / 255.0);

        if(grayScale_percentage < 0.5){
            foregroudColor = "#000000";
        }
        else{
            foregroudColor = "#ffffff";
        }

        return foregroudColor;

    }


    public String getPlayerId(){
        return playerId;
    }

    public String getPlayerName(){
        return playerName;
    }

    public String getjeryString(){
        return jeryString;
    }
}
