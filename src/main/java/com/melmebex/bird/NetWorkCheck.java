/*
 * Reports whether the device has an active, connected network, and treats any failure to query the
 * connectivity service as no connection.
 */
package com.melmebex.bird;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkCheck {
	public static boolean isHaveInternet(Context context)
	{
	   boolean result = false;
	   try {
	      ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo info = manager.getActiveNetworkInfo();
	      // A null active network yields false before isConnected is ever called.
	      result = ((info != null) && info.isConnected());
	   }
	   catch (Exception e) {
	      result = false;
	    }
	   return result;
	}
}
