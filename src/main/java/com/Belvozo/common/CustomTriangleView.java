package com.Belvozo.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tab marker: a filled triangle pointing down, its base along the top edge of the view and its tip
 * at the bottom centre. The colour is set with setColor.
 */
public class CustomTriangleView extends View {

	Paint paint = new Paint();
	Path path = new Path();
	private int color = Color.BLACK;

	public CustomTriangleView(Context context) {
		super(context);
	}

	public CustomTriangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();

		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		path.reset();
		path.moveTo(0, 0);
		path.lineTo(w, 0);
		path.lineTo(w / 2f, h);
		path.close();

		canvas.drawPath(path, paint);
	}

}
