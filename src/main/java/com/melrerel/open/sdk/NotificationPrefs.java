/*
 * Keeps the promotion opt-in and per-id timestamps in default shared preferences, and caches in
 * static fields whether PromotionHelper permits promotions. showPendingNotification ties these
 * together: it fetches a promotion only when the stored setting is on, the network is up and the
 * cached permission check passes. A null context makes each method return early or give a default.
 */
package com.melrerel.open.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

final class NotificationPrefs {
	/**
	 * 
	 * 是否已检查过Notification是否在当前应用下有效。
	 */
	public static boolean notificationChecked = false;
	
	private static boolean notificationAllowed = false;
	
	public static boolean isNotificationAllowed(Context context)
	{
		// The permission is computed once and reused until Promotion.InitService resets
		// notificationChecked to false.
		if(!notificationChecked)
		{
			//检测是否允许通透广告
			notificationAllowed = PromotionHelper.isPromotionAllowed(context);
			notificationChecked = true;
		}
		return notificationAllowed;
	}
	
	public static String sdkKey = null;
	
	/**
	 * 设置是否允许发送通知消息。
	 */
	public static void setAllowReceiveNotification(Context context, boolean allow)
	{
		if(context == null)
		{
			return;
		}
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("AllowReceiveNotification", allow);
		editor.commit();
	}
	
	/**
	 * 将当前时间记录为指定id的轮询时间
	 * @param context
	 * @param id
	 */
	public static void saveToastTime(Context context, int id)
	{
		if(context == null)
		{
			return ;
		}
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("toast#" + id, new Date().getTime());
		editor.commit();
	}
	
	public static boolean isNetworkAvailable(Context context){
		return PromotionHelper.isNetworkAvailable(context);
	}
	
	/**
	 * 判断是否有设置相关选项。
	 * @param context
	 * @return
	 */
	public static boolean hasNotificationSetting(Context context)
	{
		if(context == null)
		{
			return false;
		}
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.contains("AllowReceiveNotification");
	}
	
	/**
	 * 获取当前应用轮询的id时间
	 * @param context
	 * @param id
	 * @return
	 */
	public static long getToastTime(Context context, int id)
	{
		if(context == null)
		{
			return 0L;
		}
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The value -1 marks a missing key; both a missing key and a null context give 0 to
		// callers.
		long time = preferences.getLong("toast#" + id, -1);
		if(time == -1)
		{
			return 0L;
		}
		return time;
	}
	
	public static void showPendingNotification(Context context)
	{
		if(context == null)
		{
			return;
		}
		
		boolean allowed = false;
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		// An absent setting counts as off, so nothing is fetched until
		// setAllowReceiveNotification(true) has been stored.
		allowed = preferences.getBoolean("AllowReceiveNotification", false);
		// The network test runs first, so while offline the permission is not computed or cached.
		if(allowed && isNetworkAvailable(context) && isNotificationAllowed(context))
		{
			PromotionHelper.fetchPromotion(context);
		}
	}
}
