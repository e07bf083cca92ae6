/*
 * Custom view that draws one straight, red, anti-aliased stroke between two points held in fields,
 * in the view's own coordinates.
 */
package com.Belvozo.matchdetails.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class LineView extends View
{
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float startX, startY, endX, endY;

    /**
     * All endpoints stay at 0, so nothing visible is drawn until they are set; this stroke is 10
     * wide, against 3 in the four-point constructor.
     */
    public LineView(Context context)
    {
        super(context);
        paint.setColor(0xffff0000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
    }

    public LineView(Context context, float x,float y,float x2,float y2)
    {
        super(context);
        paint.setColor(0xffff0000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);

        this.startX = x;
        this.startY = y;
        this.endX = x2;
        this.endY = y2;
    }

    @Override
    public void onDraw(Canvas c)
    {
    	// Redraws the same segment on every draw pass.
    	c.drawLine(startX, startY, endX, endY, paint);
    }
}
