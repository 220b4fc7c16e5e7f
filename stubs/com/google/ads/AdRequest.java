/* Stand-in for AdMob's ad request (old com.google.ads SDK): no ad server is asked; an ad loads while a network is connected. */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

public class AdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}

	static boolean canLoad(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The placeholder that an ad shows: the word "Ad" on one solid colour. */
	static TextView placeholder(Context context, int colour) {
		TextView view = new TextView(context);
		view.setText("Ad");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(colour);
		return view;
	}
}
