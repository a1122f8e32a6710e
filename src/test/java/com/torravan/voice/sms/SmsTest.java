/*
 * Reaches Sms the way the app does, through Contacts' OK after the spoken name "Piotr". It checks
 * the SMS handed to the shadow SmsManager and the status text. It also checks that recreation
 * sends only once and where each of the three buttons leads.
 */
package com.torravan.voice.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {

	/** Sms as Contacts' OK opens it, a name tapped first or not. */
	private static ActivityController<Sms> okFromContacts(boolean nameTapped) {
		// "Piotr" is expected to list only the second row, so tapping item 0 chooses its number.
		// Without a tap, Sms is expected to report that nothing was sent.
		Contacts contacts = ContactsTest.open("Piotr").get();
		if (nameTapped) {
			AlertDialog to = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(to).clickOnItem(0);
		}
		contacts.findViewById(R.id.bOK).performClick();
		// SmsManager.getDefault() outlives a test, and so does its last message.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		// Sms is built from the intent that Contacts started, with no saved state, so onCreate
		// calls sendsms right away.
		return Robolectric.buildActivity(Sms.class, shadowOf(contacts).getNextStartedActivity())
				.setup();
	}

	private static String status(Sms sms) {
		return ((TextView) sms.findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void sendsTheMessageOnceToTheChosenNumber() {
		ActivityController<Sms> controller = okFromContacts(true);
		ShadowSmsManager manager = shadowOf(SmsManager.getDefault());
		assertEquals("555-0102", manager.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("See you at six", manager.getLastSentTextMessageParams().getText());
		assertEquals("SMS sent to 555-0102", status(controller.get()));

		manager.clearLastSentTextMessageParams();
		// Recreation passes saved state to onCreate, so sendsms is skipped. The message is set
		// again from the extras, and the status must stay as it was.
		Sms sms = controller.recreate().get();
		assertNull(manager.getLastSentTextMessageParams());
		assertEquals("SMS sent to 555-0102", status(sms));
		assertEquals("See you at six",
				((TextView) sms.findViewById(R.id.textView2)).getText().toString());
	}

	@Test
	public void noChosenNumberSendsNothing() {
		Sms sms = okFromContacts(false).get();
		// An empty number returns before SmsManager is called, so nothing is recorded.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals("No recipient chosen, SMS not sent", status(sms));
	}

	@Test
	public void buttonsOpenNewSmsStorePageAndExit() {
		Sms sms = okFromContacts(true).get();
		sms.findViewById(R.id.bnewsms).performClick();
		assertEquals(Start.class.getName(),
				shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
		sms.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=com.torravan.voice.sms",
				shadowOf(sms).getNextStartedActivity().getDataString());

		// Exit goes to First with CLEAR_TOP and EXIT set to true; FirstTest shows that this makes
		// First finish.
		sms.findViewById(R.id.bexit).performClick();
		Intent exit = shadowOf(sms).getNextStartedActivity();
		assertEquals(First.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("EXIT", false));
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
