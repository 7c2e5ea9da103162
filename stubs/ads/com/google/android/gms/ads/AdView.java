// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize size;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		this.size = size;
	}

	public void setAdUnitId(String unitId) {
	}

	/**
	 * Draws a grey placeholder, whereas the real AdView fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		setMinimumHeight(size.height);
		setBackgroundColor(0xFFDDDDDD);
	}

	public void destroy() {
	}
}
