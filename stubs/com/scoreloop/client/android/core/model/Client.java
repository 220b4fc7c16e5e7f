/* Stand-in for Scoreloop's client: there is no Scoreloop server; once initialised, requests are served
 * in this process, for one local user, while a network is connected. */
package com.scoreloop.client.android.core.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Client {
	static User user;
	private static Context context;

	public static void init(Context context, String gameSecret, Object observer) {
		Client.context = context.getApplicationContext();
		user = new User("Player");
	}

	public static boolean isServing() {
		if (context == null) {
			return false;
		}
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
