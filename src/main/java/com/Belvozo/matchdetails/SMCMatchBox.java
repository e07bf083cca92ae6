/*
 * A compound view that shows a match header: team names, crests, scores, a status circle and
 * optional aggregate and penalty lines. The constructor runs init, which inflates the English or
 * Arabic layout into this view, looks up the child views, gives the status indicator a rounded
 * background and applies fonts. setMatchBoxData then fills it from one SMCMatchDetailMatchBox,
 * such as one built by SMCMatchDetailMatcBoxParser. It picks a pre-match, live or
 * finished/postponed/suspended display from MatchStatusID, Live and MatchStatus. Because
 * setMatchBoxData writes into views found by init, it only works on an instance built through the
 * constructor.
 */
package com.Belvozo.matchdetails;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.Belvozo.leaguedetails.schedule.CustomMatchBoxCircle;
import com.squareup.picasso.Picasso;

public class SMCMatchBox extends RelativeLayout
{

	RelativeLayout layoutRelative, layCommentaryParent, layTwitterParent, layTeamScoreContainer;
	ImageView imgAwayTeam, imgHomeTeam;
	TextView txtAwayTeamName, txtHomeTeamName;
	TextView txtAwayTeamScore, txtHomeTeamScore, txtCircle;
	TextView txtMatchStatus, txtMatchTime, txtMatchVenue, txtMatchStatusIndicator,txtTimeZone;
	TextView txtMinuteAwayTeam, txtMinuteHomeTeam, txtPlayerNameAwayTeam;
	TextView txtPlayerNameHomeTeam,txtAggScore,txtPenaltyScore;
	
	int awayteamGoal = 0;

	int hometeamGoal;

	LinearLayout layPostponednSuspended, layPreTimeContainer, layoutdraw;
	View viewUpperHorizontalBar;
	CustomMatchBoxCircle txtdrawableview;
	GradientDrawable shape;

	/**
	 * Kept from the constructor; setMatchBoxData uses it for colour resources, the league lookup
	 * and Picasso.
	 */
	Context context;

	/**
	 * Two-argument form used when the view is declared in an XML layout; all child setup happens
	 * in init before it returns.
	 */
	public SMCMatchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;

		init(context);

	}
	
	/**
	 * Medium face for names, scores, venue, aggregate and penalty text; semi-bold for the status
	 * indicator, match time, status text and time zone. Every field used here must already be set
	 * by init, which is why init calls this last.
	 */
	public void setFont(Context context)
	{
		txtAwayTeamName.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		txtHomeTeamName.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		txtAwayTeamScore.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		txtHomeTeamScore.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		txtMatchVenue.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		
		
		txtMatchStatusIndicator.setTypeface(SMCFontSingleton.getInstance(context).getCanaroSemiBoldTypeface());
		txtMatchTime.setTypeface(SMCFontSingleton.getInstance(context).getCanaroSemiBoldTypeface());
		txtMatchStatus.setTypeface(SMCFontSingleton.getInstance(context).getCanaroSemiBoldTypeface());
		txtTimeZone.setTypeface(SMCFontSingleton.getInstance(context).getCanaroSemiBoldTypeface());
		
		txtAggScore.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		txtPenaltyScore.setTypeface(SMCFontSingleton.getInstance(context).getCanaroMediumTypeface());
		
		
	}

	/**
	 * Converts a score string to an int for the colour comparison: "3" gives 3, and anything
	 * Integer.parseInt rejects gives 0.
	 */
	private static int parseScore(String score)
	{
		return SMCMatchDetailMatcBoxParser.isInteger(score) ? Integer.parseInt(score) : 0;
	}

	/**
	 * The layout is chosen once, from the language flag at inflation time. Switching language
	 * later does not re-inflate this view.
	 */
	public void init(Context context)
	{
		if(!GlobalApplication.getInstance().isArabicOn())
		{
		// attachToRoot is true, so the layout's children become children of this view and the
		// findViewById calls below can find them. Both layouts need every id looked up here; a
		// missing id leaves its field null, and setFont would then fail on it.
		LayoutInflater.from(context).inflate(R.layout.smc_matchdetail_matchbox_layout_en, this, true);

		}else
		{
			LayoutInflater.from(context).inflate(R.layout.smc_matchdetail_matchbox_layout_ar, this, true);
		}
// Rounded background with a corner radius of 30 and the live background colour. It is set on the
// status indicator below.
shape=new  GradientDrawable();
		
		shape.setCornerRadius( 30 );
		shape.setColor(context.getResources().getColor(R.color.smc_matchbox_score_live_bg));
		
		imgAwayTeam = (ImageView) findViewById(R.id.imgAwayTeam);
		imgHomeTeam = (ImageView) findViewById(R.id.imgHomeTeam);

		layTeamScoreContainer = (RelativeLayout) findViewById(R.id.layTeamScoreContainer);
		layPostponednSuspended = (LinearLayout) findViewById(R.id.layPostponenSuspend);
		layPreTimeContainer = (LinearLayout) findViewById(R.id.layPreTimeContainer);

		txtMatchTime=(TextView) findViewById(R.id.txtMatchTime);
		txtTimeZone=(TextView) findViewById(R.id.txtTimeZone);
		txtAggScore=(TextView) findViewById(R.id.txtAggScore);
		txtPenaltyScore=(TextView) findViewById(R.id.txtPenaltyScore);
		
		
		
		txtdrawableview = (CustomMatchBoxCircle) findViewById(R.id.txtdraw);

		txtMatchVenue = (TextView) findViewById(R.id.txtMatchVenue);
		txtHomeTeamName = (TextView) findViewById(R.id.txtHomeTeamName);
		txtHomeTeamScore = (TextView) findViewById(R.id.txtHomeTeamScore);
		txtAwayTeamName = (TextView) findViewById(R.id.txtAwayTeamName);
		txtAwayTeamScore = (TextView) findViewById(R.id.txtAwayTeamScore);

		txtMatchStatus = (TextView) findViewById(R.id.txtMatchStatus);
		txtMatchStatusIndicator = (TextView) findViewById(R.id.txtMatchStatusIndicator);
		
		txtMatchStatusIndicator.setBackgroundDrawable( shape );
	
		setFont(context);
	}

	/**
	 * Does nothing for null. The first branch taken wins: status id 0 is pre-match, then live
	 * (Live flag or status id 1), then every remaining case. Text colours and visibilities are
	 * only set in some branches, so a reused view keeps values from its previous binding where a
	 * branch does not set them.
	 */
	public void setMatchBoxData(final SMCMatchDetailMatchBox objMatchBox)
	{
		if (objMatchBox != null)
		{
			
			// Hidden first and shown again only when IsPenaltyPresent is true, so a penalty line
			// from an earlier binding does not stay on screen.
			txtPenaltyScore.setVisibility(View.GONE);
			if (objMatchBox.MatchStatusID == 0)
			{
				txtMatchStatusIndicator.setVisibility(View.GONE);
				layTeamScoreContainer.setVisibility(View.GONE);
				layPreTimeContainer.setVisibility(View.VISIBLE);
			}
			else if (objMatchBox.Live || objMatchBox.MatchStatusID==1)
			{
				txtMatchStatusIndicator.setVisibility(View.VISIBLE);
				layTeamScoreContainer.setVisibility(View.VISIBLE);
				layPreTimeContainer.setVisibility(View.GONE);
				// The circle's text is cleared before setdata receives the minute, the status text
				// and the extra-time flag.
				txtdrawableview.setText("");
				txtdrawableview.setdata(objMatchBox.Minute, objMatchBox.MatchStatus,objMatchBox.isExtraTime);
	
				// A score that is not an integer string, such as "", is read as 0 for the
				// colouring below.
				int hometeamscore=parseScore(objMatchBox.HomeTeamScore);
				int awayteamscore=parseScore(objMatchBox.AwayTeamScore);
				System.out.println("hometeamscore "+hometeamscore+"  "+awayteamscore);
	
				// The higher score gets the hg colour and the lower gets the lg colour; a draw
				// gives both lg. For example, "2" and "1" colour home hg and away lg. The
				// displayed text is always the raw string, so a non-numeric score is shown as it
				// came even though it was compared as 0.
				if(hometeamscore >awayteamscore)
				{System.out.println("entered");
					txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_hg_color));
					txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
					txtHomeTeamScore.setText(objMatchBox.HomeTeamScore);
					txtAwayTeamScore.setText(objMatchBox.AwayTeamScore);
				}else if(hometeamscore < awayteamscore)
				{
					System.out.println("entered1");
					txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_hg_color));
					txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
					txtHomeTeamScore.setText(objMatchBox.HomeTeamScore);
					txtAwayTeamScore.setText(objMatchBox.AwayTeamScore);
				}else
				{
					System.out.println("entered");
					txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
					txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
					txtHomeTeamScore.setText(objMatchBox.HomeTeamScore);
					txtAwayTeamScore.setText(objMatchBox.AwayTeamScore);
				}
				
				
				// For "HT" the circle is redrawn with the fixed value 180 and the text "HT",
				// replacing the minute set above. This call fails if MatchStatus is null.
				if (objMatchBox.MatchStatus.equalsIgnoreCase("HT"))
				{
					layTeamScoreContainer.setVisibility(View.VISIBLE);
					layPreTimeContainer.setVisibility(View.GONE);
					layPostponednSuspended.setVisibility(View.GONE);
					txtdrawableview.setText("");
					txtdrawableview.setdata(180, "HT",objMatchBox.isExtraTime);
	
				}
	
			}
			else if (!objMatchBox.Live && objMatchBox.MatchStatusID!=1)
			{
				// The parser produces the short codes "Postp", "Suspnd" and "FT" that are compared
				// here. Any other status in this branch leaves the three containers as they were.
				txtMatchStatusIndicator.setVisibility(View.GONE);
				if (objMatchBox.MatchStatus.equalsIgnoreCase("Postp"))
				{
	
					// Postponed and suspended show the same container and differ only in the
					// status text.
					layPostponednSuspended.setVisibility(View.VISIBLE);
					layTeamScoreContainer.setVisibility(View.GONE);
					layPreTimeContainer.setVisibility(View.GONE);
					txtMatchStatus.setText("Postp");
	
				}
				else if (objMatchBox.MatchStatus.equalsIgnoreCase("Suspnd"))
				{
					layTeamScoreContainer.setVisibility(View.GONE);
					layPreTimeContainer.setVisibility(View.GONE);
					layPostponednSuspended.setVisibility(View.VISIBLE);
					txtMatchStatus.setText("Suspnd");
				}
				else if (objMatchBox.MatchStatus.equalsIgnoreCase("FT") 
						|| objMatchBox.MatchStatusID == 2)
				{
					layTeamScoreContainer.setVisibility(View.VISIBLE);
					layPreTimeContainer.setVisibility(View.GONE);
					layPostponednSuspended.setVisibility(View.GONE);
					txtdrawableview.setText("");
					txtdrawableview.setdata(360, "FT",objMatchBox.isExtraTime);
					int hometeamscore=parseScore(objMatchBox.HomeTeamScore);
					int awayteamscore=parseScore(objMatchBox.AwayTeamScore);
					System.out.println("hometeamscore "+hometeamscore+"  "+awayteamscore);
					
					 if(hometeamscore >awayteamscore)
					{System.out.println("entered");
						txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_hg_color));
						txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
						txtHomeTeamScore.setText(objMatchBox.HomeTeamScore);
						txtAwayTeamScore.setText(objMatchBox.AwayTeamScore);
					 }else if(hometeamscore < awayteamscore)
						{
						System.out.println("entered1");
						txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_hg_color));
						txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
						txtHomeTeamScore.setText(objMatchBox.HomeTeamScore);
						txtAwayTeamScore.setText(objMatchBox.AwayTeamScore);
						}else
					{
						System.out.println("entered");
						txtAwayTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
						txtHomeTeamScore.setTextColor(context.getResources().getColor(R.color.smc_matchbox_score_text_lg_color));
						txtHomeTeamScore.setText(objMatchBox.HomeTeamScore);
						txtAwayTeamScore.setText(objMatchBox.AwayTeamScore);
					}
				}
			}
			
			
	
			// setting aggscore
			if(objMatchBox.AggScore.equalsIgnoreCase("NA"))
			{
				txtAggScore.setVisibility(View.GONE);
			}
			else
			{
				txtAggScore.setVisibility(View.VISIBLE);
				String aggScoreText;
				if(GlobalApplication.getInstance().isArabicOn())
				{
					aggScoreText=GlobalApplication.getInstance().getArabicTranslatePrefs().getString("AggScore", "");
				}
				else
				{
					aggScoreText=GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("AggScore", "");
				}
				txtAggScore.setText(aggScoreText+"-"+objMatchBox.AggScore);
			}
			
			//setting PenaltyScore
			if(objMatchBox.IsPenaltyPresent)
			{
				txtPenaltyScore.setVisibility(View.VISIBLE);
				String penScoreText;
				if(GlobalApplication.getInstance().isArabicOn())
				{
					penScoreText=GlobalApplication.getInstance().getArabicTranslatePrefs().getString("PenScore", "");
				}
				else
				{
					penScoreText=GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("PenScore", "");
				}
				String scorevalue=objMatchBox.PenaltyValue;
				// In Arabic mode the two sides are swapped, so "4:3" is shown as "3:4". A value
				// that does not split into exactly two parts on ':' (e.g. "na") becomes empty,
				// leaving just the label and " -".
				if(GlobalApplication.getInstance().isArabicOn())
				{
					String[] array=scorevalue.split(":");
					if(array.length == 2)
					{
						String score1=array[0];
						String score2=array[1];
						scorevalue=score2+":"+score1;
					}
					else
					{
						scorevalue="";
					}
				}
				txtPenaltyScore.setText(penScoreText+" -"+scorevalue);
			}
			txtMatchTime.setText(objMatchBox.MatchTime);
			txtTimeZone.setText(objMatchBox.TimeZone);
			// The venue view shows DateTime, which the parser builds as "date, venue".
			txtMatchVenue.setText(objMatchBox.DateTime);

			txtHomeTeamName.setText(objMatchBox.HomeTeamName);

			txtAwayTeamName.setText(objMatchBox.AwayTeamName);


			// The league check picks the placeholder shape: rectangular flags for World Cup, small
			// shields otherwise. The parser uses the same check to choose the crest image file
			// names.
			if(LeagueDetailsDataAccess.getInstance(context).isWorldCup())
			{
				Picasso.with(context).load(objMatchBox.AwayTeamImageUrl).placeholder(R.drawable.flag_default_rect).into(imgAwayTeam);
				Picasso.with(context).load(objMatchBox.HomeTeamImageUrl).placeholder(R.drawable.flag_default_rect).into(imgHomeTeam);
			}
			else
			{
				Picasso.with(context).load(objMatchBox.AwayTeamImageUrl).placeholder(R.drawable.flag_default_shield_small).into(imgAwayTeam);
				Picasso.with(context).load(objMatchBox.HomeTeamImageUrl).placeholder(R.drawable.flag_default_shield_small).into(imgHomeTeam);
				
			}
		

		}

	}

	

	

}
