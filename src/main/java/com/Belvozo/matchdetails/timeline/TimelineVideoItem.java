package com.Belvozo.matchdetails.timeline;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Belvozo.R;
import com.Belvozo.common.SMCFontSingleton;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelineVideoItem implements TimelineItem {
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

    public static class CustomData {
        String videoTitle;
        String videoImageUrl;
        String videoId;
        String VideoUrl;

        String thumbnail_url;

    }

    @Override
    public int getViewType() {
        return ItemType.VIDEO.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.timeline_video_layout, null);

        TextView videoTitle = (TextView) convertView.findViewById(R.id.video_title);
        // Assigned on every bind, so on a recycled row the field points at the view now showing
        // this item.
        videoImage = (ImageView) convertView.findViewById(R.id.video_thumbnail_image);

        videoTitle.setTypeface(SMCFontSingleton.getInstance(convertView.getContext()).getCanaroSemiBoldTypeface());
        videoTitle.setText(this.customData.videoTitle);
        final String videoId = this.customData.videoId;
        final String videourl = this.customData.VideoUrl;
        String image_url = this.customData.thumbnail_url;

        // A null or empty thumbnail URL shows the bundled drawable instead of attempting a network
        // load.
        if(image_url != null && !image_url.isEmpty()){
            Picasso.with(convertView.getContext())
                    .load(image_url)
                    .placeholder(R.drawable.home)
                    .into(videoImage);
        }else{
            Picasso.with(convertView.getContext())
                    .load(R.drawable.home)
                    .placeholder(R.drawable.home)
                    .into(videoImage);
        }

        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVideoInPlayer(videourl);
            }
        });
        return convertView;
    }

    public void openVideoInPlayer(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.parse(url);
            intent.setDataAndType(data, "video/*");
            videoImage.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(videoImage.getContext(), "Unable to play this video", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Downloads text off the main thread and opens the stream it describes when it finishes.
     */
    private class ShowMyVideoData extends AsyncTask<String, Void, String> {
        String mAppenddataString = "";
        String mResponse;
        DefaultHttpClient mDefaultHttpClient;
        HttpGet mHttpGet;
        HttpResponse execute;
        InputStream mInputStream;
        BufferedReader mBufferedReader;

        @Override
        protected String doInBackground(String... params) {
            String mResponse = "";
            // All given URLs are read in order and their lines are concatenated with no separators
            // into one string. A URL that fails only logs its error, and the loop moves on.
            for (String url : params) {
                DefaultHttpClient mDefaultHttpClient = new DefaultHttpClient();
                HttpGet mHttpGet = new HttpGet(url);
                try {
                    execute = mDefaultHttpClient.execute(mHttpGet);
                    mInputStream = execute.getEntity().getContent();
                    mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
                    mAppenddataString = "";
                    while ((mAppenddataString = mBufferedReader.readLine()) != null) {
                        mResponse = mResponse + mAppenddataString;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            JSONObject obj = null;
            String videoSSidUrl = "";
            try {
                // An empty or non-JSON response throws JSONException here, so nothing opens.
                obj = new JSONObject(result);
                // optString returns "" when "streamurl" is absent, and openVideoInPlayer then
                // fails and shows the toast.
                videoSSidUrl = obj.optString("streamurl");
                openVideoInPlayer(videoSSidUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shared between getView, which sets it, and openVideoInPlayer, which needs its Context.
     */
    ImageView  videoImage;

}
