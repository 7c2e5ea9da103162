// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * This AdSize holds only a height, while the real BANNER is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize(50);
	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
