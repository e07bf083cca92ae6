/*
 * A ViewPager whose swiping can be switched off. While the flag is false, touch handling and touch
 * interception both return false, so swipes pass through to other views and pages change only from
 * code.
 */
package com.Belvozo.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SMCCustomViewPager extends ViewPager
{

    /**
     * Starts false, so swiping stays off until setPagingEnabled(true) is called.
     */
    private boolean isPagingEnabled = false;

    public SMCCustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return this.isPagingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return this.isPagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    public void setPagingEnabled(boolean enabled)
    {
        this.isPagingEnabled = enabled;
    }
}
