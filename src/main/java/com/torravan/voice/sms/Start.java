package com.torravan.voice.sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Dictation screen: the spoken text becomes the message, and OK passes it on to Contacts.
 */
public class Start extends Activity implements View.OnClickListener {

	TextView tvmessage;
	Button bOK, bRetry;
	/**
	 * Starts empty, so OK before any dictation passes "" on to Contacts.
	 */
	String message = "";
	/**
	 * The same code serves the first listen and every Retry; onActivityResult accepts only this
	 * one.
	 */
	int requestCodee = 1234;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		initUI();
		// Runs on every onCreate, so a re-created screen starts listening again.
		voicerec();
	}

	private void initUI() {
		// get current text layout
		tvmessage = (TextView) findViewById(R.id.tvMessage);

		// get buttons
		bOK = (Button) findViewById(R.id.bOK);
		bRetry = (Button) findViewById(R.id.bRetry);

		// set onclick listener to buttons
		bOK.setOnClickListener(this);
		bRetry.setOnClickListener(this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores cancelled or failed recognition; the screen keeps its previous text.
		if ((requestCode == requestCodee) && (resultCode == RESULT_OK)) {

			ArrayList<String> thingsYouSaid = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// The recognizer orders its results by confidence, so index 0 is its best match.
			message = thingsYouSaid.get(0);
			Log.e("message from voice", message);
			tvmessage.setText(message);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void voicerec() {
		// throws ActivityNotFoundException when no recognition software
		// installed
		Intent iMessage = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		iMessage.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		iMessage.putExtra(RecognizerIntent.EXTRA_PROMPT, "Message:");

		startActivityForResult(iMessage, requestCodee);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.bRetry) {
			voicerec();
		}

		if (v.getId() == R.id.bOK) {
			Intent i = new Intent(Start.this, Contacts.class);
			i.putExtra("message", message);
			startActivity(i);
		}

	}

}
