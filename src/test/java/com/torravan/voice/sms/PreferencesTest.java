/*
 * Checks where the "buttonmore" preference leads. It should start the voice search package while
 * any component is accepted. Once activities are checked and only the search app's settings
 * activity is registered, it should start that search app's package instead.
 */
package com.torravan.voice.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void moreOpensVoiceSearchSettingsElseTheSearchAppsOnes() {
		Preferences prefs = Robolectric.buildActivity(Preferences.class).setup().get();
		Preference more = prefs.findPreference("buttonmore");

		// While activities are not checked, starting an unregistered component does not fail, so
		// the first target tried is the one recorded.
		more.getOnPreferenceClickListener().onPreferenceClick(more);
		assertEquals("com.google.android.voicesearch",
				shadowOf(prefs).getNextStartedActivity().getComponent().getPackageName());

		// Only the search app is installed now.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// After checkActivities(true), starting an unregistered component throws, so the click
		// must fall back. Registering this settings activity with a MAIN filter makes the search
		// app's target the one that resolves.
		ComponentName search = new ComponentName("com.google.android.googlequicksearchbox",
				"com.google.android.voicesearch.VoiceSearchPreferences");
		shadowOf(prefs.getPackageManager()).addActivityIfNotPresent(search);
		shadowOf(prefs.getPackageManager()).addIntentFilterForActivity(search,
				new IntentFilter(Intent.ACTION_MAIN));
		more.getOnPreferenceClickListener().onPreferenceClick(more);
		assertEquals("com.google.android.googlequicksearchbox",
				shadowOf(prefs).getNextStartedActivity().getComponent().getPackageName());
	}
}
