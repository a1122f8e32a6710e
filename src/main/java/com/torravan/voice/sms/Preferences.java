/*
 * Shows the settings screen from the prefs XML and wires its "buttonmore" entry to open the voice
 * search settings activity. It tries one package first and, if starting it throws, tries the same
 * activity class in a second package.
 */
package com.torravan.voice.sms;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);

		final Preference button = findPreference("buttonmore");

		button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				// startActivity throws ActivityNotFoundException when no installed app has the
				// named component, which moves control to the fallback.
				try {
					final Intent vsInt = new Intent(Intent.ACTION_MAIN);
					// Target voice search in google app
					vsInt.setComponent(new ComponentName(
							"com.google.android.voicesearch",
							"com.google.android.voicesearch.VoiceSearchPreferences"));
					vsInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					startActivity(vsInt);
				} catch (Exception e) {

					// No app installed to support the primary intent
					try {
						final Intent vsjInt = new Intent(Intent.ACTION_MAIN);
						vsjInt.setComponent(new ComponentName(
								"com.google.android.googlequicksearchbox",
								"com.google.android.voicesearch.VoiceSearchPreferences"));
						vsjInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(vsjInt);

					} catch (Exception e1) {
						// When neither package can be started, the error is only printed and the
						// user stays on this screen.
						e1.printStackTrace();
					}
				}

				// Returning false reports the click as not handled.
				return false;
			}
		});

	}

}
