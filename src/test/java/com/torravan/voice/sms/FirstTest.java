/*
 * Launches First through the package's launcher intent and checks three things: the first-run
 * configuration dialog, the EXIT extra and the settings menu. The dialog is expected only until
 * its positive button has stored "configurepref" as true in the default shared preferences. After
 * that, a second launch shows none.
 */
package com.torravan.voice.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstTest {

	/** Starts the app as the phone does: the manifest's launcher activity. */
	static First launch() {
		// Resolving the launch intent from the package manager proves that First is the manifest's
		// launcher activity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torravan.voice.sms");
		assertEquals(First.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(First.class, launcher).setup().get();
	}

	@Test
	public void firstLaunchAsksOnceForConfiguration() {
		First first = launch();
		assertTrue(first.findViewById(R.id.imageView1).isShown());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Configuration", shadowOf(dialog).getTitle());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog delivers its button click through the main looper. Idling runs that click
		// before the started activity and the preference are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Preferences.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(first)
				.getBoolean("configurepref", false));

		// Clearing the remembered dialog means a null below proves that the second launch created
		// none.
		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitExtraFinishesTheApp() {
		Intent exit = new Intent(RuntimeEnvironment.getApplication(), First.class)
				.putExtra("EXIT", true);
		// First is expected to finish from onCreate when EXIT is true; Sms's exit button relies on
		// this.
		assertTrue(Robolectric.buildActivity(First.class, exit).setup().get().isFinishing());
	}

	@Test
	public void settingsMenuOpensPreferences() {
		First first = launch();
		shadowOf(first).clickMenuItem(R.id.menu_settings);
		assertEquals(Preferences.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}
}
