/*
 * Draws a filled disc with a two-part ring that shows a percentage split, starting at the top and
 * running clockwise, with two localized labels from app preferences centered inside. The
 * constructor and updateView set the split as value and 100 minus value. setColors supplies the
 * ring, text and background colors and the typeface. It should be called before the first draw,
 * because those fields start at 0 and null.
 */
package com.Belvozo.matchdetails.eventsnstats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.Belvozo.common.GlobalApplication;

public class SMCCustomEventNStatsCircleView extends View {
	Paint paint = new Paint();
	Canvas mCanvas = new Canvas();
	/**
	 * values[0] holds the first share and values[1] the rest of 100.
	 */
	private int[] values = new int[2];
	private int[] colors = { Color.parseColor("#EE0000"),
			Color.parseColor("#000000"), };
	Context context;
	int textColor;
	int bgColor;
	private Typeface textTypeface;

	public SMCCustomEventNStatsCircleView(Context context, int value) {
		super(context);
		paint = new Paint();
		values[0] = value;
		values[1] = 100 - value;
		super.draw(mCanvas);
	}

	@Override
	public void draw(Canvas canvas) {
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// Text size and ring stroke scale with the width: a view 300 pixels wide gets 30-pixel
		// text and a 20-pixel stroke.
		int textsize = getWidth() / 10;

		float cuurPos = -90;

		float totalValue = 100;

		// Draw the arcs
		paint.setColor(Color.parseColor("#00000000"));// keeps the area
														// outside the circle
														// transparent
		paint.setAntiAlias(true);
		paint.setDither(true);
		canvas.drawRect(0, 0, viewWidth - 1, viewHeight - 1, paint);

		RectF rect1 = new RectF(0, 0, viewWidth - 1, viewHeight - 1);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(bgColor);
		canvas.drawArc(rect1, 0, 360, true, paint);

		int numColors = 2;
		int stroke = viewWidth / 15;
		// The ring rectangle is inset by one stroke width so the stroke stays inside the disc.
		RectF rect = new RectF(stroke, stroke, viewWidth - stroke, viewHeight
				- stroke);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		for (int i = 0; i < numColors; i++) {

			paint.setColor(colors[i]);
			
			float part = 0;
			// Each arc spans 360 * value / 100 degrees. A value of 60 gives a 216-degree first arc
			// from -90 to 126, then a 144-degree second arc that closes the ring.
			if(totalValue == 0)
			{
				part = 0;
			}
			else	
			part = (360) * values[i] / totalValue;

			// arcs start at the top (-90) and follow each other clockwise
			canvas.drawArc(rect, cuurPos, part, false, paint);
			cuurPos += part;
		}

		Paint textPaint = new Paint();
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setTextSize(textsize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(textTypeface);

		String canvesText;

		int mwidht = (int) rect.width();

		if (GlobalApplication.getInstance().isArabicOn()) {
			canvesText = GlobalApplication.getInstance().getAppPreferences()
					.getString("BALL_AR", "");

		} else {
			canvesText = GlobalApplication.getInstance().getAppPreferences()
					.getString("BALL_EN", "");
		}

		int _nAvailableWidth = mwidht;

		// breakText counts how many characters fit the ring's inner width, and start centers that
		// many characters within the string. For a 10-character label of which 6 fit, characters 2
		// through 7 are drawn.
		int chars = textPaint.breakText(canvesText, true, _nAvailableWidth, null);

		int start = (canvesText.length() - chars) / 2;
		// The first label sits just above the center and the second one a text line below it.
		canvas.drawText(canvesText, start, start + chars, rect.centerX(),
				rect.centerY() - 4, textPaint);

		if (GlobalApplication.getInstance().isArabicOn()) {
			canvesText = GlobalApplication.getInstance().getAppPreferences()
					.getString("POSSESSION_AR", "");

		} else {
			canvesText = GlobalApplication.getInstance().getAppPreferences()
					.getString("POSSESSION_EN", "");
		}

		chars = textPaint.breakText(canvesText, true, _nAvailableWidth, null);
		start = (canvesText.length() - chars) / 2;

		canvas.drawText(canvesText, start, start + chars, rect.centerX(),
				rect.centerY() + textsize + 1, textPaint);

	}

	/**
	 * Sets a new split and requests a redraw; values from 0 to 100 keep both arcs non-negative.
	 */
	public void updateView(int value) {
		values[0] = value;
		values[1] = 100 - value;
		invalidate();
	}

	public void setColors(int home, int away, int textColor, int bgColor,
			Typeface textTypeface) {
		colors[0] = home;
		colors[1] = away;
		this.textColor = textColor;
		this.bgColor = bgColor;
		this.textTypeface = textTypeface;
	}

}
