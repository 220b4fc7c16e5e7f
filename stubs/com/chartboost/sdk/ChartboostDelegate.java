/* Stand-in for Chartboost's delegate: the calls that the Chartboost stand-in makes and asks. */
package com.chartboost.sdk;

public interface ChartboostDelegate {
	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location);

	void didDismissInterstitial(String location);

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didShowInterstitial(String location);

	boolean shouldRequestInterstitialsInFirstSession();

	boolean shouldDisplayInterstitial(String location);

	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldDisplayMoreApps();

	void didShowMoreApps();

	void didCacheMoreApps();

	void didClickMoreApps();

	void didCloseMoreApps();

	void didDismissMoreApps();

	void didFailToLoadMoreApps();
}
