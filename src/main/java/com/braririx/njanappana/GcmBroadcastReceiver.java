/*
 * Handles two cloud-messaging broadcasts: a registration result and an incoming message. When a
 * registration result carries an id, onReceive stores the id in a field and starts the nested
 * sendGCM task. That task reports the id to the server and records the outcome through
 * AppidPreference. A registration error is shown as a toast. An incoming message is shown only
 * after the stored status is "Success". The task reads regid and appPref from this receiver
 * instance, so those fields must be set before it runs.
 */
package com.braririx.njanappana;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class GcmBroadcastReceiver extends BroadcastReceiver {	
	String regid,data1,data2,error;
	AppidPreference appPref;
	SharedPreferences settings1;

	@Override
	public void onReceive(Context context, Intent intent) {
		appPref = new AppidPreference(context);
		settings1 = context.getSharedPreferences("dataPrefs",
				Context.MODE_PRIVATE);

		String action = intent.getAction();
		if (action.equals("com.google.android.c2dm.intent.REGISTRATION")) {
			regid = intent.getStringExtra("registration_id");
		if(regid != null){			
			sendGCM s = new sendGCM();
			s.execute(null, null);
			
		}else{
			 // Each known error code gets its own toast; any other code gives no feedback.
			 error = intent.getStringExtra("error");			
			if(error.equals("SERVICE_NOT_AVAILABLE")){
				Toast.makeText(context, "The device can't read response", Toast.LENGTH_SHORT).show();
				
			}else if(error.equals("ACCOUNT_MISSING")){
				Toast.makeText(context, "No google account on your phone", Toast.LENGTH_SHORT).show();
				
			}else if(error.equals("AUTHENTICATION_FAILED")){
				Toast.makeText(context, "Bad google account password", Toast.LENGTH_SHORT).show();
				
			}else if(error.equals("INVALID_SENDER")){
				Toast.makeText(context, "The sender account is not recognized", Toast.LENGTH_SHORT).show();
				
			}else if(error.equals("PHONE_REGISTRATION_ERROR")){
				Toast.makeText(context, "Incorrect phone registration with google", Toast.LENGTH_SHORT).show();
				
			}else if(error.equals("GSM.INVALID_PARAMETERS")){
				Toast.makeText(context, "The request send by the phone does not contain the expected parameters", Toast.LENGTH_SHORT).show();
			}
		}

		}else if (action.equals("com.google.android.c2dm.intent.RECEIVE") && appPref.getStatus().equals("Success")) {
			// Reached only when the stored status equals "Success" exactly; with the "fail"
			// default or any other value, an incoming message produces neither a toast nor a
			// notification.
			data1 = intent.getStringExtra("Message");
				Toast.makeText(context, ""+data1, Toast.LENGTH_LONG).show();
				NotificationManager manager;				
				NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context.getApplicationContext());
					mBuilder.setTicker("New Updates on Njanappana")
							.setSmallIcon(R.drawable.logo_app)
							.setPriority(NotificationCompat.PRIORITY_HIGH)
							.setAutoCancel(true)
							.setContentTitle("Njanappana")												
							.setStyle(
									new NotificationCompat.BigTextStyle()
											.bigText(data1))
							.setContentText(data1);

					// Tapping the notification opens MainActivity, the splash screen, which
					// forwards to HomeActivity after its delay.
					Intent i = new Intent(context, MainActivity.class);

					PendingIntent pendingIntent = PendingIntent
							.getActivity(context, 0, i,
									PendingIntent.FLAG_UPDATE_CURRENT);
					mBuilder.setContentIntent(pendingIntent);
					mBuilder.setDefaults(Notification.DEFAULT_SOUND);                                
					manager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// Posting every message with id 0 replaces the previous notification instead
					// of stacking a new one.
					manager.notify(0, mBuilder.build());

			}
	}

	public class sendGCM extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String msg = null;

			String str = null;
			try {
				// Builds the fragment "id=<url-encoded regid>", which is appended after the fixed
				// query parameters.
				str = URLEncoder.encode("id", "UTF-8");
				msg = str + "=" + URLEncoder.encode(regid, "UTF-8");
			} catch (UnsupportedEncodingException e2) {

				e2.printStackTrace();
			}
			BufferedReader reader = null;
			try {

				URL url = new URL(
						"http://hymns.example/nganapana/insertgcm.php?name=3&" + msg);
				Log.i("URLM", "seding with url");
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());
				wr.flush();
				reader = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				// The body is joined line by line and trimmed, so "Success" followed by a newline
				// still counts. Any other reply stores "fail", which makes HomeActivity request
				// registration again the next time it is created.
				if (sb.toString().trim().equals("Success")) {
					appPref.setStatus("Success");
					appPref.setId("on");
				}
				else 
				{
					appPref.setStatus("fail");
				}
			} catch (Exception e) {
				// A network or I/O failure returns without changing the stored status.
				return null;
			} finally {
				// The inner catch swallows any failure from close, including when reader was never
				// assigned because opening the connection failed.
				try {
					reader.close();
				} catch (Exception ex) {
				}
			}
			return null;
		}
	}
}
