/*
 * Follows the dictation path from First's image to Start and on to Contacts. It checks that
 * recognition runs free-form and that a cancelled retry keeps the earlier text. It also checks
 * that OK passes that text on as the message extra.
 */
package com.torravan.voice.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The recognizer's answer: what was said. */
	static Intent said(String text) {
		return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(text)));
	}

	@Test
	public void dictatedTextGoesOnToContacts() {
		First first = FirstTest.launch();
		// Clicking imageView1 on First is expected to start Start. Building Start from that intent
		// runs onCreate, which launches recognition at once.
		first.findViewById(R.id.imageView1).performClick();
		Start start = Robolectric.buildActivity(Start.class,
				shadowOf(first).getNextStartedActivity()).setup().get();

		Intent listen = shadowOf(start).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
				listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
		shadowOf(start).receiveResult(listen, Activity.RESULT_OK, said("See you at six"));
		// Retry starts a second recognition whose cancelled result Start ignores, so the first
		// dictation stays as the message.
		start.findViewById(R.id.bRetry).performClick();
		listen = shadowOf(start).getNextStartedActivityForResult().intent;
		shadowOf(start).receiveResult(listen, Activity.RESULT_CANCELED, null);
		TextView tvMessage = (TextView) start.findViewById(R.id.tvMessage);
		assertEquals("See you at six", tvMessage.getText().toString());

		start.findViewById(R.id.bOK).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(Contacts.class.getName(), next.getComponent().getClassName());
		assertEquals("See you at six", next.getStringExtra("message"));
	}
}
