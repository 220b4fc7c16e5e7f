/*
 * Public entry point of the promotion code. InitService stores the key and activity and starts
 * MainService; the other methods build promotion WebViews for dialogs or launch PromotionActivity.
 * Each display path checks the cached permission in NotificationPrefs, and the WebView is built
 * only when the network is also up. Views passed to ExitApp and ShowMoreGames must belong to an
 * Activity, because their context is cast to one.
 */
package com.melrerel.open.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melrerel.open.sdk.lang.StringFactory;

/**
 * 本类用于显示推广页面
 * 
 */
public class Promotion {

	/**
	 * 初始化服务
	 * @param activity 应用程序主Activity当前对象
	 * @param key SDK分配的KEY
	 */
	public static void InitService(Activity activity, String key){
		// Resetting the flag makes the next permission check recompute through PromotionHelper
		// instead of reusing the cached result.
		NotificationPrefs.notificationChecked = false;
		PromotionConfig.appId = key;
		PromotionHelper.currentActivity  = activity;
		Intent service = new Intent(activity, MainService.class);
		activity.startService(service);
	}

	/**
	 * 取得一个包含相关SDK推广消息/游戏推广消息的WebView，以加入到自定义组件中。
	 * @param context 当前Activity的Context
	 * @param kind 指定的广告内容类型
	 * @return WebView包含一个WebView对象，否则为空。
	 */
	public static WebView CreateWebView(Context context, ActivityStatus kind){	
		WebView result = null;
		if(NotificationPrefs.isNetworkAvailable(context) && NotificationPrefs.isNotificationAllowed(context)){
			// Defaults to the more-games status, so any kind other than HotGame, including null,
			// loads that page.
			int activityStatus = PromotionConfig.moreGameStatus;
			if(ActivityStatus.MoreGame == kind){
				activityStatus = PromotionConfig.moreGameStatus;
			}
			else if(ActivityStatus.HotGame == kind){
				activityStatus = PromotionConfig.hotGameStatus;
			}
			result = PromotionHelper.buildWebView(context, activityStatus, null);
		}
		return result;
	}
	
	/**
	 * 显示退出应用程序对话框
	 * 网络可用且允许推广时，对话框显示热门游戏推广
	 * @param view 当前Activity所包含的任意一个视图
	 */
	public static void ExitApp(View view){
		StringFactory factory = StringFactory.GetInstance();
		Context ctx = view.getContext();
		Activity activity = (Activity)ctx;
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		// When offline or not permitted, the dialog still appears with only a title and the quit
		// and rating buttons.
		if(NotificationPrefs.isNetworkAvailable(ctx) && NotificationPrefs.isNotificationAllowed(ctx)){
			WebView webView = CreateWebView(ctx, ActivityStatus.HotGame);
			dialog.setView(webView);
		}
		dialog.setTitle(factory.GetExitApp());
		dialog.setPositiveButton(factory.GetQuit(), new ExitClickListener(activity));
		dialog.setNegativeButton(factory.GetRating(), new MarketClickListener(ctx, activity));
		dialog.create().show();
	}
	
	/**
	 * 以对话框形式显示推广页面
	 * @param view Activity包含的任意一个视图，用于发现程序上下文
	 */
	public static void ShowMoreGamesAsDialog(View view){
		final Context ctx = view.getContext();
		if(!NotificationPrefs.isNotificationAllowed(ctx)){
			return;
		}
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		WebView webView = CreateWebView(ctx, ActivityStatus.MoreGame);
		if(webView != null){
			// CreateWebView returns null when offline or not permitted, so layout params are set
			// only on a real view.
			webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}
		if(PromotionHelper.isNetworkAvailable(ctx)){
			dialog.setView(webView);
		}
		else{
			// Permission has already passed here, so being offline is the only case that shows the
			// text message.
			dialog.setMessage(StringFactory.GetInstance().UHaveNotConnect2Internet());
		}
		dialog.create().show();		
	}

	/**
	 * 显示更多游戏
	 * @param view 包含Activity的任一视图
	 */
	public static void ShowMoreGames(View view){
		Context ctx = view.getContext();
		if(!NotificationPrefs.isNotificationAllowed(ctx))
		{
			return;
		}
		Intent intent = new Intent();
		// The page kind is passed through a static field, not the intent, so PromotionActivity
		// reads whatever value was set last.
		PromotionActivity.ActivityStatus = PromotionConfig.moreGameStatus;
		intent.setClass(ctx, PromotionActivity.class);
		((Activity)ctx).startActivityForResult(intent, 0);
	}
	
	/**
	 * 设置是否允许接受广告
	 * @param ctx 上下文对象
	 * @param receive 是否接收广告，值为true时kit接收广告，否则不接收。
	 */
	public static void SetAllowReceiveNotification(Context ctx, boolean receive){
		NotificationPrefs.setAllowReceiveNotification(ctx, receive);
	}
	
	public enum ActivityStatus{
		MoreGame,
		HotGame
	}
	
	public static final int MSG_PAGE_TIMEOUT = -18;
	public static Handler TimeoutHandler = null;
	public static int TimeoutMilliSeconds = 60000;
	
}
