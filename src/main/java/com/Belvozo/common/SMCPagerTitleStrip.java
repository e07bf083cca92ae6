/*
 * Pager title strip that restyles its three title views and paints a filled band behind the centre
 * of the strip. The constructor that takes attributes, used when inflating from XML, gives all
 * three child text views the Canaro Medium font. It colours the side titles green and the centre
 * one white, and pads the side titles away from the centre. onDraw fills a red rectangle over
 * roughly the middle half of the width. Child views are drawn after onDraw, so the band sits
 * behind the titles.
 */
package com.Belvozo.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.PagerTitleStrip;
import android.util.AttributeSet;
import android.widget.TextView;

import com.Belvozo.R;

public class SMCPagerTitleStrip extends PagerTitleStrip
{

    private Paint mPaint;
    private Path mPath;
    private TextView middleView;

    public SMCPagerTitleStrip(Context context)
    {
        super(context);

    };

    public SMCPagerTitleStrip(Context context, AttributeSet attrs)
    {

        super(context, attrs);

        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Type Foundry - Canaro Medium.otf");
        // This relies on the superclass having already added three TextView children, with index 1
        // treated as the centre title.
        middleView = ((TextView) getChildAt(1));

        mPaint = new Paint();
        this.mPaint.setColor(Color.BLUE);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);

        middleView = ((TextView) getChildAt(1));

        TextView tv1 = ((TextView) getChildAt(0));
        TextView tv2 = ((TextView) getChildAt(1));
        TextView tv3 = ((TextView) getChildAt(2));

        tv1.setTypeface(tf);
        tv2.setTypeface(tf);
        tv3.setTypeface(tf);

        tv1.setTextColor(getResources().getColor(R.color.dubai_green));
        tv2.setTextColor(Color.WHITE);
        tv3.setTextColor(getResources().getColor(R.color.dubai_green));

        // The same padding is applied on the inner side of each neighbour: the right of the left
        // title and the left of the right title.
        int padding = (int) context.getResources().getDimension(R.dimen.league_stats_page_title_strip_padding);

        tv1.setPadding(0, 0, padding, 0);

        tv3.setPadding(padding, 0, 0, 0);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {

        super.onDraw(canvas);

        this.mPaint.setColor(getResources().getColor(R.color.dubai_red));

        // The band runs from a quarter of the width plus 25 px to width/1.33 minus 25 px. For a
        // 400 px wide strip that is 125 px to about 276 px.
        RectF locationrect = new RectF(getWidth() / 4 + 25, 0, getWidth() / (1.33f) - 25, getHeight());

        canvas.drawRect(locationrect, mPaint);

        int top = middleView.getBottom();
        int width = middleView.getWidth();
        int left = middleView.getLeft();

        int bottom = getHeight();

        int height = bottom - top;

    }

}
