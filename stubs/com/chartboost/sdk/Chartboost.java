/* Stand-in for the Chartboost SDK: no ad server is asked; an interstitial loads while a network is connected
 * and shows as a light blue placeholder with the word "Ad" in a dialog over the game. */
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

public class Chartboost {
	private static final Chartboost shared = new Chartboost();
	private static final String LOCATION = "Default";
	private Activity activity;
	private ChartboostDelegate delegate;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	/**
	 * Empty in this stub, while the real SDK's startSession opens a session with Chartboost's
	 * servers.
	 */
	public void startSession() {
	}

	public void onStart(Activity activity) {
		this.activity = activity;
	}

	public void onDestroy(Activity activity) {
	}

	private boolean load() {
		NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		delegate.didFailToLoadInterstitial(LOCATION);
		return false;
	}

	public void cacheInterstitial() {
		if (load()) {
			delegate.didCacheInterstitial(LOCATION);
		}
	}

	public void showInterstitial() {
		if (!load() || !delegate.shouldDisplayInterstitial(LOCATION)) {
			return;
		}
		TextView ad = new TextView(activity);
		ad.setText("Ad");
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(Color.BLACK);
		ad.setBackgroundColor(Color.rgb(120, 200, 255));
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(ad);
		dialog.setOnDismissListener(closed -> {
			delegate.didCloseInterstitial(LOCATION);
			delegate.didDismissInterstitial(LOCATION);
		});
		dialog.show();
		delegate.didShowInterstitial(LOCATION);
	}
}
