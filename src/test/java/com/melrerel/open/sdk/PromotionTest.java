/*
 * Robolectric tests of the promotion SDK against a local PromotionServer. Setup starts the server
 * through Host, launches the game and runs the started services, which brings up the notification
 * opt-in dialog. Hour-long looper idles let the delayed checks fetch promotions. The server's
 * promotionId and promotionEnabled fields steer what it serves, and its installed list records
 * reports. The tests cover the opt-in answer, one notification per id, the gates that suppress
 * promotions, install reports, and the more-games and hot-games pages across a rotation and
 * offline.
 */
package com.melrerel.open.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melrerel.open.sdk.lang.StringFactory;
import com.melrerel.open.server.PromotionServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	private PromotionServer server;
	private Activity game;
	private NotificationManager notifications;

	@Before
	public void start() throws Exception {
		server = Host.server();
		game = Host.launch();
		Host.runServices();
		notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private boolean optedIn() {
		// Reads the default-preferences key that the opt-in answer is expected to write; it gives
		// false when the key is absent.
		return PreferenceManager.getDefaultSharedPreferences(game).getBoolean("AllowReceiveNotification", false);
	}

	private List<Notification> notifiedAfterAnHour() {
		// Advances simulated time by an hour so delayed checks on the main looper run, then
		// returns every notification posted and not cancelled.
		ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
		return shadowOf(notifications).getAllNotifications();
	}

	private static String page(WebView view) {
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	private static WebView pageOf(Activity activity) {
		// PromotionActivity is expected to place its WebView as the first child of the content
		// root.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void optInAskedOnceAndKept() throws Exception {
		// The opt-in dialog is already showing, because setup ran the services.
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(StringFactory.GetInstance().GetConfirmReceiveNotification(), shadowOf(asked).getTitle());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(optedIn());
		Host.launch();
		Host.runServices();
		// A second launch with services must not ask again, so the latest alert dialog is still
		// the first one.
		assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
		Promotion.SetAllowReceiveNotification(game, false);
		assertFalse(optedIn());
	}

	@Test
	public void promotionNotifiedOncePerIdAndOpensItsHtml() throws Exception {
		answer(AlertDialog.BUTTON_POSITIVE);
		// After opting in, an hour brings the first promotion. Waiting again after cancelling it
		// shows nothing because the id was recorded, while id 2 brings exactly one new
		// notification.
		Notification notification = notifiedAfterAnHour().get(0);
		notifications.cancelAll();
		assertTrue(notifiedAfterAnHour().isEmpty());
		server.promotionId = 2;
		assertEquals(1, notifiedAfterAnHour().size());
		// The first notification's intent carries the promotion HTML, so the page opened from it
		// must equal the server's promotionHtml.
		notification.contentIntent.send();
		ShadowLooper.idleMainLooper();
		assertEquals(server.promotionHtml, page(pageOf(Host.launchNext())));
	}

	@Test
	public void nothingShownWithoutOptInOrWhenPromotionNotAllowed() {
		// Declining means no notifications. Opting in later still shows none while the server
		// reports promotion disabled, and more games then starts no activity.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(notifiedAfterAnHour().isEmpty());
		Promotion.SetAllowReceiveNotification(game, true);
		server.promotionEnabled = false;
		assertTrue(notifiedAfterAnHour().isEmpty());
		Promotion.ShowMoreGames(new View(game));
		assertNull(shadowOf(game).getNextStartedActivity());
		NotificationPrefs.notificationChecked = false;
		// Port 1 is expected to refuse connections, so the hot-games request fails and
		// CreateWebView must return null.
		PromotionConfig.baseUrl = "http://127.0.0.1:1/";
		assertNull(Promotion.CreateWebView(game, Promotion.ActivityStatus.HotGame));
	}

	@Test
	public void installedPackageReportedByName() {
		// The broadcast reaches PackageAddedReceiver through the looper, and the started
		// CommunicationService reports the package. The server must record the bare name without
		// the package: prefix.
		game.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fish")));
		ShadowLooper.idleMainLooper();
		Host.runServices();
		assertEquals(List.of("com.example.fish"), server.installed);
	}

	@Test
	public void moreGamesPagesAndTheirRotationAndOfflineText() {
		Promotion.ShowMoreGames(new View(game));
		ActivityController<PromotionActivity> more = Robolectric.buildActivity(PromotionActivity.class,
				shadowOf(game).getNextStartedActivity()).setup();
		WebView view = pageOf(more.get());
		String moreGames = page(view);
		assertTrue(moreGames.contains("More games"));
		// Blanking the view before the rotation shows that the page after it is reloaded from the
		// saved HTML rather than left over from the first load.
		view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		RuntimeEnvironment.setQualifiers("+land");
		more.configurationChange();
		assertEquals(moreGames, page(view));
		// The base URL is the server address plus moreGamesPath, so relative links on the page
		// resolve against the server.
		assertEquals(server.url() + PromotionConfig.moreGamesPath, shadowOf(view).getLastLoadDataWithBaseURL().baseUrl);
		// SHIPPED_URL holds baseUrl as read before Host.server replaced it, and it must use https.
		assertTrue(Host.SHIPPED_URL.startsWith("https://"));
		assertTrue(page(Promotion.CreateWebView(game, Promotion.ActivityStatus.HotGame)).contains("Hot games"));
		Host.offline();
		// Offline, the dialog form of more games must show the no-internet message instead of a
		// page.
		Promotion.ShowMoreGamesAsDialog(new View(game));
		assertEquals(StringFactory.GetInstance().UHaveNotConnect2Internet(),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
