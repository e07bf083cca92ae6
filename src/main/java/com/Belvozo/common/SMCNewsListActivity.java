/*
 * Activity that places a news fragment inside the content area of the sliding-menu base screen and
 * sets up the shared action bar as a back-navigable screen. onCreate inflates the news layout into
 * the base class's content container and adds the fragment to flContainer from that layout. It
 * then picks a localized title from the Arabic or English translation preferences, falling back to
 * "News", and wires a back listener that finishes the activity. It also binds the analytics
 * tracker, which onStart uses to report a screen view, so onCreate must run before onStart.
 */
package com.Belvozo.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.Belvozo.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class SMCNewsListActivity extends SMCCustomSlidingMenuActivity
{

    private View container;

    Context cxt;
    NewsAdapter newsAdapter;
    Tracker tracker;
    NewsFragment newsFragment;

    ListView newsListView;

    @Override
    public void slidingExpListItemClickChanges(int currentSelectedLeaguePosition, int newlyClickedGroupPosition)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        FrameLayout v = (FrameLayout) this.findViewById(R.id.content_container);

        // Inflating with attach set to true adds the layout to the content container, which is
        // what makes flContainer exist before the fragment transaction below.
        container = LayoutInflater.from(this).inflate(R.layout.news_container, v, true);

        cxt= this;
        newsFragment = new NewsFragment();
        
        int kkl= getSupportFragmentManager().beginTransaction().add(R.id.flContainer, newsFragment).commit();
        
        System.out.println(""+kkl);

        String strActionBarTitle = "News";

        if (GlobalApplication.getInstance().isArabicOn())
        {
            strActionBarTitle = GlobalApplication.getInstance().getArabicTranslatePrefs().getString("News_title", "News");
        }
        else
        {
            strActionBarTitle = GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("News_title", "News");
        }

        final View.OnClickListener backClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                finish();
            }
        };

        actionbarTitle_tv.setText(strActionBarTitle);

        actionbarBackBtn.setVisibility(View.VISIBLE);
        actionbarBackBtn.setOnClickListener(backClickListener);
        actionbarTitle_backarrow.setOnClickListener(backClickListener);
        ((Button) actionbarView.findViewById(R.id.actionbar_slidingmenu_btn)).setVisibility(4);

        EasyTracker.getInstance().setContext(cxt);
        tracker = EasyTracker.getTracker();

    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Send a screen view.
        tracker.sendView("News Activity");

    }

}
