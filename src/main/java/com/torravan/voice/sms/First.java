/*
 * Runs the launch screen. On the first start it shows a dialog that sends the user to Preferences
 * until a stored flag says configuration was done. It also creates the ad and notification helpers
 * and routes the image tap to Start and any menu choice to Preferences. An "EXIT" extra lets a
 * caller finish this activity through its intent.
 */
package com.torravan.voice.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import home.ads.system.AdsSystem;
import home.ads.system.NotificationAd;

public class First extends Activity implements View.OnClickListener {

	private AdView adView;
	int onresume = 1;

	/**
	 * Reads the boolean "configurepref" from the default shared preferences, which is false until
	 * first set, and shows the dialog only while it is false.
	 */
	private void configuredialog(Context context) {
		SharedPreferences configurepref = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Declared final so the anonymous button listener below can write through it.
		final SharedPreferences.Editor editor = configurepref.edit();

		Boolean configstatus = configurepref.getBoolean("configurepref", false);

		if (configstatus == false) {

			AlertDialog alertDialog = new AlertDialog.Builder(this).create();

			// Setting Dialog Title
			alertDialog.setTitle("Configuration");

			// Setting Dialog Message
			alertDialog
					.setMessage("You must configure this application. Press the button below to do it.");

			// Setting "Configure" Button
			alertDialog.setButton("Configure",
					new DialogInterface.OnClickListener() {
						// The flag is written only here, so closing the dialog any other way
						// leaves it false and the dialog appears again on the next onCreate.
						public void onClick(DialogInterface dialog, int which) {

							Intent i = new Intent(First.this.getBaseContext(),
									Preferences.class);
							startActivity(i);
							/*
							 * saves value and do not let config dialog be shown
							 * if value is true;
							 */
							editor.putBoolean("configurepref", true);
							editor.commit();

						}
					});

			alertDialog.show();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		boolean exit = getIntent().getBooleanExtra("EXIT", false);
		// finish() does not return from onCreate, so the ad, alarm and dialog setup below still
		// runs for an exiting launch.
		if (exit) {
			finish();
		}

		RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
		AdsSystem ads = new AdsSystem(this, false);

		NotificationAd noti = new NotificationAd();
		noti.setAlarm(this.getBaseContext(), 20);

		overridePendingTransition(0, 0);

		configuredialog(this);

		ImageView button = (ImageView) findViewById(R.id.imageView1);
		button.setOnClickListener(this);
	}

	/**
	 * Only one view registers this listener, so no id check is made.
	 */
	@Override
	public void onClick(View v) {

		Intent i = new Intent(this.getBaseContext(), Start.class);
		startActivity(i);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_start, menu);
		return true;
	}

	/**
	 * Every menu item, whatever its id, opens Preferences before the default handling runs.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		Log.e("menu", "settings");

		Intent i = new Intent(this.getBaseContext(), Preferences.class);
		startActivity(i);

		return super.onMenuItemSelected(featureId, item);
	}

}
