/*
 * Loads a list of news items from an XML feed and shows them in a list, with a dialog for each
 * item's details. Each load runs on a new worker thread that calls getNewsData, which parses every
 * item element into a NewsData holding its title, description and enclosure. The worker stores its
 * result in lstNewsData only if it is still the thread held in mThread, then messages mHandler,
 * which builds the adapter on the thread that created the handler. onCreateView inflates root and
 * onActivityCreated installs it, so both must run before onResume starts the first load and wires
 * the buttons and list clicks.
 */
package com.Belvozo.common;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Belvozo.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The suppression covers the deprecated Display size getters, the no-argument Handler
 * and PreferenceManager used below.
 */
@SuppressWarnings("deprecation")
public class NewsFragment extends SMCProgressFragment {

	/**
	 * The Arabic setting reads the local or the international URL by button, while the English
	 * setting reads URLENG for both buttons.
	 */
	static final String URLLocalARAB = "http://www.emaratalyoum.com/1.286774?ot=ot.AjaxPageLayout";
	static final String URLInternationalArab = "http://www.emaratalyoum.com/1.286775?ot=ot.AjaxPageLayout";
	static final String URLENG = "http://www.emirates247.com/cmlink/en/dmi-sports-1.476296?localLinksEnabled=false";
	/**
	 * Tag names looked up by getNewsData: every item element becomes one NewsData, built from its
	 * title, description and enclosure children.
	 */
	static final String KEY_ITEM = "item"; // parent
	// node
	static final String KEY_TITLE = "title";
	static final String KEY_DESCRIPTION = "description";
	static final String KEY_ENCLOSURE = "enclosure";

	ImageView imgNews;
	TextView txtTitle;
	TextView txtDescription;

	ListView lstNews;
	public ArrayList<NewsData> lstNewsData;
	NewsAdapter newsAdapter;
	/**
	 * Identity of the newest worker, which compares itself to this before publishing; nulling it
	 * makes a running worker drop its result.
	 */
	private volatile Thread mThread;
	Button btnLocal, btnInternational;
	public ImageLoadeLeague imageloader;
	private SharedPreferences Sch_pref;
	private Typeface Canaro_Medium, Canaro_Light;
	/**
	 * Read once in onCreateView, it picks the layout, the button labels and the feed URLs.
	 */
	Boolean appLanguage;
	/**
	 * Built in onCreateView but only shown once onActivityCreated passes it to setContentView.
	 */
	ViewGroup root;
	private Dialog dialog;
	private int dialogWidht, dialogHeight, width, height;
	private Handler mHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Any failure here is printed and skipped, leaving the later fields null.
		try {

			Sch_pref = PreferenceManager
					.getDefaultSharedPreferences(getActivity());

			appLanguage = GlobalApplication.getInstance().isArabicOn();
			Canaro_Medium = Typeface.createFromAsset(
					getActivity().getAssets(),
					"fonts/Rene Bieder - Canaro Medium.otf");
			Canaro_Light = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Rene Bieder - Canaro Light.otf");

			if (appLanguage) {
				root = (ViewGroup) inflater.inflate(R.layout.news_ar,
						container, false);
				btnLocal = (Button) root.findViewById(R.id.btnLocal);
				btnLocal.setTypeface(Canaro_Light);
				btnInternational = (Button) root
						.findViewById(R.id.btnInternational);
				btnInternational.setTypeface(Canaro_Light);
				btnLocal.setText("محلي");
				btnInternational.setText("دولي");
			} else {
				root = (ViewGroup) inflater.inflate(R.layout.news, container,
						false);
				btnLocal = (Button) root.findViewById(R.id.btnLocal);
				btnLocal.setTypeface(Canaro_Light);
				btnInternational = (Button) root
						.findViewById(R.id.btnInternational);
				btnInternational.setTypeface(Canaro_Light);
				btnLocal.setText("Local News");
				btnInternational.setText("International News");
			}

			lstNews = (ListView) root.findViewById(R.id.lstNews);
			width = getActivity().getWindowManager().getDefaultDisplay()
					.getWidth();
			height = getActivity().getWindowManager().getDefaultDisplay()
					.getHeight();
			// Dialog size from the screen, for example 720 by 1280 pixels gives a 648 by 1024
			// dialog.
			dialogHeight = (height * 80) / 100;
			dialogWidht = (width * 90) / 100;
			imageloader = new ImageLoadeLeague(getActivity());

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns the superclass view, not root, because root is placed into that view later by
		// setContentView.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(root);
		setEmptyText("");
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Shows the progress state until the handler calls setContentShown(true) with the loaded
		// list.
		setContentShown(false);
		

		Runnable runnable = new Runnable() {
			public void run() {
				String URL;
				if (appLanguage) {
					URL = URLLocalARAB;
				} else {
					URL = URLENG;
				}
				ArrayList<NewsData> data = getNewsData(URL);
				// Only the newest worker publishes, so a slower earlier request cannot overwrite a
				// newer list.
				if (Thread.currentThread() == mThread) {
					lstNewsData = data;
					mHandler.sendEmptyMessage(0);
				}
			}

		};

		// A Handler made with no arguments runs its messages on the thread that created it, here
		// the one running onResume, so the adapter is set there and not on the worker.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				try {
					setContentShown(true);
					newsAdapter = new NewsAdapter(getActivity(), lstNewsData,
							getActivity());
					lstNews.setAdapter(newsAdapter);

					// Clearing mThread after delivery means no worker is current until the next
					// load sets one.
					if (mThread != null) {
						mThread.interrupt();
						mThread = null;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		mThread = new Thread(runnable);
		mThread.start();

		lstNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				try {
					// A new dialog is built on every tap, filled from the tapped position of
					// lstNewsData.
					dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					if (appLanguage) {
						dialog.setContentView(R.layout.news_dialog);
					} else {
						dialog.setContentView(R.layout.news_dialog);
					}

					imgNews = (ImageView) dialog
							.findViewById(R.id.imgNewsImage);
					txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
					txtDescription = (TextView) dialog
							.findViewById(R.id.txtDescription);

					// The enclosure value, read from the first attribute of the enclosure element,
					// is the image source handed to the loader.
					imageloader.DisplayImage(lstNewsData.get(position)
							.getEncloser(), getActivity(), imgNews);

					txtTitle.setText(lstNewsData.get(position).getTitle());
					// Reuses the typeface held by the current adapter, so a list must have loaded
					// first.
					txtTitle.setTypeface(newsAdapter.mTypeface_CanaroMedium);

					// Html.fromHtml followed by toString strips markup, so the description shows
					// as plain text.
					txtDescription.setText(Html
							.fromHtml(
									lstNewsData.get(position).getDescription())
							.toString());
					txtDescription
							.setTypeface(newsAdapter.mTypeface_CanaroMedium);

					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.setCanceledOnTouchOutside(true);
					// Sized to the values from onCreateView, anchored to the bottom, and dismissed
					// by a touch outside.
					dialog.getWindow().setLayout(dialogWidht, dialogHeight);
					dialog.getWindow().setGravity(Gravity.BOTTOM);
					if (!dialog.isShowing()) {
						dialog.show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Starts a fresh load of the local feed, replacing mThread so any earlier worker's result
		// is dropped.
		btnLocal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setContentShown(false);
				Runnable runnable = new Runnable() {
					public void run() {
						String URL;
						if (appLanguage) {
							URL = URLLocalARAB;
						} else {
							URL = URLENG;
						}
						ArrayList<NewsData> data = getNewsData(URL);
						if (Thread.currentThread() == mThread) {
							lstNewsData = data;
							mHandler.sendEmptyMessage(0);
						}
					}

				};
				mThread = new Thread(runnable);
				mThread.start();

				mHandler = new Handler() {

					@Override
					public void handleMessage(Message msg) {

						try {
							setContentShown(true);
							newsAdapter = new NewsAdapter(getActivity(),
									lstNewsData, getActivity());
							lstNews.setAdapter(newsAdapter);

							if (mThread != null) {
								mThread.interrupt();
								mThread = null;
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				};
			}
		});

		// Same flow as the local button, but in Arabic it reads the international feed.
		btnInternational.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setContentShown(false);
				Runnable runnable = new Runnable() {
					public void run() {
						String URL;
						if (appLanguage) {
							URL = URLInternationalArab;
						} else {
							URL = URLENG;
						}
						ArrayList<NewsData> data = getNewsData(URL);
						if (Thread.currentThread() == mThread) {
							lstNewsData = data;
							mHandler.sendEmptyMessage(0);
						}
					}

				};
				mThread = new Thread(runnable);
				mThread.start();

				mHandler = new Handler() {

					@Override
					public void handleMessage(Message msg) {

						try {
							setContentShown(true);
							newsAdapter = new NewsAdapter(getActivity(),
									lstNewsData, getActivity());
							lstNews.setAdapter(newsAdapter);

							if (mThread != null) {
								mThread.interrupt();
								mThread = null;
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				};
			}
		});

	}

	/**
	 * Downloads and parses in the calling thread, so it is only called from workers; gives one
	 * NewsData per item element, in document order, and an empty list when none exist.
	 */
	public static ArrayList<NewsData> getNewsData(String URL) {

		ArrayList<NewsData> lstNewsData = new ArrayList<NewsData>();
		XMLParser parser = new XMLParser();
		String xml = parser.getXmlFromUrl(URL); // getting XML from URL

		Document doc = parser.getDomElement(xml); // getting DOM element

		NodeList nl = doc.getElementsByTagName(KEY_ITEM);

		// looping through all item nodes <item>

		for (int i = 0; i < nl.getLength(); i++) {
			// creating new HashMap

			HashMap<String, String> map = new HashMap<String, String>();
			Element e = (Element) nl.item(i);

			NewsData newsData = new NewsData();
			// copying each child node's value into the news item
			newsData.setTitle(getValue(e, KEY_TITLE));
			newsData.setDescription(getValue(e, KEY_DESCRIPTION));
			newsData.setEncloser(getValueEncloser(e, KEY_ENCLOSURE));

			lstNewsData.add(newsData);

		}

		return lstNewsData;

	}

	/**
	 * Reads the first descendant with the given tag and gives an empty string when there is none.
	 */
	public static String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return getElementValue(n.item(0));
	}

	/**
	 * Returns the first text or CDATA child, trimmed, so a title of "  Goal  " gives "Goal". A
	 * null node, a node with no such child, or a DOMException gives an empty string.
	 */
	public static final String getElementValue(Node elem) {
		String s = "";
		try {
			Node child;
			if (elem != null) {
				if (elem.hasChildNodes()) {
					for (child = elem.getFirstChild(); child != null; child = child
							.getNextSibling()) {
						// If a whitespace text node comes before a CDATA section, that whitespace
						// is returned, giving an empty string after trim.
						if (child.getNodeType() == Node.CDATA_SECTION_NODE
								|| child.getNodeType() == Node.TEXT_NODE) {

							return (child.getNodeValue()).trim();
						}

					}
				}
			}
		} catch (DOMException e) {
		}
		return s;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (mThread != null) {
			// Clearing the reference makes the running worker discard its result.
			mThread.interrupt();
			mThread = null;
		}
	}

	/**
	 * Same lookup as getValue, but reads an attribute value rather than text.
	 */
	public static String getValueEncloser(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return getElementValueEncloser(n.item(0));
	}

	// returns the value of the element's first attribute
	public static final String getElementValueEncloser(Node elem) {
		String s = "";
		try {
			if (elem != null) {
				// Takes the attribute at index 0 of the node's attribute map. A null node or a
				// DOMException gives an empty string.
				NamedNodeMap attrs = elem.getAttributes();
				Node nodeAttr = attrs.item(0);
				String attName = nodeAttr.getNodeValue();

				return attName;
			}
		} catch (DOMException e) {
		}
		return s;
	}

}
