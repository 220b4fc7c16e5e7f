package com.melrerel.open.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.melrerel.open.server.PromotionServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The host's part that Robolectric only records: the promotion server, the services and activities that the game starts. */
public final class Host {
	/** PromotionConfig.baseUrl as the game ships it, before server() points it here. */
	public static final String SHIPPED_URL = PromotionConfig.baseUrl;

	/** Starts the promotion server's stand-in on 127.0.0.1 and points PromotionConfig.baseUrl at it. */
	public static PromotionServer server() throws IOException {
		PromotionServer server = new PromotionServer();
		// Must run before any request reads baseUrl.
		PromotionConfig.baseUrl = server.url();
		return server;
	}

	/** Creates and starts each service that was started, as Android would, letting MainService's one-second delay pass. */
	public static void runServices() {
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		// Polls until empty, so services started while one runs are handled too.
		for (Intent intent; (intent = application.getNextStartedService()) != null;) {
			if (intent.getComponent().getClassName().equals(MainService.class.getName())) {
				Robolectric.buildService(MainService.class, intent).create().startCommand(0, 1);
				// One second lets MainService's delayed start run.
				ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			} else {
				// Every service other than MainService is run as CommunicationService, on this
				// thread, so its request is done before the loop goes on.
				Robolectric.buildIntentService(CommunicationService.class, intent).create().get().onHandleIntent(intent);
			}
		}
	}

	/** Takes the device off the network. */
	public static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes isNetworkAvailable return false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Launches the game from the manifest's launcher intent. */
	public static Activity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Launches the next activity that was started within this app; null when there is none. */
	public static Activity launchNext() throws ClassNotFoundException {
		return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// Implicit intents, which have no component, also give null.
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
