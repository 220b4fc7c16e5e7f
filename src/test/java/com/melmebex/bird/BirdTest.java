/*
 * Robolectric tests for the game on a 640 by 360 dp screen. Each test resets the static isFirst
 * flag, starts a local promotion server through Host, which points PromotionConfig.baseUrl at it,
 * and launches the game from its launcher intent. The tests check the engine view and banner
 * placement, the exit dialog's buttons online and offline, score paging and failure in
 * LeaderboardActivity, and how the interstitial dialogs change bird.isFirst. Host.offline clears
 * the active network, so one test can drive the app online and then offline.
 */
package com.melmebex.bird;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrerel.open.sdk.Host;
import com.melrerel.open.sdk.MainService;
import com.melrerel.open.sdk.lang.StringFactory;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp")
public class BirdTest {
	private bird game;

	@Before
	public void start() throws Exception {
		// isFirst is static and outlives each test, so it is set back to true before every launch.
		bird.isFirst = true;
		Host.server();
		game = (bird) Host.launch();
	}

	private static AlertDialog exitDialog() {
		bird.Exit();
		// Runs the main looper's pending work so the dialog that Exit asks for is showing before
		// it is fetched.
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void close(Dialog dialog) {
		dialog.cancel();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The item at row 0 is the map built for the first score of the current page, keyed rank,
	 * username and score.
	 */
	private static Map<?, ?> firstRow(LeaderboardActivity board) {
		return (Map<?, ?>) ((ListView) board.findViewById(R.id.leaderboard_list)).getAdapter().getItem(0);
	}

	@Test
	public void startShowsEngineViewUnderTopCentreBannerAndStartsPromotion() {
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		View banner = showGoogleAdmob.adView;
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(0, banner.getTop());
		// A centred banner's left edge equals half the parent's spare width; for example, a
		// 100-pixel banner in a 640-pixel parent must sit at left 270.
		assertEquals((((View) banner.getParent()).getWidth() - banner.getWidth()) / 2, banner.getLeft());
		// Launching the game must also start MainService, as the first service start that
		// Robolectric recorded.
		assertEquals(MainService.class.getName(), shadowOf(game.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void exitDialogQuitsOrRatesAndHoldsHotGamesOnline() {
		AlertDialog dialog = exitDialog();
		assertEquals(StringFactory.GetInstance().GetExitApp(), shadowOf(dialog).getTitle());
		assertNotNull(shadowOf(dialog).getView());
		// With no store app registered yet, the market intent resolves to nothing, so the rate
		// button only shows the no-market toast.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(StringFactory.GetInstance().GetNoMarketInstalled(), ShadowToast.getTextOfLatestToast());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.melmebex.bird"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.example.store";
		store.activityInfo.name = "Store";
		// Registering a resolver for this exact market URI makes resolveActivity succeed, so the
		// next rate press must start the store intent.
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(market, store);
		exitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(market.getData(), shadowOf(game).getNextStartedActivity().getData());

		// Offline, the exit dialog has no content view, and its positive button must finish the
		// game.
		Host.offline();
		dialog = exitDialog();
		assertNull(shadowOf(dialog).getView());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(game.isFinishing());
	}

	@Test
	public void submittedScoresShowRankedAPageAtATimeAndOnlyOnline() throws Exception {
		// Eleven scores run from 1000001 to 1000011, highest ranked first. Rank 1 then holds
		// 1000011 and the next page starts at rank 11 with 1000001, which shows pages of ten.
		for (int score = 1000001; score <= 1000011; score++) {
			bird.submit(score);
		}
		bird.toScore();
		ShadowLooper.idleMainLooper();
		LeaderboardActivity board = (LeaderboardActivity) Host.launchNext();
		assertEquals(Map.of("rank", 1, "username", "Player", "score", 1000011), firstRow(board));
		View prev = board.findViewById(R.id.button_page_prev);
		assertFalse(prev.isEnabled());
		// Here a page load completes before performClick returns, so the new first row can be read
		// at once.
		board.findViewById(R.id.button_page_next).performClick();
		assertEquals(Map.of("rank", 11, "username", "Player", "score", 1000001), firstRow(board));
		assertTrue(prev.isEnabled());
		prev.performClick();
		assertEquals(1, firstRow(board).get("rank"));

		Host.offline();
		// Offline, toScore must show the No network! toast and start no activity, so launchNext
		// returns null.
		bird.toScore();
		ShadowLooper.idleMainLooper();
		assertEquals("No network!", ShadowToast.getTextOfLatestToast());
		assertNull(Host.launchNext());
	}

	@Test
	public void leaderboardShowsErrorWhenLoadFails() {
		// With no network the first load fails, so the list's only row is the leaderboard_error
		// text.
		Host.offline();
		ListView list = Robolectric.setupActivity(LeaderboardActivity.class).findViewById(R.id.leaderboard_list);
		assertEquals(game.getString(R.string.leaderboard_error), list.getAdapter().getItem(0));
	}

	@Test
	public void admobInterstitialShownWhileFlagIsSetAndReloadedWhenClosed() {
		List<Dialog> ads = ShadowDialog.getShownDialogs();
		// Launching shows two interstitial dialogs, AdMob at index 0 and Chartboost at index 1,
		// and the launch leaves isFirst false.
		assertEquals(2, ads.size());
		assertFalse(bird.isFirst);
		bird.isFirst = true;
		// Closing the AdMob interstitial while isFirst is true loads and shows another one, the
		// third dialog, which clears the flag again.
		close(ads.get(0));
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		assertFalse(bird.isFirst);
	}

	@Test
	public void chartboostCloseClearsFlagThenOpensExitDialogAndFailedLoadSetsIt() {
		bird.isFirst = true;
		// Closing the Chartboost interstitial while isFirst is true only clears the flag. Closing
		// one shown after that must open the exit dialog.
		close(ShadowDialog.getShownDialogs().get(1));
		assertFalse(bird.isFirst);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		showChartboost.cb.showInterstitial();
		close(ShadowDialog.getLatestDialog());
		assertEquals(StringFactory.GetInstance().GetExitApp(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		Host.offline();
		// Offline, the interstitial fails to load, and the game's failure callback must set
		// isFirst back to true.
		showChartboost.cb.showInterstitial();
		assertTrue(bird.isFirst);
	}
}
