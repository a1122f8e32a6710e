package com.torravan.voice.sms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Sends the message to the number chosen in Contacts once, says whether it went, and offers a
 * new SMS, the app's store page or exit.
 */
public class Sms extends Activity implements View.OnClickListener {

	TextView tvstatus;
	TextView tvmessage;
	Button rate, bnewsms, bexit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send);

		initUI();

		/* get message and number from Contacts */
		Bundle bundle = getIntent().getExtras();
		String message = bundle.getString("message");
		String number = bundle.getString("number");
		// The message is shown even when nothing is sent, so the user can see what was dictated.
		tvmessage.setText(message);

		// A re-created screen (rotation) has sent it already; textView1 keeps its status.
		if (savedInstanceState == null) {
			sendsms(number, message);
		}
	}

	private void initUI() {
		tvstatus = (TextView) findViewById(R.id.textView1);
		tvmessage = (TextView) findViewById(R.id.textView2);

		rate = (Button) findViewById(R.id.rate);
		bnewsms = (Button) findViewById(R.id.bnewsms);
		bexit = (Button) findViewById(R.id.bexit);

		rate.setOnClickListener(this);
		bnewsms.setOnClickListener(this);
		bexit.setOnClickListener(this);
	}

	/**
	 * Status reads "sent" once SmsManager takes the message; no sent or delivery report is
	 * requested, so it does not confirm delivery.
	 */
	private void sendsms(String number, String message) {
		// Contacts passes an empty number when OK was pressed before a name was tapped.
		if (TextUtils.isEmpty(number)) {
			tvstatus.setText("No recipient chosen, SMS not sent");
			return;
		}
		// The null service centre address uses the phone's default; the null intents ask for no
		// sent or delivery reports.
		SmsManager.getDefault().sendTextMessage(number, null, message, null, null);
		Log.i("sms", "sent to " + number);
		tvstatus.setText("SMS sent to " + number);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.rate) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.torravan.voice.sms")));
		}

		if (v.getId() == R.id.bnewsms) {
			// This screen stays below the new Start; the exit button's CLEAR_TOP later closes that
			// whole chain.
			startActivity(new Intent(Sms.this, Start.class));
		}

		if (v.getId() == R.id.bexit) {
			// First finishes on EXIT; clearing the top closes the screens above it.
			Intent i = new Intent(Sms.this, First.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("EXIT", true);
			startActivity(i);
		}

	}

}
