/*
 * Hosts two pages, a formation view and a heat map, in a view pager that uses the child fragment
 * manager. Tab headers move the pager and show a triangle marker under the chosen tab. The tab bar
 * shows only when the stored tier preference equals 6, and the tab titles are read from Arabic or
 * English preferences depending on the app's language setting. updateLineupsScreenWithData
 * forwards new data to both pages, so it relies on onCreateView having created them first.
 */
package com.Belvozo.matchdetails.lineups;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.CustomTriangleView;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCCustomViewPager;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCFragmentsAdapter;
import com.Belvozo.common.SMCProgressFragment;

import java.util.ArrayList;

public class SMCLineupsFragment extends SMCProgressFragment {

	private SMCHeatMapFragment heatmapFragment;
	RelativeLayout layFormation, layHeatmap;
	SMCFormationFragment formationFragment;
	SMCFragmentsAdapter fragmentAdapter;
	ListView list;
	ViewGroup root;
	TextView txtFormationTab, txtHeatmapTab;
	CustomTriangleView viewTriangleFormation, viewTriangleHeatmap;
	SMCCustomViewPager viewPager;
	private ArrayList<Fragment> lineupFragmentsList;
	LinearLayout layTabButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = (RelativeLayout) inflater.inflate(
				R.layout.smc_matchdetail_lineups_mainfragment_layout,
				container, false);
		  SharedPreferences mprefs =  PreferenceManager.getDefaultSharedPreferences(getActivity()); 	
		  // The tier is stored as a string; Integer.parseInt throws NumberFormatException if it is
		  // absent (default empty) or not numeric.
		  final int tier =  Integer.parseInt(mprefs.getString("smctier", ""));
		
		viewTriangleFormation = (CustomTriangleView) root
				.findViewById(R.id.viewTriangleFormation);
		viewTriangleHeatmap = (CustomTriangleView) root
				.findViewById(R.id.viewTriangleHeatmap);
		txtFormationTab = (TextView) root.findViewById(R.id.txtFormationtab);
		txtHeatmapTab = (TextView) root.findViewById(R.id.txtHeatmaptab);
		
		// The formation title comes from the language's translation prefs, while the heat map
		// title comes from the general app prefs under a language-suffixed key.
		if(GlobalApplication.getInstance().isArabicOn()){
			txtFormationTab.setText(GlobalApplication.getInstance().getArabicTranslatePrefs()
					.getString("formation_tab_title", ""));
			txtHeatmapTab.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("HEATMAP_AR", ""));
		} else {
			txtFormationTab.setText(GlobalApplication.getInstance().getEnglishTranslatePrefs()
					.getString("formation_tab_title", ""));
			txtHeatmapTab.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("HEATMAP_EN", ""));
		}
		// Formation is the initial page, so its marker is coloured at start.
		viewTriangleFormation.setColor(getActivity().getResources().getColor(R.color.smc_matchdetail_lineup_tab_bg_color));
		layTabButton = (LinearLayout) root.findViewById(R.id.layTabButton);
		layFormation = (RelativeLayout) root.findViewById(R.id.layFormation);
		layHeatmap = (RelativeLayout) root.findViewById(R.id.layHeatmap);

		formationFragment = new SMCFormationFragment();
		heatmapFragment = new SMCHeatMapFragment();
		// Order in this list sets the pager positions: 0 is formation and 1 is heat map, matching
		// the indexes the tab handlers pass to setCurrentItem.
		lineupFragmentsList = new ArrayList<Fragment>();
		lineupFragmentsList.add(formationFragment);
		lineupFragmentsList.add(heatmapFragment);
		
		// the tab buttons are only shown for tier 6
		if(tier == 6)
		{
			layTabButton.setVisibility(View.VISIBLE);
		}else{
			layTabButton.setVisibility(View.GONE);
		}
		viewPager = (SMCCustomViewPager) root.findViewById(R.id.viewPager);
		
		// The child fragment manager is used, so both pages are nested inside this fragment.
		fragmentAdapter = new SMCFragmentsAdapter(getChildFragmentManager(),lineupFragmentsList);
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setCurrentItem(0, true);
		
		
		
		// formation Tab : all initial actions
		layFormation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewTriangleFormation.setVisibility(View.VISIBLE);
				viewTriangleFormation.setColor(getActivity().getResources().getColor(R.color.smc_matchdetail_lineup_tab_bg_color));
				viewTriangleHeatmap.setVisibility(View.GONE);
				
				viewPager.setCurrentItem(0, true);
				
			}
		});

		// Heatmap Tab : all initial actions
		layHeatmap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The formation marker is hidden and the heat map marker is coloured and shown,
				// mirroring the formation handler.
				viewTriangleFormation.setVisibility(View.GONE);
				viewTriangleHeatmap.setColor(getActivity().getResources().getColor(R.color.smc_matchdetail_lineup_tab_bg_color));

				viewTriangleHeatmap.setVisibility(View.VISIBLE);
				viewPager.setCurrentItem(1, true);
			}
		});
		
		
		
		setFont();
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(root);
		setContentShown(true);
	}

	public void setFont() {
		txtFormationTab.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());
		txtHeatmapTab.setTypeface(SMCFontSingleton.getInstance(getActivity())
				.getCanaroBoldTypeface());
	}

	/**
	 * Calls go straight to the two fragment objects, whichever page is showing; they are null
	 * until onCreateView has run.
	 */
	public void updateLineupsScreenWithData() {
		formationFragment.updateScreenWithNewFormationData();
		heatmapFragment.updateScreenData();

	}
}
