package com.Belvozo.matchdetails.timeline;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.SMCFontSingleton;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimelineTwitterItem implements TimelineItem{
    public AssetType assetType = null;
    public String assetId = null;
    public String assetSourceId = null;
    public String assetTitle = null;
    public String assetDescription = null;
    public String assetTimestamp = null;
    public String assetSourceTimestamp = null;
    public boolean assetNeedsHighlighting = false;
    public ItemType itemType = null;
    public CustomData customData;

    /**
     * Package-private fields, so only code in this package can fill them; getView reads all six.
     */
    public static class CustomData {
        String tweetId;
        String userhandle;
        String userName;
        String userImageUrl;
        String tweetDesc;
        String dateOrTimeFullString;
    }
    @Override
    public int getViewType() {
        // The adapter's view type is the enum's ordinal, so reordering the ItemType constants
        // changes this number.
        return ItemType.TWEET.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        // A recycled row keeps its old inflated layout; every text, span, image and listener below
        // is set again so nothing from the previous tweet remains.
        if(convertView == null)
            convertView = inflater.inflate(R.layout.timeline_tweet_layout, null);

        TextView userName_tv = (TextView) convertView.findViewById(R.id.userName);
        final TextView userHandle_tv = (TextView) convertView.findViewById(R.id.userHandle);
        TextView tweetDesc_tv = (TextView) convertView.findViewById(R.id.tweetDesc);
        TextView tweetDate_tv = (TextView) convertView.findViewById(R.id.tweetDate);
        ImageView userImage_imgview = (ImageView) convertView.findViewById(R.id.userImage);

        // Copied into final locals so the anonymous listeners can capture them.
        final String tweetId = this.customData.tweetId;
        final String url  = this.customData.userImageUrl;
        userName_tv.setTypeface(SMCFontSingleton.getInstance(convertView.getContext()).getCanaroSemiBoldTypeface());
        userHandle_tv.setTypeface(SMCFontSingleton.getInstance(convertView.getContext()).getCanaroBookTypeface());
        tweetDesc_tv.setTypeface(SMCFontSingleton.getInstance(convertView.getContext()).getCanaroLightTypeface());
        tweetDate_tv.setTypeface(SMCFontSingleton.getInstance(convertView.getContext()).getCanaroLightTypeface());

        userName_tv.setText(this.customData.userName);
        // The stored handle has no "@"; it is added only for display, and the profile URL uses the
        // bare handle.
        userHandle_tv.setText("@"+ this.customData.userhandle);

        final String userhandleText =this.customData.userhandle;
        userHandle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String url1 = "https://www.twitter.com/" + userhandleText;
                userHandle_tv.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url1)));
            }
        });

        // An unparsable timestamp leaves the date label empty, because getFormatedDate returns ""
        // on failure.
        String  TweetDate = this.customData.dateOrTimeFullString;
        String tweetDateTime =  getFormatedDate(TweetDate);
        tweetDate_tv.setText(tweetDateTime);

        String tweetDesc_text = this.customData.tweetDesc;
        SpannableString tweetDesc_content;

        // Both span lists are computed on the same raw string that backs the SpannableString, so
        // their offsets line up with it.
        ArrayList<int[]> hashtagSpans = getSpans(tweetDesc_text,'#' );
        ArrayList<int[]> calloutSpans = getSpans(tweetDesc_text,'@' );

        tweetDesc_content = new SpannableString(tweetDesc_text);

        for (int i = 0; i < hashtagSpans.size(); i++) {
            int[] span = hashtagSpans.get(i);
            int hashTagStart = span[0];
            int hashTagEnd = span[1];
            tweetDesc_content.setSpan(new Hashtag(convertView.getContext()), hashTagStart, hashTagEnd, 0);
        }

        for (int i = 0; i < calloutSpans.size(); i++) {
            int[] span = calloutSpans.get(i);
            int calloutStart = span[0];
            int calloutEnd = span[1];
            tweetDesc_content.setSpan(new CalloutLink(convertView.getContext()), calloutStart, calloutEnd, 0);
        }

        // Without LinkMovementMethod, clickable spans in the description would not receive taps.
        tweetDesc_tv.setMovementMethod(LinkMovementMethod.getInstance());
        tweetDesc_tv.setText(tweetDesc_content);

        // The placeholder shows until the download finishes, and also replaces the previous
        // tweet's avatar on a recycled row.
        Picasso.with(convertView.getContext())
                .load(url)
                .placeholder(R.drawable.tweet_user_profile_default)
                .into(userImage_imgview);

        userImage_imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String url1 = "https://www.twitter.com/" + userhandleText;
                userHandle_tv.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url1)));
            }
        });

        // Tapping anywhere else on the row uses the native-app URI built from the tweet id.
        final String nativeAppUrl = "twitter://status?status_id=" + customData.tweetId;
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(nativeAppUrl));
                v.getContext().startActivity(intent1);
                openTwitter( tweetId, v.getContext());

            }
        });

        return convertView;
    }

    /**
     * Parses a timestamp such as "Mon Jan 5 14:03:00 GMT ..." ("kk" is hour 1–24) and reprints it
     * with a 12-hour clock plus marker. For example, 14:03 becomes "02:03 PM" after the month, day
     * and year.
     */
    String getFormatedDate(String oldDate){
        String newdate="";
        SimpleDateFormat fromFormat = null;
        SimpleDateFormat toFormat = null;

        try {
            fromFormat = new SimpleDateFormat("EEE MMM d kk:mm:ss z yyyy");
            Date orgiDate = fromFormat.parse(oldDate);
            Log.d("", "date:  " + orgiDate.toString());
            toFormat = new SimpleDateFormat("MMM d yyyy hh:mm a");
            newdate =  toFormat.format(orgiDate);
            Log.d("", " final date:  " + orgiDate.toString());
            newdate = newdate.toString();

        } catch (Exception e) {
            // A malformed or null string and any parse error all end here, so the caller gets "".
            e.printStackTrace();
            newdate="";
        }

        return newdate;
    }

    private void openTwitter(String tweetId, Context mContext) {
        try {
            String url = "twitter://status?status_id=" + tweetId;
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        } catch (Exception e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/")));
        }

    }
    public ArrayList<int[]> getSpans(String body,char prefix) {
        ArrayList<int[]> spans = new ArrayList<int[]>();

        // The char is concatenated into the regex as a literal; '#' and '@' are not special in
        // this pattern.
        Pattern pattern = Pattern.compile(prefix + "\\w+");
        Matcher matcher = pattern.matcher(body);
        // Check all occurrences
        while (matcher.find()) {
            int[] currentSpan = new int[2];
            currentSpan[0] = matcher.start();
            currentSpan[1] = matcher.end();
            spans.add(currentSpan);
        }
        return spans;
    }

}
