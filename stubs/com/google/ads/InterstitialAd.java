/* Stand-in for AdMob's interstitial (old com.google.ads SDK): an orange placeholder in a dialog over the game. */
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

public class InterstitialAd implements Ad {
	private final Activity activity;
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls the listener synchronously, inside this call; the AdMob SDK calls it only after its
	 * network request completes.
	 */
	public void loadAd(AdRequest request) {
		if (AdRequest.canLoad(activity)) {
			listener.onReceiveAd(this);
		} else {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NETWORK_ERROR);
		}
	}

	public void show() {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(AdRequest.placeholder(activity, Color.rgb(255, 160, 0)));
		dialog.setOnDismissListener(closed -> listener.onDismissScreen(this));
		dialog.show();
		listener.onPresentScreen(this);
	}
}
