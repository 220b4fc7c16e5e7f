/*
 * Runs the game as one scripted session. Each step from the steps property acts on the game or on
 * the user's view of it. After each step the main looper is drained, started services are run
 * through Host, and any started activity becomes the screen before the screen, its showing
 * dialogs, the latest toast and every notification are printed. The top dialog is worked out again
 * before each step; press and back need one to be showing.
 */
package com.melmebex.bird;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrerel.open.sdk.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: launches the game under Robolectric from the manifest's launcher intent, does the host's part
 * (the promotion server's stand-in, the services and activities that the game starts), then takes the steps given
 * in -Dsteps, comma-separated, and prints what is on the screen after each. Steps: the engine's calls submit:N,
 * toScore and Exit; a user's press:LABEL (a button of the top dialog), back (closes the top dialog) and open
 * (the newest notification); wait:SECONDS; install:PACKAGE (a package is added).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private Activity screen;

	@Test
	public void start() throws Exception {
		Host.server();
		screen = Host.launch();
		NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		// With steps unset, "start,".split(",") drops the trailing empty string, so only start
		// runs. An empty step between two commas matches no action but still prints the screen.
		for (String step : ("start," + System.getProperty("steps", "")).split(",")) {
			// Takes the text after the first colon, such as 5000 for submit:5000. A step without a
			// colon keeps its whole text, because indexOf gives -1 and substring then starts at 0.
			String value = step.substring(step.indexOf(':') + 1);
			Dialog top = null;
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// Dialogs are listed in the order shown, so the last one still showing is the top.
				// If none is showing, top stays null and press or back throw a
				// NullPointerException.
				top = dialog.isShowing() ? dialog : top;
			}
			if (step.startsWith("submit:")) {
				bird.submit(Integer.parseInt(value));
			} else if (step.equals("toScore")) {
				bird.toScore();
			} else if (step.equals("Exit")) {
				bird.Exit();
			} else if (step.startsWith("press:")) {
				press(top.getWindow().getDecorView(), value);
			} else if (step.equals("back")) {
				top.cancel();
			} else if (step.equals("open")) {
				List<Notification> shown = shadowOf(notifications).getAllNotifications();
				// Sends the content intent of the last notification in the shadow's list; this
				// fails when no notification was posted.
				shown.get(shown.size() - 1).contentIntent.send();
			} else if (step.startsWith("wait:")) {
				// Advances the main looper's clock by the given seconds, which runs delayed work
				// such as the service's periodic check.
				ShadowLooper.idleMainLooper(Long.parseLong(value), TimeUnit.SECONDS);
			} else if (step.startsWith("install:")) {
				screen.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + value)));
			}
			ShadowLooper.idleMainLooper();
			Host.runServices();
			Activity next = Host.launchNext();
			// When no activity was started, the previous screen stays the one printed.
			screen = next == null ? screen : next;
			System.out.println("== after " + step + ": " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView(), "  ");
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing()) {
					System.out.println("  dialog:");
					print(dialog.getWindow().getDecorView(), "    ");
				}
			}
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			for (Notification notification : shadowOf(notifications).getAllNotifications()) {
				System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
			}
		}
	}

	/**
	 * Buttons match because Button extends TextView. Every match in the tree is clicked, hidden
	 * ones included, so a label that appears twice is clicked twice.
	 */
	private static void press(View view, String label) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
			view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			press(((ViewGroup) view).getChildAt(i), label);
		}
	}

	/**
	 * Prints visible views depth first: a WebView's last loaded HTML, a TextView's non-empty text,
	 * or the position and size of views outside the android and com.android packages. Framework
	 * containers print nothing themselves, but their children are still visited. An invisible view
	 * hides its whole subtree, because the return comes before the loop over children.
	 */
	private static void print(View view, String indent) {
		String type = view.getClass().getName();
		if (view.getVisibility() != View.VISIBLE) {
			return;
		} else if (view instanceof WebView) {
			System.out.println(indent + "WebView: " + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (!type.startsWith("android.") && !type.startsWith("com.android.")) {
			System.out.println(indent + view.getClass().getSimpleName() + " at " + view.getLeft() + "," + view.getTop()
					+ " " + view.getWidth() + "x" + view.getHeight());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent);
		}
	}
}
