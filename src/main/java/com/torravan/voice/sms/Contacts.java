package com.torravan.voice.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Picks an SMS recipient by voice: the spoken name is matched against phone contacts, the user
 * chooses one, and OK passes message and number on to Sms.
 */
public class Contacts extends Activity implements View.OnClickListener {

	TextView tvTo;
	TextView tvmessage;
	Button bOK, bRetry;
	ScrollView textsection;
	

	/**
	 * Fixed at 1000 rows; contacts past that are never read, and rows left from an earlier search
	 * stay until overwritten.
	 */
	String contact[][] = new String[1000][2];// 1000 contacts; column 0: name;
												// column 1: phone number
	LinearLayout buttonsection;
	String searchingname = "asdasd";
	String message = "";
	String finalnumber = "";
	String[] onlynumbers;
	

	int ilosc = 0;
	Boolean found = false;
	String tmpcontact[][];
	int requestCodee = 1111;
	String finalContactString = "asfvsdg";

	int onresume = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts);

		initUI();
		setDisplay();
		voicerec();

		/* get message from the calling activity */
		// Assumes the caller always supplies extras with "message"; without them the lines below
		// throw a NullPointerException.
		Bundle bundle = getIntent().getExtras();

		tvmessage.setText(bundle.getString("message"));
		
		message = getIntent().getExtras().getString("message");
		Log.i("message",message);

	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("text", message);
		// tvTo holds the chosen display name, so finalnumber is saved separately for the restore
		// below.
		savedInstanceState.putString("number", tvTo.getText().toString());
		savedInstanceState.putString("finalnumber", finalnumber);
		

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore UI state from the savedInstanceState.
		// This bundle has also been passed to onCreate.
		super.onRestoreInstanceState(savedInstanceState);

		message = savedInstanceState.getString("text");
		tvmessage.setText(message);
		finalnumber = savedInstanceState.getString("finalnumber"); // tvTo only shows the chosen name, so keep the number too
		tvTo.setText(savedInstanceState.getString("number"));
	}

	private void initUI() {
		// get current text layout
		tvmessage = (TextView) findViewById(R.id.tvMessage);
		tvTo = (TextView) findViewById(R.id.tvTo);

		// get buttons
		bOK = (Button) findViewById(R.id.bOK);
		bRetry = (Button) findViewById(R.id.bRetry);

		// set onclick listener to buttons
		bOK.setOnClickListener(this);
		bRetry.setOnClickListener(this);

		// get layout sections
		buttonsection = (LinearLayout) findViewById(R.id.buttonsection);
		textsection = (ScrollView) findViewById(R.id.textsection);

	
	}

	private void setDisplay() {
	

	}

	/**
	 * Reloads all phone rows, keeps up to 100 whose name contains the recognized text ignoring
	 * case, and opens the chooser or the "No contacts found" dialog.
	 */
	public String[][] findcontact() {
		ilosc = 0;
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		// store name and phone number of every contact

		ContentResolver cr = this.getContentResolver();
		// This cursor is not used and is closed at once.
		cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, null).close();

		String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		Cursor people = getContentResolver().query(uri, projection, null,
				null, null);

		int namefield = people.getColumnIndex(
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		int numberField = people
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

		int j = 0;
		if (people.moveToFirst()) {
			do {
				contact[j][0] = people.getString(namefield);
				contact[j][1] = people.getString(numberField);
				j++;
			} while (j < contact.length && people.moveToNext());
		}
		people.close();

		// Caps matches at 100; further matching names are silently skipped by the ilosc check.
		String contact2[][] = new String[100][2];// just temporary container
													// for writing
													// findcontact values
		found = false;
				
		for (int i = 0; i < 1000; i++) {

			// The null check skips unfilled rows; an empty search string would match every filled
			// name.
			if (ilosc < contact2.length && contact[i][0] != null
					&& contact[i][0].toLowerCase().contains(
							finalContactString.toLowerCase())) {
					Log.e("test", contact[i][0]+" "+contact[i][1]);
					contact2[ilosc][0] = contact[i][0];

					contact2[ilosc][1] = contact[i][1];
					found = true;
					ilosc++;
				}// if end

			}// for end

		if (!found) {
			showalert();
		}

		else {
			// tmpcontact points at contact2 itself, so rows past ilosc may be null and only the
			// first ilosc are read.
			tmpcontact = contact2;
			showalert();
		}

		return contact2;
	}

	/**
	 * Shows either a Retry list that restarts recognition or a "To:" list of matching names.
	 */
	public void showalert() {
		if (!found) {
			Log.e("found", "nie znaleziono kontaktu");

			final CharSequence[] items = { "Retry" };

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("No contacts found");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {

					voicerec();
					

				}
			});

			AlertDialog alert2 = builder.create();

			alert2.show();
			
		}

		if (found) {

			String[] onlynames2 = new String[ilosc];
			// Indexes line up with the names list, so the tapped item index picks the matching
			// number.
			onlynumbers = new String[ilosc];
			Log.e("ilosc",Integer.toString(ilosc));
			for (int i = 0; i < ilosc; i++) {

					onlynames2[i] = tmpcontact[i][0];
					Log.e("onlyname", tmpcontact[i][0]);
				

			}// for ends
			
			for (int i = 0; i < ilosc; i++) {

				onlynames2[i] = tmpcontact[i][0];
				Log.e("onlyname", tmpcontact[i][0]);
			

		}// for ends
			
			for (int i = 0; i < ilosc; i++) {

				onlynumbers[i] = tmpcontact[i][1];
				Log.e("onlyname", tmpcontact[i][0]);
			

		}// for ends

			

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("To:");
			builder.setItems(onlynames2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					// finalnumber stays empty until a name is tapped, so OK before that sends an
					// empty number to Sms.
					finalnumber = onlynumbers[item];

					Log.e("finalnumber", finalnumber);
					tvTo.setText(onlynames2[item]);

				}
			});

			AlertDialog alert = builder.create();

			alert.show();

		} // if found ends

		


	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores cancelled or failed recognition; the screen keeps its previous recipient.
		if ((requestCode == requestCodee) && (resultCode == RESULT_OK)) {

			// ///get String Arraylist with voice recognition result////
			ArrayList<String> thingsYouSaid = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// ///set new variable containing first string from result////
			finalContactString = thingsYouSaid.get(0);
			Log.e("name from voice", thingsYouSaid.get(0));
			findcontact();
			
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void voicerec() {
		// intent to recognition
		// throws ActivityNotFoundException when no recognition software
		// installed
		Intent iMessage = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		iMessage.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		iMessage.putExtra(RecognizerIntent.EXTRA_PROMPT, "To:");

		// The result comes back in onActivityResult under requestCodee.
		startActivityForResult(iMessage, requestCodee);
	}

	@Override
	protected void onStop() {

		super.onStop();

		

}

	@Override
	public void onClick(View v) {

		// find view and refer to current view id

		if (v.getId() == R.id.bRetry) {

			voicerec();
			

		}

		if (v.getId() == R.id.bOK) {
			Log.e("ok", "click");
			Bundle bundle = new Bundle();
			bundle.putString("message", message);
			bundle.putString("number", finalnumber);
			Intent i = new Intent(Contacts.this, Sms.class);
			i.putExtras(bundle);
			startActivity(i);

		}

	}

}
