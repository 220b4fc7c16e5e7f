/*
 * Talks to the promotion server through plain URL requests and turns the answers into
 * notifications, web views and a dialog. request is the only network path here, and its callers
 * treat an empty string as failure: isPromotionAllowed becomes false, the JSON parse in
 * fetchPromotion throws and is swallowed, and buildWebView loads an empty page. fetchPromotion
 * records each notified promotion id through NotificationPrefs. Its notification opens
 * PromotionActivity with the HTML in the intent, and buildWebView then shows that HTML without
 * another request. The web view client and JavaScript interface are static and shared by every web
 * view built here.
 */
package com.melrerel.open.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrerel.open.sdk.lang.StringFactory;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

//与推广服务器通信，并显示推广内容
final class PromotionHelper {
	//Promotion.InitService设置的主Activity，用于显示对话框
	public static Activity currentActivity = null;

	/**
	 * A single instance serves every WebView that buildWebView creates, so setting viewWidth
	 * affects all of them.
	 */
	public static PromotionWebViewClient webViewClient = new PromotionWebViewClient();

	public static PromotionJsInterface jsInterface = new PromotionJsInterface();

	static final class PromotionWebViewClient extends WebViewClient {
		/**
		 * Zero means no width is forced. A positive value such as 320 makes every finished page
		 * run javascript:document.body.style.width='320px'.
		 */
		public int viewWidth = 0;

		@Override
		public void onPageFinished(WebView view, String url) {
			if (viewWidth > 0) {
				view.loadUrl("javascript:document.body.style.width='" + viewWidth + "px'");
			}
		}
	}

	//保存页面HTML，屏幕旋转时重新加载
	static final class PromotionJsInterface {
		/**
		 * buildWebView overwrites this on each call, so getHtml returns the last built page's HTML
		 * to every view that calls it.
		 */
		String html = "";

		@JavascriptInterface
		public String getHtml() {
			return html;
		}
	}

	/**
	 * 在调用线程上请求服务器，失败时返回空字符串。
	 */
	static String request(String path, String query) {
		try {
			// The query must start with & because it is appended after sdkVersion, and only appId
			// is encoded here. For example, reportPromotion yields
			// ...?appId=...&sdkVersion=...&package=com.example.fish.
			URL url = new URL(PromotionConfig.baseUrl + path + "?appId=" + Uri.encode(PromotionConfig.appId)
					+ "&sdkVersion=" + PromotionConfig.sdkVersion + query);
			InputStream in = url.openStream();
			try {
				// The \A delimiter makes next() return the whole stream as one token. An empty
				// body makes next() throw, which the catch below also turns into an empty string.
				return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no active network, and that counts as
		// unavailable.
		return info != null && info.isConnected();
	}

	public static boolean isPromotionAllowed(Context context) {
		// Only a body of exactly true enables promotion. A failed request, surrounding whitespace
		// or any other text gives false.
		return "true".equals(request(PromotionConfig.promotionEnabledPath, ""));
	}

	/**
	 * 获取当前推广并以通知显示，每个id只显示一次。
	 */
	public static void fetchPromotion(Context context) {
		try {
			JSONObject promotion = new JSONObject(request(PromotionConfig.toastPath, ""));
			int id = promotion.getInt("id");
			// A saved time above zero means this id was already notified. A server that keeps
			// returning the same id therefore produces one notification, and a new id such as 2
			// produces another.
			if (NotificationPrefs.getToastTime(context, id) > 0) {
				return;
			}
			Intent intent = new Intent(context, PromotionActivity.class);
			intent.putExtra("innerHtml", promotion.getString("html"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(context.getApplicationInfo().icon)
					.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
					.setContentText(promotion.getString("title"))
					.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
					.setAutoCancel(true)
					.build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
			// The id is saved only after notify returns. An exception earlier leaves the id
			// unrecorded, so a later check tries it again.
			NotificationPrefs.saveToastTime(context, id);
		} catch (Exception e) {
			//没有推广
		}
	}

	public static void reportPromotion(Context context, String packageName) {
		// The reply is ignored, and any failure disappears inside request.
		request(PromotionConfig.gameInstallPath, "&package=" + Uri.encode(packageName));
	}

	/**
	 * 创建显示推广页面的WebView；intent带有innerHtml时显示该HTML。
	 */
	public static WebView buildWebView(Context context, int status, Intent intent) {
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(webViewClient);
		webView.addJavascriptInterface(jsInterface, "promotion");
		// HTML carried in the intent, as from a promotion notification, takes priority and needs
		// no request. In that case path stays toastListPath, which only serves as the base URL for
		// relative links.
		String html = intent == null ? null : intent.getStringExtra("innerHtml");
		String path = PromotionConfig.toastListPath;
		if (html == null) {
			// Any status other than hotGameStatus selects the more-games page.
			path = status == PromotionConfig.hotGameStatus ? PromotionConfig.hotGamesPath : PromotionConfig.moreGamesPath;
			html = request(path, "");
		}
		jsInterface.html = html;
		webView.loadDataWithBaseURL(PromotionConfig.baseUrl + path, html, "text/html", "utf-8", null);
		return webView;
	}

	/**
	 * 尚未设置时，询问是否接收通知并保存回答。
	 */
	public static void showConfirmDialog(final Context context) {
		// Once either answer is saved, the dialog never appears again; until then every call shows
		// it.
		if (NotificationPrefs.hasNotificationSetting(context)) {
			return;
		}
		StringFactory factory = StringFactory.GetInstance();
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The positive button stores true and the negative button stores false, so either
				// answer stops the asking.
				NotificationPrefs.setAllowReceiveNotification(context, which == DialogInterface.BUTTON_POSITIVE);
			}
		};
		// currentActivity must be set before this call, because the dialog is built on it; context
		// is used only to save the answer.
		new AlertDialog.Builder(currentActivity)
				.setTitle(factory.GetConfirmReceiveNotification())
				.setMessage(factory.GetConfirmReceiveNotificationContent())
				.setPositiveButton(factory.GetAccept(), answer)
				.setNegativeButton(factory.GetNoThanks(), answer)
				.show();
	}
}
