/*
 * Shows a news detail screen in the English layout, applying Canaro typefaces to the title, date
 * and content views and filling the content with a fixed text.
 */
package com.Belvozo.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.Belvozo.R;

public class NewsActivity extends Activity {
	
	private Typeface Canaro_Medium, Canaro_Book;
	TextView txt_title, txt_date, txt_content;
	Context cxt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The English layout is used regardless of the language flag kept in GlobalApplication.
		setContentView(R.layout.smc_newsdetail_layout_en);
		
		cxt = this;
		// The typefaces are loaded from assets each time onCreate runs.
		Canaro_Medium = Typeface.createFromAsset(cxt.getAssets(), "fonts/Rene Bieder - Canaro Medium.otf");
		Canaro_Book = Typeface.createFromAsset(cxt.getAssets(), "fonts/Rene Bieder - Canaro Book.otf");
		
		// The title view is the one with id txt_comment.
		txt_title = (TextView)findViewById(R.id.txt_comment);	
		txt_date = (TextView)findViewById(R.id.txt_date);
		txt_content = (TextView)findViewById(R.id.txt_content);	
		
		txt_title.setTypeface(Canaro_Medium);
		txt_date.setTypeface(Canaro_Medium);
		txt_content.setTypeface(Canaro_Book);
		
		// Only the content is given text. The title and date keep whatever the layout defines, and
		// nothing is read from the launching intent.
		txt_content.setText("England defender Phil Jagielka's 11-match absence from the Everton team looks likely to end on Saturday after coach Roberto Martinez said he was confident the player would be fit for the match against title-chasing Manchester City at Goodison Park. England defender Phil Jagielka's 11-match absence from the Everton team looks likely to end on Saturday after coach Roberto Martinez said he was confident the player would be fit for the match against title-chasing Manchester City at Goodison Park England defender Phil Jagielka's 11-match absence from the Everton team looks likely to end on Saturday after coach Roberto Martinez said he was confident the player would be fit for the match against title-chasing Manchester City at Goodison Park England defender Phil Jagielka's 11-match absence from the Everton team looks likely to end on Saturday after coach Roberto Martinez said he was confident the player would be fit for the match against title-chasing Manchester City at Goodison Park");
	}

}
