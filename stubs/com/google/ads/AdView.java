/* Stand-in for AdMob's banner (old com.google.ads SDK): a yellow placeholder of the banner's size, shown once loaded. */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		addView(AdRequest.placeholder(activity, Color.YELLOW), (int) (size.width * density), (int) (size.height * density));
		setVisibility(INVISIBLE);
	}

	public void loadAd(AdRequest request) {
		// Shows at once; the SDK loads ads asynchronously.
		setVisibility(AdRequest.canLoad(getContext()) ? VISIBLE : INVISIBLE);
	}
}
