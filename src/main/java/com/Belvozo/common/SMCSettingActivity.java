/*
 * Settings screen built on the sliding-menu base activity, offering a data-refresh dialog and a
 * support-email action. onCreate chooses the Arabic or English layout and strings from the
 * application's language flag, sets up the action bar with a back button, and attaches the click
 * listeners declared as fields. displayRefresh builds a dialog whose toggle and seek bar read and
 * write isAutoRefreshOn and refreshRate in the default shared preferences, mirroring each change
 * into GlobalApplication. The fields pref, editor and mRefresh_rate are set when the dialog opens
 * and then shared by its listeners.
 */
package com.Belvozo.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Belvozo.R;

public class SMCSettingActivity extends SMCCustomSlidingMenuActivity
{

    /**
     * Loaded in onCreate from the font singleton and applied to the three row labels.
     */
    protected Typeface canaroLightTypeface;
    private View container;

    /**
     * Refresh interval the dialog currently shows. The toggle and seek-bar listeners both read it
     * and overwrite it.
     */
    int mRefresh_rate = 0;
    /**
     * Editor for the default shared preferences. It is assigned in displayRefresh and used by the
     * dialog listeners to save each change.
     */
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    /**
     * Lowest interval the seek bar can represent: progress p stands for offset + p. So progress 0
     * means 20, and an interval of 45 is shown at progress 25.
     */
    int offset = 20;

    @Override
    public void slidingExpListItemClickChanges(int currentSelectedLeaguePosition, int newlyClickedGroupPosition)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Writes a fixed name into the separate savedprefs file through a local editor, which is
        // distinct from the editor field the dialog uses.
        SharedPreferences settings = getSharedPreferences("savedprefs", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("name", "Sample User");
        editor.commit();

        FrameLayout v = (FrameLayout) this.findViewById(R.id.content_container);

        // Inflating with attach set to true places the chosen layout inside the base class's
        // content container, so the later findViewById calls in onCreate can find its rows.
        if (GlobalApplication.getInstance().isArabicOn())
        {
            container = LayoutInflater.from(this).inflate(R.layout.smc_settings_layout_ar, v, true);
        }
        else
        {
            container = LayoutInflater.from(this).inflate(R.layout.smc_settings_layout, v, true);
        }

        // Titles and labels come from app preference keys with an _AR or _EN suffix. A missing key
        // yields an empty string.
        if (GlobalApplication.getInstance().isArabicOn())
        {
            actionbarTitle_tv.setText(GlobalApplication.getInstance().getAppPreferences().getString("Setting_Title_AR", ""));
        }
        else
        {
            actionbarTitle_tv.setText(GlobalApplication.getInstance().getAppPreferences().getString("Setting_Title_EN", ""));
        }

        ((Button) actionbarView.findViewById(R.id.actionbar_slidingmenu_btn)).setVisibility(4);

        final View.OnClickListener backClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                finish();
            }
        };

        actionbarBackBtn.setVisibility(View.VISIBLE);
        actionbarBackBtn.setOnClickListener(backClickListener);

        canaroLightTypeface = SMCFontSingleton.getInstance(this).getCanaroLightTypeface();

        RelativeLayout datarefreshContainer = (RelativeLayout) findViewById(R.id.datarefreshContainer);
        RelativeLayout emailContainer = (RelativeLayout) findViewById(R.id.emailContainer);
        LinearLayout aboutContainer = (LinearLayout) findViewById(R.id.aboutContainer);

        // Whole rows are clickable, not only their labels. The listener fields are already set
        // here because field initialisers run before onCreate.
        datarefreshContainer.setOnClickListener(datarefreshBtnClickListener);
        emailContainer.setOnClickListener(emailBtnClickListener);
        aboutContainer.setOnClickListener(aboutBtnClickListener);

        ((TextView) findViewById(R.id.datarefreshContainer_tv)).setTypeface(canaroLightTypeface);
        ((TextView) findViewById(R.id.emailContainer_tv)).setTypeface(canaroLightTypeface);
        ((TextView) findViewById(R.id.aboutContainer_tv)).setTypeface(canaroLightTypeface);

        if (GlobalApplication.getInstance().isArabicOn())
        {
            ((TextView) findViewById(R.id.datarefreshContainer_tv)).setText(GlobalApplication.getInstance().getAppPreferences().getString("DataRefresh_AR", ""));
            ((TextView) findViewById(R.id.emailContainer_tv)).setText(GlobalApplication.getInstance().getAppPreferences().getString("Support_Email_AR", ""));
        }
        else
        {
            ((TextView) findViewById(R.id.datarefreshContainer_tv)).setText(GlobalApplication.getInstance().getAppPreferences().getString("DataRefresh_EN", ""));
            ((TextView) findViewById(R.id.emailContainer_tv)).setText(GlobalApplication.getInstance().getAppPreferences().getString("Support_Email_EN", ""));
        }
    }

    /**
     * Click on refresh button, the autoupdate view should be displayed
     */
    private View.OnClickListener datarefreshBtnClickListener = new View.OnClickListener()
    {
        // Opens the refresh dialog; a new Dialog is built on every click.
        @Override
        public void onClick(View v)
        {
            displayRefresh();
        }
    };

    /**
     * Click on Email button, the send mail chooser should be displayed
     */
    private View.OnClickListener emailBtnClickListener = new View.OnClickListener()
    {
        // Shows an app chooser for the support mail rather than sending it directly.
        @Override
        public void onClick(View v)
        {
            sendSupportEmail();
        }
    };
    /**
     * Click on About Button, currently does nothing
     */
    private View.OnClickListener aboutBtnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        }
    };

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds an ACTION_SEND intent addressed to the SupportEmail preference value, with a fixed
     * subject and body, and wraps it in a chooser so the user picks the mail app. If the
     * preference is missing, the recipient is an empty string.
     */
    private void sendSupportEmail()
    {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        String emailId = GlobalApplication.getInstance().getAppPreferences().getString("SupportEmail", "");
        String[] aEmailList = { emailId };

        String[] aEmailCCList = { "", "" };
        String[] aEmailBCCList = { "" };

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, aEmailCCList);
        emailIntent.putExtra(android.content.Intent.EXTRA_BCC, aEmailBCCList);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject");
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Message body.");

        String mSendMail = "Send mail text";
        startActivity(Intent.createChooser(emailIntent, mSendMail));
    }

    /**
     * Shows the auto-refresh dialog and stores the chosen refresh settings
     */
    @SuppressLint("NewApi")
    private void displayRefresh()
    {
        // Display auto-refresh dialog
        Dialog dialog = new Dialog(this);
        // The no-title feature is requested before setContentView, because Android rejects window
        // feature requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Display display = getWindowManager().getDefaultDisplay();
        int deviceWidth;
        // Display.getSize exists only from API 13, so older devices fall back to getWidth. Both
        // yield the screen width in pixels.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            Point size = new Point();
            display.getSize(size);
            deviceWidth = size.x;

        }
        else
        {
            deviceWidth = display.getWidth();
        }
        // The dialog takes 90 percent of the screen width using integer maths: a 1080 px screen
        // gives 972 px.
        int dialogWidht = (deviceWidth * 90) / 100;

        pref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        final Boolean isDataRefreshOn;
        // Auto refresh counts as on when nothing has been stored yet.
        isDataRefreshOn = pref.getBoolean("isAutoRefreshOn", true);

        int refreshInterval;
        // Reads 0 when no rate has been stored.
        refreshInterval = pref.getInt("refreshRate", 0);

        editor = pref.edit();

        // A stored 15 is the value written when auto refresh is switched off, so it maps back to
        // the default. For example, with a default of 60000, a stored 15 or 60 gives 60, while a
        // stored 45 stays 45.
        if (refreshInterval == (GlobalApplication.getInstance().getDefaultRefreshInterval() / 1000))
        {
            mRefresh_rate = (GlobalApplication.getInstance().getDefaultRefreshInterval() / 1000);
        }

        else
            if (refreshInterval == 15)
            {
                mRefresh_rate = (GlobalApplication.getInstance().getDefaultRefreshInterval() / 1000);
            }
        else
        {
            mRefresh_rate = refreshInterval;
        }

        if (GlobalApplication.getInstance().isArabicOn())
            dialog.setContentView(R.layout.autoref_ar);
        else
        {
            dialog.setContentView(R.layout.autoref);
        }

        // Width is fixed to the computed value while height wraps the content.
        dialog.getWindow().setLayout(dialogWidht, LayoutParams.WRAP_CONTENT);

        final SeekBar seekBar;
        final TextView textView;
        final LinearLayout mSeekBarLinearLayout;

        ToggleButton toggleButton;

        mSeekBarLinearLayout = (LinearLayout) dialog.findViewById(R.id.seeklayout);
        // The seek-bar row starts hidden; its final visibility is decided by the stored on/off
        // state below.
        mSeekBarLinearLayout.setVisibility(View.INVISIBLE);

        seekBar = (SeekBar) dialog.findViewById(R.id.seekbar);
        textView = (TextView) dialog.findViewById(R.id.txtSeekBarValue);
        toggleButton = (ToggleButton) dialog.findViewById(R.id.toggleButton);

        TextView txtAutoUpdate = (TextView) dialog.findViewById(R.id.txtAutoUpdate);
        TextView txtAutoRefreshHeader = (TextView) dialog.findViewById(R.id.txtAutoRefreshHeader);

        if (GlobalApplication.getInstance().isArabicOn())
        {
            txtAutoUpdate.setText(GlobalApplication.getInstance().getAppPreferences().getString("AutoUpdate_AR", "Auto Update"));
            txtAutoRefreshHeader.setText(GlobalApplication.getInstance().getAppPreferences().getString("DataRefresh_AR", "Data Refresh"));

        }
        else
        {
            txtAutoUpdate.setText(GlobalApplication.getInstance().getAppPreferences().getString("AutoUpdate_EN", "Auto Update"));
            txtAutoRefreshHeader.setText(GlobalApplication.getInstance().getAppPreferences().getString("DataRefresh_EN", "Data Refresh"));

        }

        mSeekBarLinearLayout.setVisibility(View.VISIBLE);

        // Opening the dialog rewrites the stored state. When off, it saves the off marker
        // (refreshRate 15) and resets mRefresh_rate to the default. When on, it saves the
        // normalised interval and pushes it to GlobalApplication.
        if (isDataRefreshOn == false)
        {
            toggleButton.setChecked(false);
            mSeekBarLinearLayout.setVisibility(View.INVISIBLE);
            mRefresh_rate = GlobalApplication.getInstance().getDefaultRefreshInterval() / 1000;

            editor.putBoolean("isAutoRefreshOn", false);
            editor.putInt("refreshRate", 15);
            editor.commit();
            GlobalApplication.getInstance().setDataRefreshOn(false);
        }
        else
        {
            toggleButton.setChecked(true);
            mSeekBarLinearLayout.setVisibility(View.VISIBLE);
            // The seek listener is attached only after this block, so setting the progress here
            // triggers no save callback.
            seekBar.setProgress(mRefresh_rate - offset);
            textView.setText("" + mRefresh_rate);

            editor.putBoolean("isAutoRefreshOn", true);
            editor.putInt("refreshRate", mRefresh_rate);
            editor.commit();
            GlobalApplication.getInstance().setDataRefreshOn(true);
            GlobalApplication.getInstance().setRefreshInterval(mRefresh_rate);

        }

        // Every progress change, including one set from code, saves the interval as offset +
        // progress and marks auto refresh on, in both the preferences and GlobalApplication.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                textView.setText(Integer.toString(offset + progress));
                mRefresh_rate = offset + progress;

                editor.putBoolean("isAutoRefreshOn", true);
                editor.putInt("refreshRate", mRefresh_rate);
                editor.commit();
                GlobalApplication.getInstance().setDataRefreshOn(true);
                GlobalApplication.getInstance().setRefreshInterval(mRefresh_rate);

            }
        });

        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Reads the state from the button rather than from the isChecked argument; both
                // reflect the new state.
                boolean check = buttonView.isChecked();

                if (check)
                {
                    mSeekBarLinearLayout.setVisibility(View.VISIBLE);
                    // The seek listener is already attached here, so this setProgress can fire
                    // onProgressChanged with fromUser false and save offset + progress again.
                    seekBar.setProgress(mRefresh_rate - offset);
                    textView.setText("" + mRefresh_rate);

                    editor.putBoolean("isAutoRefreshOn", true);
                    editor.putInt("refreshRate", mRefresh_rate);
                    editor.commit();
                    GlobalApplication.getInstance().setDataRefreshOn(true);
                    GlobalApplication.getInstance().setRefreshInterval(mRefresh_rate);

                    // Replaces the listener registered when the dialog opened with one that saves
                    // in the same way.
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                    {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar)
                        {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar)
                        {

                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                        {
                            textView.setText(Integer.toString(offset + progress));
                            mRefresh_rate = offset + progress;

                            editor.putBoolean("isAutoRefreshOn", true);
                            editor.putInt("refreshRate", mRefresh_rate);
                            editor.commit();
                            GlobalApplication.getInstance().setDataRefreshOn(true);
                            GlobalApplication.getInstance().setRefreshInterval(mRefresh_rate);

                        }
                    });
                }
                else
                {
                    // Switching off stores the marker 15 and sets GlobalApplication's interval to
                    // 15. mRefresh_rate reverts to the default, so a later switch-on starts the
                    // seek bar there.
                    textView.clearComposingText();
                    mSeekBarLinearLayout.setVisibility(View.INVISIBLE);
                    mRefresh_rate = GlobalApplication.getInstance().getDefaultRefreshInterval() / 1000;

                    editor.putBoolean("isAutoRefreshOn", false);
                    editor.putInt("refreshRate", 15);
                    editor.commit();
                    GlobalApplication.getInstance().setDataRefreshOn(false);
                    GlobalApplication.getInstance().setRefreshInterval(15);

                }
            }
        });

        dialog.show();

    }

}
