/*
 * Draws a team lineup on a pitch layout as clickable player markers, each placed with pixel
 * margins inside RelativeLayouts. setDataNRefreshFormation splits a style such as "4-4-2" into row
 * counts and places the first player in the list. It then hands off to a formation method, which
 * cuts the rest of the list into consecutive rows and passes each row to a plotter. A plotter
 * either adds markers straight into the inflated container, or builds a transparent row layout and
 * adds it to this view at a top offset. Every offset comes from sizes cached in onMeasure, values
 * read from GlobalApplication and resource values.
 */
package com.Belvozo.matchdetails.lineups;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.playerprofile.PlayerDialogActivity;

import java.util.ArrayList;

/**
 * Inflating with this view as root makes the layout's containers children of this view. Row
 * layouts built by the plotters are later added beside them with their own margins.
 */
public class FormationView extends RelativeLayout {

    /**
     * parentContainer receives markers directly and is emptied on every refresh.
     * parentContainersmaller is only read for its measured size.
     */
    RelativeLayout parentContainer, parentContainersmaller, container4;
    ArrayList<MyCustomView> customPlayerViewList;
    Context ctx;
    /**
     * These sizes are copied from the two containers in onMeasure. They are 0 until the first
     * measure pass, so any offset computed before that uses 0 for these terms.
     */
    int parentWidth;
    int parentHeight;
    int childparentHeight;
    /**
     * calheight is the height of parentContainer minus that of parentContainersmaller. It is only
     * read for the vertical position of the first player.
     */
    int childparentWidth, calheight;
    /**
     * childHeight and childWidth are set from GlobalApplication in setDataNRefreshFormation and
     * plotplayerx5x. The three- and four-player plotters and playerplot2 read childHeight without
     * setting it, so they depend on one of those calls having run first.
     */
    int childHeight, childWidth;
    int width, height;

    public FormationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        // attachToRoot is true, so the layout is added under this view and findViewById below can
        // find its containers.
        LayoutInflater.from(context).inflate(R.layout.formationlayout, this, true);
        parentContainer = (RelativeLayout) findViewById(R.id.container);
        parentContainersmaller = (RelativeLayout) findViewById(R.id.container1);
        container4 = (RelativeLayout) findViewById(R.id.container4);

        // The list starts empty and is cleared on each refresh.
        customPlayerViewList = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the inflated children first, so their getMeasuredHeight/Width values
        // below reflect this pass rather than the previous one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with parentContainer measured at 1200 px and parentContainersmaller at 600 px,
        // calheight is 600.
        calheight = parentContainer.getMeasuredHeight() - parentContainersmaller.getMeasuredHeight();
        parentHeight = parentContainer.getMeasuredHeight();
        parentWidth = parentContainer.getMeasuredWidth();
        childparentHeight = parentContainersmaller.getMeasuredHeight();
        childparentWidth = parentContainersmaller.getMeasuredWidth();
    }

    /**
     * Alternate path that places one blank marker per entry at that entry's x and y pixel offsets.
     * No setData call or click listener is attached, so these markers carry no player and are not
     * clickable. formationString is not read, and an empty list just leaves the container empty.
     */
    public void setDataAndRefresh(String formationString, ArrayList<FormationPlayerData> playerPositionData) {
        // Clearing first means a repeated call replaces the previous markers instead of stacking
        // new ones on top of them.
        customPlayerViewList.clear();
        parentContainer.removeAllViews();

        for (int i = 0; i < playerPositionData.size(); i++) {
            MyCustomView customPlayerView = new MyCustomView(ctx);
            addSubViewAtPoint(customPlayerView, playerPositionData.get(i).x, playerPositionData.get(i).y);
        }

        // invalidate asks for a redraw. The addView calls above already request a new layout.
        invalidate();
    }


    /**
     * Places subView inside parentContainer at x px from its left edge and y px from its top edge.
     * Both parent edges are pinned, so the left and top margins act as absolute coordinates. The
     * right and bottom margins stay 0.
     */
    void addSubViewAtPoint(View subView, int x, int y) {

        // -2 is WRAP_CONTENT, so the marker keeps its own size and only its position is set here.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        lp1.setMargins(x, y, 0, 0);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.parentContainer.addView(subView, lp1);

    }

    /**
     * Multiplies dp by the screen density and rounds. Adding 0.5 before the int cast rounds
     * non-negative values to the nearest pixel. Example: 1 dp at density 2.75 gives 2.75 + 0.5 =
     * 3.25, which becomes 3.
     */
    public int convertToPx(int dp) {
        Resources r = getResources();
        float px = dp * (r.getDisplayMetrics().density);

        // The cast truncates toward zero, so for negative dp the +0.5 does not round
        // symmetrically.
        return (int) (px + 0.5f);
    }

    /**
     * Builds a five-marker row and adds it to this view, size px below the top. The list must hold
     * at least five players, since indices 0 to 4 are read. Index 2 sits top centre, 1 and 3 sit
     * childHeight/3 lower as a mirrored pair, and 0 and 4 sit lowest at the far left and right.
     */
    public void plotplayerx5x(ArrayList<SMCTeamFormationData.Player> Players, int size) {
        // getInteger returns the raw resource number, which is added below as pixels without
        // density scaling.
        int distanceFirstRowChild = getResources().getInteger(R.integer.tab_x5xxchild1r);

        MyCustomView customPlayerView = new MyCustomView(ctx);
        customPlayerView.setOnClickListener(playerClickListener);

        // This plotter refreshes childHeight itself, so it also works when no earlier call has set
        // the field.
        childHeight = GlobalApplication.getInstance().getHeight();
        childWidth = GlobalApplication.getInstance().getWidth();
        RelativeLayout parent = new RelativeLayout(ctx);
        parent.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams player4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, childHeight * 3);
        parent.setLayoutParams(player4);

        // getDimension returns the dimension already scaled to pixels for this screen. The int
        // cast drops the fraction.
        int dimension = (int) getResources().getDimension(R.dimen.goal);
        customPlayerView.setData(Players.get(2).playerName, Players.get(2).jerseyNumber, Players.get(2).playerId);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        // Example: with parentWidth 1000 and a goal dimension of 40 px, the left margin is 1000 /
        // 5 + 40 = 240 px. The same formula puts the first player and the single-marker plotters
        // on one vertical line.
        lp1.setMargins(parentWidth / 5 + dimension, 0, 0, 0);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView, lp1);

        MyCustomView customPlayerView2 = new MyCustomView(ctx);
        customPlayerView2.setOnClickListener(playerClickListener);
        customPlayerView2.setData(Players.get(1).playerName, Players.get(1).jerseyNumber, Players.get(1).playerId);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        // Integer division truncates: a parentWidth of 1085 gives 108 before the resource offset
        // is added.
        lp2.setMargins(parentWidth / 10 + distanceFirstRowChild, childHeight / 3, 0, 0);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView2, lp2);

        MyCustomView customPlayerView3 = new MyCustomView(ctx);
        customPlayerView3.setOnClickListener(playerClickListener);
        customPlayerView3.setData(Players.get(3).playerName, Players.get(3).jerseyNumber, Players.get(3).playerId);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(-2, -2);
        // Mirrors customPlayerView2: the same offset is measured from the right edge because the
        // view is aligned to the parent's right.
        lp3.setMargins(0, childHeight / 3, parentWidth / 10 + distanceFirstRowChild, 0);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView3, lp3);

        int dimesnion = (int) getResources().getDimension(R.dimen.player5);
        MyCustomView customPlayerView4 = new MyCustomView(ctx);
        customPlayerView4.setOnClickListener(playerClickListener);
        customPlayerView4.setData(Players.get(0).playerName, Players.get(0).jerseyNumber, Players.get(0).playerId);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(-2, -2);
        // With childHeight 90 and a player5 dimension of 30 px, the outer pair sits 60 px below
        // the row's top. If the dimension is larger than childHeight, the top margin goes
        // negative.
        lp4.setMargins(0, childHeight - dimesnion, 0, 0);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView4, lp4);

        MyCustomView customPlayerView5 = new MyCustomView(ctx);
        customPlayerView5.setOnClickListener(playerClickListener);
        customPlayerView5.setData(Players.get(4).playerName, Players.get(4).jerseyNumber, Players.get(4).playerId);
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(-2, -2);
        lp5.setMargins(0, childHeight - dimesnion, 0, 0);
        lp5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView5, lp5);

        RelativeLayout.LayoutParams lpparent = new RelativeLayout.LayoutParams(-2, -2);
        // The caller's size becomes the row's only offset from this view's top. This is what
        // separates one row from the next.
        lpparent.setMargins(0, size, 0, 0);
        lpparent.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpparent.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(parent, lpparent);
    }

    /**
     * Builds a three-marker row and adds it to this view, size px below the top. It needs at least
     * three players and reads childHeight, which the caller must already have set. Index 1 sits
     * top centre; 0 and 2 sit childHeight/3 lower, inset from the left and right edges.
     */
    public void plotplayerx3x(ArrayList<SMCTeamFormationData.Player> Players, int size) {

        MyCustomView customPlayerView2 = new MyCustomView(ctx);
        customPlayerView2.setOnClickListener(playerClickListener);
        RelativeLayout parent = new RelativeLayout(ctx);
        parent.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams player4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, childHeight * 3);
        parent.setLayoutParams(player4);
        int dimension = (int) getResources().getDimension(R.dimen.goal);
        int distance = getResources().getInteger(R.integer.splot3);
        customPlayerView2.setData(Players.get(1).playerName, Players.get(1).jerseyNumber, Players.get(1).playerId);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        lp2.setMargins(parentWidth / 5 + dimension, 0, 0, 0);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView2, lp2);


        MyCustomView customPlayerView1 = new MyCustomView(ctx);
        customPlayerView1.setOnClickListener(playerClickListener);
        customPlayerView1.setData(Players.get(0).playerName, Players.get(0).jerseyNumber, Players.get(0).playerId);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        // The inset is parentWidth/10 minus a resource integer. If the integer exceeds
        // parentWidth/10, the margin is negative and the marker moves past the row's edge.
        lp1.setMargins(parentWidth / 10 - distance, childHeight / 3, 0, 0);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView1, lp1);


        MyCustomView customPlayerView3 = new MyCustomView(ctx);
        customPlayerView3.setOnClickListener(playerClickListener);
        customPlayerView3.setData(Players.get(2).playerName, Players.get(2).jerseyNumber, Players.get(2).playerId);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(-2, -2);
        lp3.setMargins(0, childHeight / 3, parentWidth / 10 - distance, 0);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView3, lp3);

        // -1 is MATCH_PARENT, so this row spans the full width and its right-aligned marker is
        // measured from this view's right edge.
        RelativeLayout.LayoutParams lpparent = new RelativeLayout.LayoutParams(-1, -2);
        lpparent.setMargins(0, size, 0, 0);
        lpparent.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpparent.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(parent, lpparent);

    }

    /**
     * Builds a four-marker row and adds it to this view, size px below the top. It needs at least
     * four players. Indices 1 and 2 form the upper pair, inset by parentWidth/6 minus a resource
     * integer. Indices 0 and 3 form the lower outer pair, childHeight/3 further down.
     */
    public void plotplayerx4x(ArrayList<SMCTeamFormationData.Player> Players, int size) {
        int distance = getResources().getInteger(R.integer.player4xxx);
        getResources().getInteger(R.integer.lay_tab);
        int childdistance = getResources().getInteger(R.integer.tab_player4xxw_chw);
        RelativeLayout parent = new RelativeLayout(ctx);
        parent.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams player4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, childHeight * 3);
        parent.setLayoutParams(player4);


        MyCustomView customPlayerView = new MyCustomView(ctx);
        customPlayerView.setOnClickListener(playerClickListener);
        customPlayerView.setData(Players.get(1).playerName, Players.get(1).jerseyNumber, Players.get(1).playerId);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        // Example: with parentWidth 1200 and a resource value of 50, the upper pair sits 1200 / 6
        // - 50 = 150 px in from each side.
        lp1.setMargins(parentWidth / 6 - distance, 0, 0, 0);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView, lp1);

        MyCustomView customPlayerView2 = new MyCustomView(ctx);
        customPlayerView2.setOnClickListener(playerClickListener);
        customPlayerView2.setData(Players.get(2).playerName, Players.get(2).jerseyNumber, Players.get(2).playerId);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        lp2.setMargins(0, 0, parentWidth / 6 - distance, 0);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView2, lp2);


        MyCustomView customPlayerView3 = new MyCustomView(ctx);
        customPlayerView3.setOnClickListener(playerClickListener);
        customPlayerView3.setData(Players.get(0).playerName, Players.get(0).jerseyNumber, Players.get(0).playerId);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(-2, -2);
        // Adding 0 leaves the value unchanged; the outer pair is inset only by the childdistance
        // resource integer.
        lp3.setMargins(0 + childdistance, childHeight / 3, 0, 0);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView3, lp3);

        MyCustomView customPlayerView4 = new MyCustomView(ctx);
        customPlayerView4.setOnClickListener(playerClickListener);
        customPlayerView4.setData(Players.get(3).playerName, Players.get(3).jerseyNumber, Players.get(3).playerId);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(-2, -2);
        lp4.setMargins(0, childHeight / 3, childdistance + 0, 0);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView4, lp4);

        RelativeLayout.LayoutParams lpparent = new RelativeLayout.LayoutParams(-1, -2);
        lpparent.setMargins(0, size, 0, 0);
        lpparent.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpparent.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(parent, lpparent);

    }

    /**
     * Main entry point: clears parentContainer, places TeamPlayers.get(0), then calls one
     * formation method chosen by the style string. That method reads the remaining players in list
     * order, row by row. The list must hold at least the goalkeeper plus the sum of the style's
     * numbers. With too few players, get or subList throws IndexOutOfBoundsException.
     */
    public void setDataNRefreshFormation(String formationStyle, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {

        customPlayerViewList.clear();
        parentContainer.removeAllViews();

        MyCustomView customPlayerViewGoalKeeper = new MyCustomView(ctx);
        // These must be set before any plotter that reads childHeight without setting it runs.
        childHeight = GlobalApplication.getInstance().getHeight();
        childWidth = GlobalApplication.getInstance().getWidth();
        // "[-]" is a character class that matches only the hyphen. Example: "4-2-3-1" gives the
        // strings 4, 2, 3 and 1.
        String[] formation = formationStyle.split("[-]");
        // The parse runs before the style is matched, so a style with any non-numeric part throws
        // NumberFormatException even if no branch below would have used it.
        int[] formationvalue = convertStringArray(formation);

        int dimension = (int) getResources().getDimension(R.dimen.goal);
        customPlayerViewGoalKeeper.setData(TeamPlayers.get(0).playerName, TeamPlayers.get(0).jerseyNumber, TeamPlayers.get(0).playerId);
        customPlayerViewGoalKeeper.setOnClickListener(playerClickListener);
        // Example: with calheight 600, childHeight 90 and density 2, the y offset is 600 - 45 + 2
        // = 557 px. The x offset uses the same parentWidth/5 plus goal formula as the other
        // centred markers.
        addSubViewAtPoint(customPlayerViewGoalKeeper, (parentWidth / 5 + dimension), (calheight) - (childHeight / 2) + convertToPx(1));

        // Matching ignores case. A style not listed here leaves only the first player on screen.
        // Each branch gets the parsed counts and slices the list by them rather than by fixed
        // indices.
        if (formationStyle.equalsIgnoreCase("3-4-3")) {
            formation343(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("3-5-2")) {
            formation352(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("4-3-3")) {
            formation433(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("4-4-2")) {
            formation442(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("4-5-1")) {
            formation451(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("5-3-2")) {
            formation532(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("5-4-1")) {
            formation541(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("3-4-2-1")) {
            formation3421(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("3-5-1-1")) {
            formation3511(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("4-1-2-3")) {
            formation4123(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("4-1-3-2")) {
            formation4132(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("4-1-4-1")) {
            formation4141(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("4-2-3-1")) {
            formation4231(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("4-3-2-1")) {
            formation4321(formationvalue, TeamPlayers);
        } else if (formationStyle.equalsIgnoreCase("4-4-1-1")) {
            formation4411(formationvalue, TeamPlayers);
        }


    }


    /**
     * Places the last two players of the full list in parentContainer, both on the central
     * vertical line and measured up from its bottom. The second-to-last sits childparentHeight/5
     * minus a resource integer above the bottom. The last sits childparentHeight/12 plus another
     * resource integer above it. The list needs at least two entries.
     */
    public void plotplayerxx11(ArrayList<SMCTeamFormationData.Player> TeamPlayers) {
        int dimension = (int) getResources().getDimension(R.dimen.goal);
        int distance = getResources().getInteger(R.integer.playerxx1x);
        int distanceHeight = getResources().getInteger(R.integer.tab_playerxxx1h);
        MyCustomView customPlayerView1 = new MyCustomView(ctx);
        customPlayerView1.setOnClickListener(playerClickListener);
        // Reading from the end of the full list works because the earlier rows have already used
        // up the leading entries. In 3-5-1-1 with 11 players, this reads index 9.
        customPlayerView1.setData(TeamPlayers.get(TeamPlayers.size() - 2).playerName, TeamPlayers.get(TeamPlayers.size() - 2).jerseyNumber, TeamPlayers.get(TeamPlayers.size() - 2).playerId);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        lp1.setMargins(parentWidth / 5 + dimension, 0, 0, childparentHeight / 5 - distance);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentContainer.addView(customPlayerView1, lp1);


        MyCustomView customPlayerViewGoalKeeper = new MyCustomView(ctx);
        customPlayerViewGoalKeeper.setOnClickListener(playerClickListener);
        customPlayerViewGoalKeeper.setData(TeamPlayers.get(TeamPlayers.size() - 1).playerName, TeamPlayers.get(TeamPlayers.size() - 1).jerseyNumber, TeamPlayers.get(TeamPlayers.size() - 1).playerId);
        RelativeLayout.LayoutParams lp62 = new RelativeLayout.LayoutParams(-2, -2);
        // Bottom alignment means a larger bottom margin lifts the marker higher. Which of the two
        // markers ends up higher therefore depends on the resource values.
        lp62.setMargins((parentWidth / 5 + dimension), 0, 0, childparentHeight / 12 + distanceHeight);
        lp62.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp62.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentContainer.addView(customPlayerViewGoalKeeper, lp62);
    }

    /**
     * Parses each string as a base-10 int into an array of the same length. An empty input gives
     * an empty array. Any entry that is not an integer, including an empty string from a doubled
     * hyphen, throws NumberFormatException.
     */
    public int[] convertStringArray(String[] string) {
        int[] number = new int[string.length];

        for (int i = 0; i < string.length; i++) {
            number[i] = Integer.parseInt(string[i]);
        }

        return number;
    }

    /**
     * Places the first two players of the slice as a mirrored pair in parentContainer. Both are
     * bottom-aligned at parentHeight/6 plus a resource integer above the bottom, and inset from
     * each side by parentWidth/6 minus another resource integer.
     */
    public void formationtypexx2x(ArrayList<SMCTeamFormationData.Player> Players) {
        int distancew = getResources().getInteger(R.integer.playerx2xxw);
        int distanceh = getResources().getInteger(R.integer.playerx2xxh);

        MyCustomView customPlayerView = new MyCustomView(ctx);
        customPlayerView.setOnClickListener(playerClickListener);
        customPlayerView.setData(Players.get(0).playerName, Players.get(0).jerseyNumber, Players.get(0).playerId);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        lp1.setMargins(parentWidth / 6 - distancew, 0, 0, (parentHeight / 6) + distanceh);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentContainer.addView(customPlayerView, lp1);

        MyCustomView customPlayerView2 = new MyCustomView(ctx);
        customPlayerView2.setOnClickListener(playerClickListener);
        customPlayerView2.setData(Players.get(1).playerName, Players.get(1).jerseyNumber, Players.get(1).playerId);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        lp2.setMargins(0, 0, parentWidth / 6 - distancew, (parentHeight / 6) + distanceh);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentContainer.addView(customPlayerView2, lp2);
    }

    /**
     * Places the first two players of the slice as a mirrored pair in parentContainer. Both are
     * top-aligned at parentHeight/3 minus a dimension and inset from each side by parentWidth/6
     * minus a resource integer. Example: parentHeight 900 and a 40 px dimension give a top offset
     * of 260 px.
     */
    public void formationtypex2xx(ArrayList<SMCTeamFormationData.Player> Players) {
        int distance = getResources().getInteger(R.integer.playerx2xx);

        MyCustomView customPlayerView = new MyCustomView(ctx);
        customPlayerView.setOnClickListener(playerClickListener);
        customPlayerView.setData(Players.get(0).playerName, Players.get(0).jerseyNumber, Players.get(0).playerId);
        int dimension = (int) getResources().getDimension(R.dimen.playerx2xx);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        lp1.setMargins(parentWidth / 6 - distance, (parentHeight / 3) - dimension, 0, 0);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parentContainer.addView(customPlayerView, lp1);

        MyCustomView customPlayerView2 = new MyCustomView(ctx);
        customPlayerView2.setOnClickListener(playerClickListener);
        customPlayerView2.setData(Players.get(1).playerName, Players.get(1).jerseyNumber, Players.get(1).playerId);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        lp2.setMargins(0, (parentHeight / 3) - dimension, parentWidth / 6 - distance, 0);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parentContainer.addView(customPlayerView2, lp2);

    }

    /**
     * Places the slice's first player alone in parentContainer, on the central vertical line at
     * parentHeight/5 plus a resource integer from the top. Any further entries in the slice are
     * ignored.
     */
    public void playerplotx1xx(ArrayList<SMCTeamFormationData.Player> Players) {
        int distanceHeight = getResources().getInteger(R.integer.tab_playerx1xxh);
        MyCustomView customPlayerView = new MyCustomView(ctx);
        customPlayerView.setOnClickListener(playerClickListener);
        int dimension = (int) getResources().getDimension(R.dimen.goal);
        customPlayerView.setData(Players.get(0).playerName, Players.get(0).jerseyNumber, Players.get(0).playerId);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        lp2.setMargins(parentWidth / 5 + dimension, parentHeight / 5 + distanceHeight, 0, 0);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parentContainer.addView(customPlayerView, lp2);
    }

    /**
     * Builds the same four-marker row as plotplayerx4x, with the same index order and insets. The
     * row's top offset is fixed here at parentHeight/3 plus a dimension instead of being passed
     * in. It also needs childHeight to be set already.
     */
    public void playerplotxx4x(ArrayList<SMCTeamFormationData.Player> Players) {
        int dimension = (int) getResources().getDimension(R.dimen.playerxx4x);

        int distance = getResources().getInteger(R.integer.player4xxx);
        int childdistance = getResources().getInteger(R.integer.tab_player4xxw_chw);
        RelativeLayout parent = new RelativeLayout(ctx);
        parent.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams player4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, childHeight * 3);
        parent.setLayoutParams(player4);


        MyCustomView customPlayerView = new MyCustomView(ctx);
        customPlayerView.setOnClickListener(playerClickListener);
        customPlayerView.setData(Players.get(1).playerName, Players.get(1).jerseyNumber, Players.get(1).playerId);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        lp1.setMargins(parentWidth / 6 - distance, 0, 0, 0);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView, lp1);

        MyCustomView customPlayerView2 = new MyCustomView(ctx);
        customPlayerView2.setOnClickListener(playerClickListener);
        customPlayerView2.setData(Players.get(2).playerName, Players.get(2).jerseyNumber, Players.get(2).playerId);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        lp2.setMargins(0, 0, parentWidth / 6 - distance, 0);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView2, lp2);


        MyCustomView customPlayerView3 = new MyCustomView(ctx);
        customPlayerView3.setOnClickListener(playerClickListener);
        customPlayerView3.setData(Players.get(0).playerName, Players.get(0).jerseyNumber, Players.get(0).playerId);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(-2, -2);
        lp3.setMargins(0 + childdistance, childHeight / 3, 0, 0);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView3, lp3);

        MyCustomView customPlayerView4 = new MyCustomView(ctx);
        customPlayerView4.setOnClickListener(playerClickListener);
        customPlayerView4.setData(Players.get(3).playerName, Players.get(3).jerseyNumber, Players.get(3).playerId);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(-2, -2);
        lp4.setMargins(0, childHeight / 3, childdistance + 0, 0);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(customPlayerView4, lp4);

        RelativeLayout.LayoutParams lpparent = new RelativeLayout.LayoutParams(-1, -2);
        // Example: parentHeight 900 and a 30 px dimension put this row 330 px below this view's
        // top.
        lpparent.setMargins(0, (parentHeight / 3) + dimension, 0, 0);
        lpparent.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpparent.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(parent, lpparent);

    }

    /**
     * Places the last two players of the full list as a mirrored pair in parentContainer. Both sit
     * childparentHeight/2 + childHeight/3 plus a resource integer from the top, inset by
     * parentWidth/10 plus another integer. It is passed the whole team list, not a slice.
     */
    public void playerplot2(ArrayList<SMCTeamFormationData.Player> Players) {
        int distance = getResources().getInteger(R.integer.playerxxx2);
        int distanceWidth = getResources().getInteger(R.integer.tab_playerxx2w);

        MyCustomView customPlayerView1 = new MyCustomView(ctx);
        customPlayerView1.setOnClickListener(playerClickListener);
        customPlayerView1.setData(Players.get(Players.size() - 2).playerName, Players.get(Players.size() - 2).jerseyNumber, Players.get(Players.size() - 2).playerId);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        // Example: childparentHeight 600, childHeight 90 and a resource value of 10 give a top
        // offset of 300 + 30 + 10 = 340 px.
        lp1.setMargins(parentWidth / 10 + distanceWidth, childparentHeight / 2 + childHeight / 3 + distance, 0, 0);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parentContainer.addView(customPlayerView1, lp1);

        MyCustomView customPlayerView2 = new MyCustomView(ctx);
        customPlayerView2.setOnClickListener(playerClickListener);
        customPlayerView2.setData(Players.get(Players.size() - 1).playerName, Players.get(Players.size() - 1).jerseyNumber, Players.get(Players.size() - 1).playerId);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
        lp2.setMargins(0, childparentHeight / 2 + childHeight / 3 + distance, parentWidth / 10 + distanceWidth, 0);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parentContainer.addView(customPlayerView2, lp2);
    }

    /**
     * For 4-4-1-1, the first two counts select list indices 1-4 and 5-8 for two four-marker rows.
     * plotplayerxx11 then takes the last two entries, which with 11 players are indices 9 and 10.
     */
    public void formation4411(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {

        int distanceHeight = getResources().getInteger(R.integer.tab_4xxxh);

        // Index 0 is skipped because the dispatcher has already placed it. Copying the subList
        // into a new ArrayList gives the plotter a list that no longer depends on TeamPlayers.
        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx4x(Players, (parentHeight / 9 + distanceHeight));

        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        int distnace4 = getResources().getInteger(R.integer.tab_playerx4xx);
        plotplayerx4x(Players1, (parentHeight / 4 + distnace4));

        plotplayerxx11(TeamPlayers);

    }

    /**
     * For 4-2-3-1: indices 1-4 form a four-marker row, 5-6 go to the top-aligned pair and 7-9 form
     * a three-marker row. The final entry of the full list is placed alone by playerplotxxx1.
     */
    public void formation4231(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {


        int dimension = (int) getResources().getDimension(R.dimen.playerxx3x);

        int distanceHeight = getResources().getInteger(R.integer.tab_4xxxh);

        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx4x(Players, (parentHeight / 9 + distanceHeight));

        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        formationtypex2xx(Players1);

        // The slice bounds are running totals of the counts plus one for the skipped first entry.
        // With counts 4, 2 and 3, this selects indices 7 up to, but not including, 10.
        ArrayList<SMCTeamFormationData.Player> Players2 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + formationvalue[1] + 1, formationvalue[0] + formationvalue[1] + formationvalue[2] + 1));
        plotplayerx3x(Players2, (parentHeight / 3 + dimension));

        playerplotxxx1(TeamPlayers);
    }


    /**
     * For 4-1-4-1: indices 1-4 form a four-marker row, index 5 is placed alone and indices 6-9 go
     * to playerplotxx4x. The final entry is placed by playerplotxxx1.
     */
    public void formation4141(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {
        int distanceHeight = getResources().getInteger(R.integer.tab_4xxxh);

        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx4x(Players, (parentHeight / 9 + distanceHeight));

        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        playerplotx1xx(Players1);

        ArrayList<SMCTeamFormationData.Player> Players2 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + formationvalue[1] + 1, formationvalue[0] + formationvalue[1] + formationvalue[2] + 1));
        playerplotxx4x(Players2);
        playerplotxxx1(TeamPlayers);

    }


    /**
     * For 4-1-3-2: indices 1-4, then index 5 alone, then indices 6-8 as a three-marker row.
     * playerplot2 places the last two entries, which with 11 players are indices 9 and 10.
     */
    public void formation4132(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {

        int dimension = (int) getResources().getDimension(R.dimen.playerxx3x);

        int distanceHeight = getResources().getInteger(R.integer.tab_4xxxh);

        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx4x(Players, (parentHeight / 9 + distanceHeight));

        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        playerplotx1xx(Players1);

        ArrayList<SMCTeamFormationData.Player> Players2 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + formationvalue[1] + 1, formationvalue[0] + formationvalue[1] + formationvalue[2] + 1));
        plotplayerx3x(Players2, (parentHeight / 3 + dimension));
        playerplot2(TeamPlayers);
    }

    /**
     * For 3-5-1-1: indices 1-3 form a three-marker row and 4-8 a five-marker row. plotplayerxx11
     * places the last two entries, so the third and fourth counts are never read.
     */
    public void formation3511(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {
        int distance = getResources().getInteger(R.integer.playerxx5x);
        int distanceHeight = getResources().getInteger(R.integer.tab_4xxxh);

        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx3x(Players, (parentHeight / 9 + distanceHeight));

        ArrayList<SMCTeamFormationData.Player> Players2 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        plotplayerx5x(Players2, (parentHeight / 4 + distance));
        plotplayerxx11(TeamPlayers);
    }


    /**
     * For 4-1-2-3, all four counts are used: indices 1-4, index 5 alone, 6-7 as the bottom-aligned
     * pair and 8-10 as a three-marker row. Nothing is read from the end of the list, so every
     * player comes from a slice.
     */
    public void formation4123(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {

        int dimension = (int) getResources().getDimension(R.dimen.playerxxx3);

        int distanceHeight = getResources().getInteger(R.integer.tab_4xxxh);

        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx4x(Players, (parentHeight / 9 + distanceHeight));

        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        playerplotx1xx(Players1);

        ArrayList<SMCTeamFormationData.Player> Players2 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + formationvalue[1] + 1, formationvalue[0] + formationvalue[1] + formationvalue[2] + 1));
        formationtypexx2x(Players2);

        ArrayList<SMCTeamFormationData.Player> Players3 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + formationvalue[1] + formationvalue[2] + 1, formationvalue[0] + formationvalue[1] + formationvalue[2] + formationvalue[3] + 1));
        plotplayerx3x(Players3, (parentHeight / 3 + dimension));
    }


    /**
     * For 3-4-2-1: indices 1-3 form a three-marker row, 4-7 a four-marker row and 8-9 the
     * bottom-aligned pair. playerplotxxx1 places the final entry.
     */
    public void formation3421(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {
        int distance = getResources().getInteger(R.integer.playerx4xx);
        int distanceHeight = getResources().getInteger(R.integer.tab_4xxxh);


        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx3x(Players, (parentHeight / 9 + distanceHeight));

        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        plotplayerx4x(Players1, (parentHeight / 4 + distance));

        ArrayList<SMCTeamFormationData.Player> Players2 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + formationvalue[1] + 1, formationvalue[0] + formationvalue[1] + formationvalue[2] + 1));
        formationtypexx2x(Players2);

        playerplotxxx1(TeamPlayers);

    }

    /**
     * Places only the last entry of the list passed in, on the central vertical line in
     * parentContainer. It is bottom-aligned at childparentHeight/12 plus a resource integer, the
     * same position plotplayerxx11 gives the last player. An empty list throws
     * IndexOutOfBoundsException.
     */
    public void playerplotxxx1(ArrayList<SMCTeamFormationData.Player> Players) {
        int dimension = (int) getResources().getDimension(R.dimen.goal);
        int distanceHeight = getResources().getInteger(R.integer.tab_playerxxx1h);

        MyCustomView customPlayer1 = new MyCustomView(ctx);
        customPlayer1.setOnClickListener(playerClickListener);
        customPlayer1.setData(Players.get(Players.size() - 1).playerName, Players.get(Players.size() - 1).jerseyNumber, Players.get(Players.size() - 1).playerId);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-2, -2);
        lp1.setMargins(parentWidth / 5 + dimension, 0, 0, childparentHeight / 12 + distanceHeight);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentContainer.addView(customPlayer1, lp1);
    }


    /**
     * For 5-4-1: indices 1-5 form a five-marker row and 6-9 a four-marker row, then the final
     * entry is placed alone. The third count is never read, because the single striker comes from
     * the end of the list.
     */
    public void formation541(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {
        int distance = getResources().getInteger(R.integer.player5xx);
        int distance4 = getResources().getInteger(R.integer.player4xx);
        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx5x(Players, (parentHeight / 7 + distance));

        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        plotplayerx4x(Players1, (parentHeight / 3 + distance4));

        playerplotxxx1(TeamPlayers);
    }

    /**
     * For 5-3-2: indices 1-5 form a five-marker row and 6-8 a three-marker row. playerplot2 places
     * the last two entries.
     */
    public void formation532(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {
        int distance = getResources().getInteger(R.integer.player5xx);

        int dimension = (int) getResources().getDimension(R.dimen.fm_532_x3x);
        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx5x(Players, (parentHeight / 7 + distance));
        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        // This row is offset from parentContainersmaller's height instead of parentContainer's. If
        // the dimension exceeds a third of that height, the offset goes negative.
        plotplayerx3x(Players1, (childparentHeight / 3 - dimension));
        playerplot2(TeamPlayers);
    }

    /**
     * For 4-5-1: indices 1-4 form a four-marker row and 5-9 a five-marker row, then the final
     * entry is placed alone.
     */
    public void formation451(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {
        int dimension = (int) getResources().getDimension(R.dimen.fm_532_x3x);
        int distance = getResources().getInteger(R.integer.tab_4xxh);

        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx4x(Players, (childparentHeight / 6 + distance));

        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        plotplayerx5x(Players1, (childparentHeight / 3 - dimension));
        playerplotxxx1(TeamPlayers);
    }

    /**
     * For 4-4-2: indices 1-4 and 5-8 form two four-marker rows, then playerplot2 places indices 9
     * and 10 of an 11-player list.
     */
    public void formation442(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {
        int distance = getResources().getInteger(R.integer.tab_4xxh);
        int distance4 = getResources().getInteger(R.integer.player4xx);

        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx4x(Players, (childparentHeight / 6 + distance));
        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        plotplayerx4x(Players1, (parentHeight / 3 + distance4));
        playerplot2(TeamPlayers);
    }

    /**
     * For 4-3-3, all three counts are used: indices 1-4 form a four-marker row, and 5-7 and 8-10
     * form two three-marker rows at different offsets.
     */
    public void formation433(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {
        int dimension = (int) getResources().getDimension(R.dimen.fm_532_x3x);
        int dimension3 = (int) getResources().getDimension(R.dimen.playerxxx3);
        int distance = getResources().getInteger(R.integer.tab_4xxh);
        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx4x(Players, (childparentHeight / 6 + distance));
        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        plotplayerx3x(Players1, (childparentHeight / 3 - dimension));
        ArrayList<SMCTeamFormationData.Player> Players2 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + formationvalue[1] + 1, formationvalue[0] + formationvalue[1] + formationvalue[2] + 1));
        plotplayerx3x(Players2, (parentHeight / 3 + dimension3));
    }

    /**
     * For 3-5-2: indices 1-3 form a three-marker row and 4-8 a five-marker row, then playerplot2
     * places the last two entries.
     */
    public void formation352(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {

        int dimension = (int) getResources().getDimension(R.dimen.fm_532_x3x);
        int distance = getResources().getInteger(R.integer.player5xx);
        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx3x(Players, (parentHeight / 7 + distance));
        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        plotplayerx5x(Players1, (childparentHeight / 3 - dimension));

        playerplot2(TeamPlayers);
    }

    /**
     * For 3-4-3: indices 1-3, 4-7 and 8-10 form three-, four- and three-marker rows. The first
     * row's offset, parentHeight/7, is the only one with no resource adjustment.
     */
    public void formation343(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {

        int dimension3 = (int) getResources().getDimension(R.dimen.playerxxx3);
        int distance4 = getResources().getInteger(R.integer.player4xx);

        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx3x(Players, (parentHeight / 7));
        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        plotplayerx4x(Players1, (parentHeight / 3 + distance4));
        ArrayList<SMCTeamFormationData.Player> Players2 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + formationvalue[1] + 1, formationvalue[0] + formationvalue[1] + formationvalue[2] + 1));
        plotplayerx3x(Players2, (parentHeight / 3 + dimension3));
    }

    /**
     * Input entry for setDataAndRefresh. x and y are read there as pixel offsets inside
     * parentContainer; name and jersey are not read in this class.
     */
    public static class FormationPlayerData {

        int x;
        int y;
        String name;
        String jersey;
    }

    /**
     * Shared by every marker that the formation plotters create. The cast assumes the listener is
     * attached only to MyCustomView instances.
     */
    private View.OnClickListener playerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyCustomView view = (MyCustomView) v;
            String playerId = view.getPlayerId();
            // The id comes from the tapped view itself, so one listener serves all markers without
            // any per-marker state.
            Intent i = new Intent(ctx, PlayerDialogActivity.class);
            i.putExtra("playerId", playerId);
            i.putExtra("fromScreen", 0);
            ctx.startActivity(i);
        }
    };

    /**
     * For 4-3-2-1: indices 1-4 form a four-marker row, 5-7 a three-marker row and 8-9 the
     * bottom-aligned pair. playerplotxxx1 places the final entry.
     */
    public void formation4321(int[] formationvalue, ArrayList<SMCTeamFormationData.Player> TeamPlayers) {


        int distance = getResources().getInteger(R.integer.playerx3xx);
        int distanceHeight = getResources().getInteger(R.integer.tab_4xxxh);
        ArrayList<SMCTeamFormationData.Player> Players = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(1, formationvalue[0] + 1));
        plotplayerx4x(Players, (parentHeight / 9 + distanceHeight));

        ArrayList<SMCTeamFormationData.Player> Players1 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + 1, formationvalue[0] + formationvalue[1] + 1));
        // The three-marker row's offset is based on a quarter of parentContainersmaller's height
        // plus a resource integer. This differs from the parentHeight-based offsets used for the
        // other rows.
        plotplayerx3x(Players1, (childparentHeight / 4 + distance));


        ArrayList<SMCTeamFormationData.Player> Players2 = new ArrayList<SMCTeamFormationData.Player>(TeamPlayers.subList(formationvalue[0] + formationvalue[1] + 1, formationvalue[0] + formationvalue[1] + formationvalue[2] + 1));
        formationtypexx2x(Players2);

        playerplotxxx1(TeamPlayers);
    }

}
