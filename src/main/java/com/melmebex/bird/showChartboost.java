package com.melmebex.bird;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.melrerel.open.sdk.Promotion;

/**
 * Holds the single Chartboost instance and its delegate. showAd must run before destroy, or
 * destroy finds cb null.
 */
public class showChartboost {
	public static Chartboost cb;
	static final String CHARTBOOST_APPId         = "YOUR_CHARTBOOST_APP_ID";
	static final String CHARTBOOST_APPSignature  = "YOUR_CHARTBOOST_APP_SIGNATURE";
	/**
	 * Order matters: credentials and delegate are set first, then a session is started and bound
	 * to the activity, and only then is an interstitial requested.
	 */
	public static void showAd(Activity activity)
	{
		   cb = Chartboost.sharedChartboost();
		   cb.onCreate(activity, CHARTBOOST_APPId, CHARTBOOST_APPSignature,chartBoostDelegate);
		   cb.startSession();
		   cb.onStart(activity);

		   cb.showInterstitial();
	}
	public static void destroy(Activity activity){
		cb.onDestroy(activity);
	}
	private static ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

	     /**
	     * Called after an interstitial has been cached.
	     */
	     @Override
	     public void didCacheInterstitial(String location) {
	     }

	     /**
	     * Called after an interstitial has failed to come back from the server.
	     */
	     @Override
	     public void didFailToLoadInterstitial(String location) {
	    	 System.out.println("ChartBoost- fail to load");
	    	 // Setting the flag again means the next AdMob interstitial received is shown, and the
	    	 // next dismissal here does not open the exit dialog.
	    	 bird.isFirst = true;
	     }

	     /**
	     * Called after an interstitial has been dismissed.
	     */
	     @Override
	     public void didDismissInterstitial(String location) {
	         // The first dismissal only clears the flag, later ones open the exit dialog;
	         // an interstitial is cached again afterwards
	    	 System.out.println("ChartBoost- dimiss");
	    	 if(bird.isFirst){
	    		System.out.println("once");
	  
	    		bird.isFirst=false;
	    	 }
	    	 else
	    	 {
	    		 System.out.println("twice");
	    		// Relies on bird.view having been created in bird.onCreate.
	    		Promotion.ExitApp(bird.view);
	    		
	    	 }
	    	 
	         cb.cacheInterstitial();
	     }


	     /**
	     * should request interstitials
	     */
	     @Override
	     public boolean shouldRequestInterstitialsInFirstSession() {
	         // Allow interstitials to be fetched and displayed in first session
	         return true;
	     }

	     /**
	     * Whether a loading view is shown while a MoreApps page loads.
	     */
	     @Override
	     public boolean shouldDisplayLoadingViewForMoreApps() {
	         return true;
	     }
	     /**
	     * Whether an interstitial may be displayed.
	     */
	     @Override
	     public boolean shouldDisplayInterstitial(String location) {
	         
	     	// Every permission hook in this delegate returns true, so it never vetoes a request or
	     	// a display.
	     	return true;
	     }
	     /**
	     * Whether an interstitial may be requested.
	     */
	     @Override
	     public boolean shouldRequestInterstitial(String location) {
	     	return true;
	     }
	     /**
	     * Whether a MoreApps page may be displayed.
	     */
	     @Override
	     public boolean shouldDisplayMoreApps() {
	     	return true;
	     }


	     /**
	     * Called after an interstitial has been clicked.
	     */
	     @Override
	     public void didClickInterstitial(String location) {}

	     /**
	     * Called after an interstitial has been displayed on the screen.
	     */
	     @Override
	     public void didShowInterstitial(String location) {
	    	 System.out.println("ChartBoost- show");
	     }

	     /**
	     * Called after a MoreApps page has been shown.
	     */
	     @Override
	     public void didShowMoreApps() {
	     }

	     /**
	     * Called after a MoreApps page has been cached.
	     */
	     @Override
	     public void didCacheMoreApps() {}

	     /**
	     * Called after a MoreApps page has been clicked.
	     */
	     @Override
	     public void didClickMoreApps() {
	     }

	     /**
	     * Called after a MoreApps page has closed.
	     */
	     @Override
	     public void didCloseMoreApps() {
	     }

	     /**
	     * Called after a MoreApps page has been dismissed.
	     */
	     @Override
	     public void didDismissMoreApps() {
	     }

	     /**
	     * Called after a MoreApps page has failed to load
	     */
	     @Override
	     public void didFailToLoadMoreApps() {}
	     /**
	     * Called after an interstitial has been closed.
	     */
	     @Override
	     public void didCloseInterstitial(String location) {
	    	 System.out.println("ChartBoost- close");
	    	
	     }

	    };
}
