/*
 * Dialog button listener that finishes the given activity when its button is pressed.
 */
package com.melrerel.open.sdk;

import android.app.Activity;
import android.content.DialogInterface;

//退出应用程序
final class ExitClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
