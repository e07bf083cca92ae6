/*
 * Binds an infographic into a timeline row and offers a background save of the image to external
 * storage. getView loads the second rendition from customData with Picasso, sizes the image to a
 * 4:3 box once it is laid out, and opens the remote URL in an image viewer on click. It also
 * stores the view's context in a field that both the click handler and the save task's completion
 * use, so getView must have run before either.
 */
package com.Belvozo.matchdetails.timeline;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class TimelineInfographixItem implements TimelineItem{

	public static class CustomData{
		public String infoId;
		public String infoType;
		public String infoCanonicalURL;
		public String infoDesc;
		public String infoTitle;
		/**
		 * One rendition of the infographic; getView reads only url, from the second entry of the
		 * list.
		 */
		public static class InfoRatio{
			String size;
			String format;
			String url;
			String name;
			
		}
		public ArrayList<InfoRatio> infoRatio;
	};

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
	Context context;
	/**
	 * Must match the folder name in the path built by saveImageToSDCard.
	 */
	final String FOLDERNAME="Infographics";

	public TimelineInfographixItem() {
		super();
	}

	public int getViewType() {
		return ItemType.INFOGRAPHIC.ordinal();
	}

	private class SaveToSDCardAsync extends AsyncTask<String, Void, String>
	{

		@Override
		protected String doInBackground(String... params) {
			
			String filePath = "";
			try
			{
				filePath = saveImageToSDCard(params[0] , params[1]);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return filePath;
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			// Shows the saved path, then asks an image viewer to open it as a local file.
			Toast.makeText(context, result, Toast.LENGTH_LONG).show();
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://"+result), "image/*");
			
			context.startActivity(intent);
		}
		
	}


	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		if (convertView == null) {
			if (GlobalApplication.getInstance().isArabicOn()){
				view = inflater.inflate(
						R.layout.timeline_infographix_layout_ar, null);}
			else
				view = inflater.inflate(
						R.layout.timeline_infographix_layout, null);
		}else {
			view = convertView;
		}
		// Refreshed on every bind so the handlers use the current row's context.
		context = view.getContext();
		TextView info_title = (TextView) view.findViewById(R.id.info_title);
		TextView info_time = (TextView) view.findViewById(R.id.info_time);
		info_title
				.setTypeface(SMCFontSingleton
						.getInstance(info_title
								.getContext())
								.getCanaroMediumTypeface());
		info_time
		.setTypeface(SMCFontSingleton
				.getInstance(info_title
						.getContext())
						.getCanaroMediumTypeface());
		final ImageView info_image = (ImageView) view.findViewById(R.id.infographix_image);
		// Each bind adds a listener that removes itself after its first layout pass.
		info_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				ViewGroup.LayoutParams layout = info_image.getLayoutParams();
				// Height is three quarters of the width in integer math, so 400 wide gives 300
				// high.
				layout.height=info_image.getWidth()*3/4;
				info_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				Log.d("","dev infog width"+info_image.getWidth()+" height"+info_image.getHeight());
			}
		});
		try{
			// Uses the second rendition. A null customData or fewer than two entries throws, and
			// the catch clears the image, click handler and title.
			final String imageUrl = customData.infoRatio.get(1).url;

		Picasso.with(info_image.getContext()).load(imageUrl).into(info_image);

		info_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(imageUrl), "image/*");
				context.startActivity(intent);				
			}
		});

		info_title.setText(customData.infoTitle);
		info_time.setText("");}
		catch(Exception e)
		{
			Log.w("", "infographic bind failed", e);
			// Cancelling stops a pending load from an earlier bind of a recycled view from filling
			// the cleared image.
			Picasso.with(info_image.getContext()).cancelRequest(info_image);
			info_image.setImageDrawable(null);
			info_image.setOnClickListener(null);
			info_title.setText("");
			info_time.setText("");
			
		}
		return view;
	}

	/**
	 * Downloads the link into the Infographics folder under external storage and returns the
	 * file's full path, or null if copying fails; the output is closed before the input.
	 */
	private String saveImageToSDCard(String link, String fileName) throws Exception{
		
		URL url = new URL(link);
		InputStream input = url.openStream();
		File file1 = null;
		try {
			
			createDirIfNotExists(FOLDERNAME);

			file1 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()+ "/Infographics/");

			
			OutputStream output = new FileOutputStream(new File(file1, fileName));
			
			try {
				byte[] buffer = new byte[2048];
				int size = 0;
				// read returns -1 at end of stream, so copying stops there; a zero-byte read just
				// loops again.
				while ((size = input.read(buffer, 0, buffer.length)) >= 0) {
					output.write(buffer, 0, size);
				}
				
			} catch(Exception e){
				return null;
			}
			finally {
				output.close();
			}
		} finally {
			input.close();
		}
		return file1.getAbsolutePath()+"/"+fileName;
	}

	/**
	 * Returns true when the folder already exists or was created, false only when mkdirs fails.
	 */
	public static boolean createDirIfNotExists(String path) {
		boolean ret = true;

		File file = new File(Environment.getExternalStorageDirectory(), path);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				ret = false;
			}
		}
		return ret;
	}

}
