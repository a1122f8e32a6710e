/*
 * Drives Contacts under Robolectric after registering a contacts provider that answers every query
 * with the same three name and number rows. The helper open builds Contacts with a message extra,
 * takes the speech request Contacts starts while being set up, and answers it with a spoken name.
 * Each test then works the dialog that Contacts shows. It checks either what OK passes on to Sms
 * or that nothing changes.
 */
package com.torravan.voice.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	/** The phone's contacts. */
	public static class PhoneBook extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			// Every query gets all three rows, whatever the uri, projection, selection or order.
			// Which rows reach the dialog therefore depends only on how Contacts filters them.
			MatrixCursor people = new MatrixCursor(
					new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			people.addRow(new Object[] { "Anna Nowak", "555-0101" });
			people.addRow(new Object[] { "Piotr Zielinski", "555-0102" });
			people.addRow(new Object[] { "Joanna Kowalska", "555-0103" });
			return people;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Contacts as Start opens it, with the spoken name answered. */
	static ActivityController<Contacts> open(String spokenName) {
		// The provider is registered under the contacts authority before the activity is built, so
		// it is in place by the time the spoken name is answered.
		Robolectric.buildContentProvider(PhoneBook.class).create("com.android.contacts");
		ActivityController<Contacts> controller = Robolectric.buildActivity(Contacts.class,
				new Intent().putExtra("message", "See you at six")).setup();
		Contacts contacts = controller.get();
		// Receiving the result on this same started intent makes Robolectric deliver it to
		// Contacts' onActivityResult with the request code Contacts used.
		Intent listen = shadowOf(contacts).getNextStartedActivityForResult().intent;
		shadowOf(contacts).receiveResult(listen, Activity.RESULT_OK, StartTest.said(spokenName));
		return controller;
	}

	@Test
	public void spokenNameChoosesTheRecipientForSms() {
		ActivityController<Contacts> controller = open("ANNA");
		AlertDialog to = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("To:", shadowOf(to).getTitle());
		// The name is spoken in capitals. The test expects two of the three rows in the list, and
		// that item 1 is the third row.
		assertEquals(2, to.getListView().getCount());
		shadowOf(to).clickOnItem(1);

		// Recreating the activity, as on rotation, checks two things. The chosen recipient must
		// survive in tvTo, and OK must still send that row's number with the original message.
		Contacts contacts = controller.recreate().get();
		assertEquals("Joanna Kowalska",
				((TextView) contacts.findViewById(R.id.tvTo)).getText().toString());
		contacts.findViewById(R.id.bOK).performClick();
		Intent sms = shadowOf(contacts).getNextStartedActivity();
		assertEquals(Sms.class.getName(), sms.getComponent().getClassName());
		assertEquals("See you at six", sms.getStringExtra("message"));
		assertEquals("555-0103", sms.getStringExtra("number"));
	}

	@Test
	public void noMatchRetriesAndCancelledRecognitionChangesNothing() {
		Contacts contacts = open("Zbigniew").get();
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		// No row matches the spoken name, so a dialog with this title appears instead. Its item 0
		// is expected to start a new recognition prompting "To:".
		assertEquals("No contacts found", shadowOf(none).getTitle());
		shadowOf(none).clickOnItem(0);
		Intent listen = shadowOf(contacts).getNextStartedActivityForResult().intent;
		assertEquals("To:", listen.getStringExtra(android.speech.RecognizerIntent.EXTRA_PROMPT));

		// A cancelled result must bring up no new dialog and must leave tvTo empty.
		shadowOf(contacts).receiveResult(listen, Activity.RESULT_CANCELED, null);
		assertEquals(none, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("", ((TextView) contacts.findViewById(R.id.tvTo)).getText().toString());
	}
}
