/*
 * Draws a ring of colored arcs, one for each entry in values, with each arc spanning that entry's
 * share of 360 degrees and a text label centered inside. Arcs start at the top (-90 degrees) and
 * run clockwise with a 2-degree gap after each. updateCircleWithNewData swaps the values and
 * requests a redraw. colors must have at least as many entries as values.
 */
package com.Belvozo.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CustomTeamNLeagueCircleView extends View {

	Paint paint = new Paint();
	Canvas mCanvas = new Canvas();
	private int [] values;
	private int [] colors;
	Context context;
	String centerText;
	
	public CustomTeamNLeagueCircleView(Context c , int[] mvalues,int[] mcolors,String txt) {
		super(c);
		paint = new Paint();
		values=mvalues;
		colors = mcolors;
		centerText=txt;
		super.draw(mCanvas);
	}

	@Override
	public void draw(Canvas canvas) {

		int x = getWidth();
		int y = getHeight();
		// Sum of all values. A zero total skips the division and gives every arc a zero share.
		float t = getTotal();

		paint.setColor(Color.parseColor("#ffffff"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setDither(true);
		int n = values.length;
		float cuurPos = -90;
		paint.setStrokeWidth(10);
		RectF rect = new RectF(10, 10, x-10, y-10);

		for (int i = 0; i < n; i++) {
			paint.setColor(colors[i]);
			float thita;
			if(i == (n-1)){
				if (t == 0)
					thita = 0;
				else
					thita = (values[i] * 360) / t;
				// Shortening the last arc by 2n degrees makes up for the n-1 gaps and leaves a
				// 2-degree gap before the start. For example, values {1,1} draw 180 degrees from
				// -90, then 176 from 92, ending at 268.
				thita = thita - (n*2);
			}else{
				if (t == 0)
					thita = 0;
				else
					thita = (values[i] * 360) / t;
			}
			canvas.drawArc(rect, cuurPos, thita, false, paint);
			cuurPos = cuurPos + thita + 2;
		}
		
		Paint text = new Paint();
		text.setColor(Color.BLACK);

		text.setAntiAlias(true);
		text.setDither(true);
		text.setTextSize(getWidth() / 7);
		text.setTextAlign(Paint.Align.CENTER);
		text.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		
		int width = (int) rect.width();
		
		if (centerText.length() != 0) {
			// Get how many characters fit in the width and draw them centered
			String teamValueLen = centerText;
			int numOfChars = text.breakText(teamValueLen, true,	width, null);

			// Centers the slice of the label that fits: a 12-character label with 8 characters
			// fitting starts at index 2.
			int start = (teamValueLen.length() - numOfChars) / 2;

			canvas.drawText(centerText, start,start + numOfChars, rect.centerX(), rect.centerY() + 14, text);
			
		}
		
	}

	private float getTotal() {
		int total = 0;
		for (int i = 0; i < values.length; i++) {
			total += values[i];
		}
		return total;
	}

	public void updateCircleWithNewData(int [] newVal){
		values = newVal;
		invalidate();
	}
	
	public void setColors(int[] newcolors) {
		this.colors = newcolors;
	}
	
}
