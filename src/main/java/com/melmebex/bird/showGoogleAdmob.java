/*
 * Builds a top-centred banner ad and preloads a full-screen interstitial with the same unit key,
 * both tied to the activity passed to show. The listener shows a received interstitial only while
 * bird.isFirst is set, and clears the flag so the Chartboost dismiss handler sees the change too.
 * After each dismissal it loads another interstitial, so one stays cached.
 */
package com.melmebex.bird;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class showGoogleAdmob{
	static final String ADMOB_KEY = "YOUR_ADMOB_UNIT_ID";
	public static AdView adView = null;
	public static InterstitialAd interstitial = null;
	static Activity mActivity; 
	public static void show(Activity activity)
	{
		mActivity = activity;
		// Create the layout
		RelativeLayout layout = new RelativeLayout(activity);
		// Create the AdView
		
		adView = new AdView(activity, AdSize.BANNER, ADMOB_KEY);
		adView.loadAd(new AdRequest());
		// Adds bird.view to the layout, so bird.onCreate must create that view before calling
		// show.
		layout.addView(bird.view);
		
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, param);
		// The same wrap-content, top-centred params also size the outer layout added over the
		// content.
		activity.addContentView(layout, param);
		
		interstitial = new InterstitialAd(mActivity, ADMOB_KEY);
		interstitial.setAdListener(adListener); 
		interstitial.loadAd(new AdRequest());
	}
	// Listener for the interstitial ad
    private static AdListener adListener = new AdListener() {

		@Override
		public void onDismissScreen(Ad ad) {
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
			// Loads the next interstitial; it is displayed only if isFirst has been set again by
			// the time it arrives.
			interstitial.loadAd(new AdRequest());
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		}

		@Override
		public void onLeaveApplication(Ad ad) {
			System.out.println("ccccccccccccccccccccccccccccccccccccccccccc");
		}

		@Override
		public void onPresentScreen(Ad ad) {
			
		}

		@Override
		public void onReceiveAd(Ad ad) {
			System.out.println("dddddddddddddddddddddddddddddddddddddddddddd");
			// A received ad is shown only while the flag is set; later loads stay cached and are
			// not displayed here.
			if(bird.isFirst)
			{
				bird.isFirst = false;
				interstitial.show();
			}
		}
    };
	
	
}
