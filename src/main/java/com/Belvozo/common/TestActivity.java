/*
 * Starts an AsyncTask on creation whose background step does nothing and returns null; the
 * activity sets no content view.
 */
package com.Belvozo.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		new Async().execute(); 
	}

	
	public class Async extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
		
	}
}
