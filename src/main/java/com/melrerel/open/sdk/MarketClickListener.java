package com.melrerel.open.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melrerel.open.sdk.lang.StringFactory;

//在市场中为本应用评分
final class MarketClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final Activity activity;

	MarketClickListener(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Points at this app's own store page, built from the context's package name.
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		// startActivity would throw when no app handles market: links, so a toast is shown
		// instead.
		if (market.resolveActivity(context.getPackageManager()) == null) {
			Toast.makeText(context, StringFactory.GetInstance().GetNoMarketInstalled(), Toast.LENGTH_LONG).show();
		} else {
			activity.startActivity(market);
		}
	}
}
