/*
 * Shows the Malayalam text in a font loaded from the app's assets, with a banner ad below it.
 */
package com.braririx.njanappana;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MalayalamActivity extends Activity {
	TextView tv2;
	 private AdView adView;
	 
	Typeface typeFace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mal);
		tv2 = (TextView) findViewById(R.id.textV2);
		// Each creation adds one to the counter that HomeActivity.onResume checks; the second
		// creation leads to the single full-screen ad.
		HomeActivity.mcounter++;		
		tv2.setTypeface(Typeface.createFromAsset(getAssets(), "AnjaliOldLipi.ttf"));
		tv2.setText(R.string.mal_njanappana);
		LinearLayout layout = (LinearLayout)findViewById(R.id.add);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		layout.addView(adView);
		 AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	protected void onDestroy() {
		// Releases the banner before the activity itself is torn down.
		adView.destroy();
		super.onDestroy();
	}

	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
}
