/*
 * Main menu screen. onCreate starts an asynchronous download of a promoted-apps list and requests
 * push registration when none has succeeded yet. It also wires text views to other screens or PDF
 * documents and adds a banner ad. The download result arrives in jsonCallback, which fills three
 * parallel lists, passes two of them to Listview_adapter and uses the third to decide what a
 * tapped row opens. onResume shows a full-screen ad once, driven by the static mcounter that
 * MalayalamActivity increments on each creation.
 */
package com.braririx.njanappana;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends Activity {
	ArrayList<String> titles = new ArrayList<String>();
	NonScrollListView lv1;
	Listview_adapter ladapter;
	JSONArray ads = null;
	AQuery aq1;
	TextView tv1, tv2, tv3, tv4, tv5,tv6,tv7;
	ProgressDialog mProgressDialog;
	ArrayList<String> imageurl = new ArrayList<String>();
	ArrayList<String> links = new ArrayList<String>();
	/**
	 * Set to 1 before opening the Malayalam PDF and 0 before the English one; because it is
	 * static, it keeps its value across instances for the life of the process.
	 */
	public static int D_id = 0;
	boolean  conn;
	static int mcounter=0;
	AjaxStatus status1;
	NotificationCompat.Builder mBuilder;
	NotificationManager manager;
	InterstitialAd mInterstitialAd;
	int id=1;
	public String interstitial_ad_unit_id="YOUR_INTERSTITIAL_AD_UNIT_ID";
	private AdView adView;
	
	
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		LinearLayout layout = (LinearLayout) findViewById(R.id.add);

		lv1 = (NonScrollListView) findViewById(R.id.listApp);
		String url = "http://hymns.example/webservices/listnganaads.php";
		aq1 = new AQuery(this);
		// AQuery calls the method named by this string on this activity, so renaming jsonCallback
		// stops the list from being filled.
		aq1.progress(mProgressDialog).ajax(url, JSONObject.class, this,
				"jsonCallback");
		AppidPreference appPref = new AppidPreference(this);
		 // Only the "fail" default, or a failed server report, triggers registration; the result
		 // comes back as a broadcast that GcmBroadcastReceiver handles.
		 if (appPref.getStatus().equals("fail")) {		
	    	    Intent registrationintent =
	    	    new Intent("com.google.android.c2dm.intent.REGISTER");
	    	    registrationintent.setPackage("com.google.android.gms");
	    	    registrationintent.putExtra("app", 
	    	    PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(), 0));
	    	    registrationintent.putExtra("sender", " YOUR_GCM_SENDER_ID");
	    	    startService(registrationintent);
	 	 }

		tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent n = new Intent(getApplicationContext(),
						EnglishActivity.class);
				startActivity(n);

			}
		});

		tv2 = (TextView) findViewById(R.id.textView2);
		tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent n = new Intent(getApplicationContext(),
						MalayalamActivity.class);
				startActivity(n);
			}
		});
		// This is a one-time check: the PDF handlers below test this value, not the current
		// connection, so coming online after the screen opens still shows the offline toast.
		conn = isNetworkAvailable();
		tv3 = (TextView) findViewById(R.id.textView3);
		tv3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				D_id = 1;
				
				if (conn == true) {
					Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://hymns.example/nganapana/Njanappana%20Malayalam.pdf"));
					
						startActivity(browserIntent);
						
					
				} else {
					Toast.makeText(getApplicationContext(),
							" Check your Internet Connection... !",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		tv4 = (TextView) findViewById(R.id.textView4);
		tv4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				D_id = 0;
				
				if (conn == true) {
					Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://hymns.example/nganapana/Njanappaana%20English.pdf"));
					
									
							startActivity(browserIntent);

					}
				else {
					Toast.makeText(getApplicationContext(),
							" Check your Internet Connection... !",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		
		tv5= (TextView) findViewById(R.id.textView5);
		tv5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent n = new Intent(getApplicationContext(),
						YoutubeListActivity.class);
				startActivity(n);

			}
		});
		
		tv6 = (TextView) findViewById(R.id.txtold);
		tv6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent n = new Intent(getApplicationContext(),
						OldMainActivity.class);
				startActivity(n);

			}
		});
		
        // When offline at creation, the otherApp view is hidden but keeps its space in the layout,
        // because INVISIBLE does not remove it.
        if(conn == false)
		{
			tv7= (TextView) findViewById(R.id.otherApp);
			tv7.setVisibility(View.INVISIBLE);
		}
        
        adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		layout.addView(adView);
		 AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	
	 @Override
	   public void onResume() {
	      super.onResume();
	      // Runs only when the counter is exactly 2 and raises it to 3 at once, so the ad is
	      // requested at most once per process. For example, opening the Malayalam screen twice
	      // and then returning here shows the ad; later visits push the counter past 3.
	      if(mcounter == 2)
		        {
	    	  mcounter++;
	    	  mInterstitialAd=new InterstitialAd(this);
	            mInterstitialAd.setAdUnitId(interstitial_ad_unit_id);
	            
	  	      
	  	        AdRequest adRequestInter = new AdRequest.Builder().build();
	  	        
	  	         
	  	      // The ad is shown as soon as it finishes loading, not at a moment chosen by this
	  	      // screen.
	  	      mInterstitialAd.setAdListener(new AdListener() {
                  public void onAdLoaded() {
                      mInterstitialAd.show();
                  }
              });
	  	         mInterstitialAd.loadAd(adRequestInter);
	  	       
		        }
	 }

	 
		private boolean isNetworkAvailable() {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			// A missing active network, or one that exists but is not connected, counts as
			// unavailable.
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}

		public void jsonCallback(String url, JSONObject json, AjaxStatus status)
				 {
			// A null object means the request failed; only codes 500 and 404 get a toast, and any
			// other failure is silent.
			if (json != null) {
				try {
					ads = json.getJSONArray("listads");
					// Each entry adds to imageurl, titles and links in that order, so index i
					// refers to the same entry in all three lists. If parsing stops midway,
					// entries already added remain and the adapter is still built from them.
					for (int i = 0; i < ads.length(); i++) {
						JSONObject e = ads.getJSONObject(i);
						imageurl.add(e.getString("img"));
						titles.add(e.getString("name"));	
						links.add(e.getString("link"));
						
					}
				} catch (JSONException e) {
					Toast.makeText(aq1.getContext(), "Error in parsing JSON",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Toast.makeText(aq1.getContext(), "Something went wrong",
							Toast.LENGTH_LONG).show();
				}
				// The adapter keeps these same lists and takes its row count from titles.
				ladapter = new Listview_adapter(this, titles, imageurl);
				lv1.setAdapter(ladapter);
				lv1.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A row whose link is the literal "nolink" does nothing when tapped.
						if (!links.get(position).equals("nolink")) {
							// the package name follows the '=' in the link
							String[] pack = links.get(position).split("=");

							// For a link such as "details?id=com.example.app", pack[1] is
							// "com.example.app". Only when that package is installed and has a
							// launch intent is it started directly; otherwise the whole link is
							// opened as a URI.
							if (pack.length > 1 && isAppInstalled(pack[1])
									&& getPackageManager().getLaunchIntentForPackage(pack[1]) != null) {

								Intent launchIntent = getPackageManager()
										.getLaunchIntentForPackage(pack[1]);
								startActivity(launchIntent);
							}

							else {
								try {
									startActivity(new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(links.get(position))));
								} catch (ActivityNotFoundException anfe) {
									Toast.makeText(aq1.getContext(), "No app can open this link",
											Toast.LENGTH_SHORT).show();
								}

							}
						}
					}
				});
				
			} else if (status.getCode() == 500) {
				Toast.makeText(aq1.getContext(),
						"Server is busy or down. Try again!", Toast.LENGTH_SHORT)
						.show();

			} else if (status.getCode() == 404) {
				Toast.makeText(aq1.getContext(), "Resource not found!",
						Toast.LENGTH_SHORT).show();

			}
		}

		private boolean isAppInstalled(String packageName) {
			// Only NameNotFoundException marks the package as absent; any successful lookup counts
			// as installed.
			PackageManager pm = getPackageManager();
			boolean installed = false;
			try {
				pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}
			return installed;
		}

		private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
}
