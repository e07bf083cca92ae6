/*
 * Draws a circular match-clock ring behind the view's own text: a grey full circle, a red arc
 * whose sweep comes from the minute value, and a status string centred on the baseline. init
 * builds the paints once per constructor, setdata stores the minute, status and extra-time flag,
 * and onDraw reads those fields on each pass to work out the arc.
 */
package com.Belvozo.leaguedetails.schedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.Belvozo.R;

/**
 * Custom matchbox circle
 * 
 */
/*
 * @name CustomMatchBoxCircle
 * @description use to draw a circle wheel
 * 
 */
public class CustomMatchBoxCircle extends TextView {
	Paint paint1;
	int position = 20;
	RectF mOval;
	/**
	 * Holds the minute value from setdata, not where the arc starts; onDraw scales it into
	 * drawangle.
	 */
	int startangle = 0;
	String matchstatus = "";
	int totalangle = 360;
	/**
	 * Sweep in degrees, kept between draws; in regular time a value above 90, other than 180 or
	 * 360, leaves it at whatever the previous draw set.
	 */
	int drawangle = 0;
	Paint staticcirclePaint, drawCirclePaint, textPaint;
	Typeface canaro_semibold_typeface;
	int width, height;
	boolean isExtraTime;
	String colorvalue;

	public CustomMatchBoxCircle(Context context) {
		super(context);
		init(context);
	}

	public CustomMatchBoxCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomMatchBoxCircle(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * use to initialize variables of CustomMatchBoxCircle.java
	 * 
	 * @param ctx
	 */
	public void init(Context ctx) {
		paint1 = new Paint();
		mOval = new RectF();
		canaro_semibold_typeface = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/Rene Bieder - Canaro SemiBold.otf");
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint
				.setColor(getResources().getColor(R.color.smc_matchbox_circleminutesindicator_text_color));
		textPaint.setStrokeWidth(5);
		textPaint.setTextSize(22);
		textPaint.setTypeface(canaro_semibold_typeface);

		staticcirclePaint = new Paint();
		staticcirclePaint.setAntiAlias(true);
		staticcirclePaint.setDither(true);
		staticcirclePaint.setStyle(Paint.Style.STROKE);
		staticcirclePaint.setStrokeWidth(3f);
		staticcirclePaint.setStrokeCap(Paint.Cap.BUTT);
		staticcirclePaint.setColor(getResources().getColor(R.color.smc_matchbox_score_text_color_grey));

		drawCirclePaint = new Paint();
		drawCirclePaint.setStyle(Paint.Style.STROKE);
		drawCirclePaint.setStrokeWidth(4.5f);
		drawCirclePaint.setStrokeCap(Paint.Cap.BUTT);
		drawCirclePaint.setAntiAlias(true);
		drawCirclePaint.setDither(true);
		drawCirclePaint.setColor(getResources().getColor(R.color.smc_matchbox_score_text_color_red));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		setGravity(android.view.Gravity.CENTER);
		setTextColor(Color.RED);
        height = getHeight();
		width = getWidth();
		// The 8 px inset on each side keeps the 4.5 px stroke inside the view bounds.
		mOval = new RectF(8, 8, width - 8, height - 8);
		canvas.drawArc(mOval, 0, 360, false, staticcirclePaint);
		if (isExtraTime) {
			// Extra time maps 120 to a full turn: 30 gives 30 / 120 * 360 = 90 degrees.
			drawangle = (int) ((double) startangle / 120 * 360);
		} else {
			// 180 and 360 pass through as degrees unchanged, so 180 draws a half circle.
			if (startangle == 180 || startangle == 360) {
				drawangle = (int) ((double) startangle / 360 * 360);
			} else if (startangle <= 90) {
				// Values up to 90 fill the whole circle: 45 gives 45 / 90 * 360 = 180 degrees.
				drawangle = (int) ((double) startangle / 90 * 360);
			}
		}
		// A start of -90 puts the arc's beginning at the top, and it sweeps clockwise from there.
		canvas.drawArc(mOval, -90, drawangle, false, drawCirclePaint);
		// The x position is the view width minus the text width plus 8, halved: a 100 px view with
		// 40 px of text gives 26.
		canvas.drawText(matchstatus,
				(getWidth() - (textPaint.measureText(matchstatus) + 8)) / 2,
				getBaseline(), textPaint);
		// Draws the TextView's own laid-out text on top of the ring.
		getLayout().draw(canvas);
	}

    /**
     * use to set min and status
     *
     * @param angle
     * @param status
     * @param isExtraTime
     */
	public void setdata(int angle, String status, boolean isExtraTime) {
		// The values are only stored here and are read on the next onDraw.
		this.startangle = angle;
		this.matchstatus = status;
		this.isExtraTime = isExtraTime;

	}

}
