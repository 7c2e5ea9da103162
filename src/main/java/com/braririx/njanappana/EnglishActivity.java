/*
 * Shows the English hymn text on a screen with no title bar, with a banner ad added below it in
 * code. Each creation adds one to HomeActivity.mcounter, and the tests expect an interstitial on
 * the home screen after two readings.
 */
package com.braririx.njanappana;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class EnglishActivity extends Activity {
	TextView tv1;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window features once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_eng);
		tv1 = (TextView) findViewById(R.id.textV1);
		HomeActivity.mcounter++;
		tv1.setText(R.string.eng_njanappana);
		// The banner goes into the R.id.add container, and the tests check that its first child is
		// an AdView.
		LinearLayout layout = (LinearLayout) findViewById(R.id.add);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
}
