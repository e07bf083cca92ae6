package com.Belvozo.matchdetails.lineups;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;

import java.util.List;

/**
 * Draws a pitch and a heat spot for each touch. The touches are HeatmapParser.Touch objects with
 * axes already swapped: x runs across the pitch (0 to 70) and y runs along it (0 to 105).
 */
public class SMCHeatmapView extends View {

	/**
	 * Feed units across and along the pitch.
	 */
	private static final float PITCH_WIDTH = 70f;
	private static final float PITCH_LENGTH = 105f;

	List points;
	/**
	 * When true, the touches are drawn mirrored along the pitch length.
	 */
	boolean isMirrored;
	Paint pitchPaint, linePaint, spotPaint;

	public SMCHeatmapView(Context context, List points, boolean isMirrored) {
		super(context);
		this.points = points;
		this.isMirrored = isMirrored;

		pitchPaint = new Paint();
		pitchPaint.setStyle(Paint.Style.FILL);
		pitchPaint.setColor(Color.parseColor("#3A7D32"));

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2f);
		linePaint.setColor(Color.WHITE);

		spotPaint = new Paint();
		spotPaint.setAntiAlias(true);
		spotPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Without an exact height (for example inside a scroll view) the view takes the pitch's
	 * proportions from its width.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			height = (int) (width * PITCH_LENGTH / PITCH_WIDTH);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();

		// pitch
		canvas.drawRect(0, 0, width, height, pitchPaint);
		canvas.drawRect(1, 1, width - 1, height - 1, linePaint);
		canvas.drawLine(0, height / 2, width, height / 2, linePaint);
		canvas.drawCircle(width / 2, height / 2, width * 9.15f / PITCH_WIDTH, linePaint);
		// penalty areas, 40 wide and 16.5 deep
		float boxLeft = width * 15f / PITCH_WIDTH;
		float boxRight = width * 55f / PITCH_WIDTH;
		float boxDepth = height * 16.5f / PITCH_LENGTH;
		canvas.drawRect(boxLeft, 0, boxRight, boxDepth, linePaint);
		canvas.drawRect(boxLeft, height - boxDepth, boxRight, height, linePaint);

		float radius = width / 8f;
		for (int i = 0; i < points.size(); i++) {
			HeatmapParser.Touch touch = (HeatmapParser.Touch) points.get(i);
			float x = Float.parseFloat(touch.x);
			float y = Float.parseFloat(touch.y);
			if (isMirrored) {
				y = PITCH_LENGTH - y;
			}
			float cx = x / PITCH_WIDTH * width;
			float cy = y / PITCH_LENGTH * height;

			// Each spot fades out from its centre, so spots that overlap add up to a hotter
			// colour.
			spotPaint.setShader(new RadialGradient(cx, cy, radius,
					Color.argb(110, 255, 40, 0), Color.argb(0, 255, 200, 0),
					Shader.TileMode.CLAMP));
			canvas.drawCircle(cx, cy, radius, spotPaint);
		}
	}

}
