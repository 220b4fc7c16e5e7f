/*
 * Broadcast receiver that passes the added package's data string, such as
 * package:com.example.fish, to CommunicationService as an extra keyed by
 * PromotionConfig.packagePrefix.
 */
package com.melrerel.open.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//包添加时，由CommunicationService报告包名
final class PackageAddedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, CommunicationService.class);
		service.putExtra(PromotionConfig.packagePrefix, intent.getDataString());
		context.startService(service);
	}
}
