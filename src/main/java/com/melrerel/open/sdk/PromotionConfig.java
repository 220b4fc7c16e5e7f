/*
 * Holds shared promotion settings: the server base URL and the relative paths appended to it, the
 * key that InitService overwrites, the package prefix stripped from install intents, the check
 * interval of 3,600,000 ms (one hour), and the two page status codes.
 */
package com.melrerel.open.sdk;

final class PromotionConfig {
	public static String appId = "EMPTYSDK";
	public static String sdkVersion = "99989";
	public static String baseUrl = "https://open.melrerel.com/";
	public static String moreGamesPath = "phone/info/smg";
	public static String hotGamesPath = "phone/info/shg";
	public static String toastPath = "phone/info/toast";
	public static String toastPath2 = "phone/info/toast2";
	public static String gameInstallPath = "phone/info/gameinstall";
	public static String toastListPath = "manage/toasts/tlist/1";
	public static String promotionEnabledPath = "phone/info/IsPromotionEanbled";
	public static String packagePrefix = "package:";
	public static String unknownLabel = "未知";
	public static int checkInterval = 3600000;//1小时
	
	public static int moreGameStatus = 1;
	public static int hotGameStatus = 2;
}
