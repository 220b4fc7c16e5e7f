/*
 * Hosts the native game activity. It loads the native library, then sets up the score client, the
 * promotion service and both ad helpers in onCreate. Its static methods Exit, toScore and submit
 * run their work on the UI thread through the static activity stored in onCreate, so none of them
 * may run before onCreate. The static view is a bare View that only supplies a Context to the
 * promotion dialogs and is placed in the banner layout.
 */
package com.melmebex.bird;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melrerel.open.sdk.Promotion;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Score;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class bird extends Cocos2dxActivity {
	static {
		System.loadLibrary("cocos2dcpp");
	}

	final String secret = "YOUR_SCORELOOP_GAME_SECRET";
	static Activity activity;
	static View view;

	/**
	 * Shared with both ad listeners: the first received interstitial is shown and clears it, and a
	 * failed Chartboost load sets it again.
	 */
	static boolean isFirst = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Client.init(this, secret, null);

		activity = this;
		// Must exist before showGoogleAdmob.show, which adds this view to its layout.
		view = new View(this);

		Promotion.InitService(this, "YOUR_PROMOTION_APP_KEY");

		showGoogleAdmob.show(this);
		showChartboost.showAd(this);
	}

	protected void onDestroy() {
		showChartboost.destroy(this);
		super.onDestroy();
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	public static void Exit() {
		bird.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Promotion.ExitApp(bird.view);
			}
		});
	}
	public static void toScore() {
		bird.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Without a connection, a short toast is shown instead of opening the leaderboard.
				if (NetWorkCheck.isHaveInternet(bird.activity)) {
					Intent intent = new Intent(
							"com.melmebex.bird.ACTION_WATCHING");
					intent.setClass(bird.activity, LeaderboardActivity.class);
					bird.activity.startActivity(intent);
				} else {
					Toast.makeText(bird.activity, "No network!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public static void submit(final int SumScore) {
		bird.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// The integer score becomes the double value the score model takes, and the second
				// argument is passed as null.
				final Score score = new Score(Double.valueOf(SumScore), null);

				// Both callbacks are empty, so neither success nor failure of the submission is
				// acted on.
				final RequestControllerObserver observer = new RequestControllerObserver() {

					@Override
					public void requestControllerDidReceiveResponse(RequestController aRequestController) {

					}

					@Override
					public void requestControllerDidFail(RequestController aRequestController, Exception anException) {

					}
				};
				final ScoreController scoreController = new ScoreController(
						observer);

				scoreController.submitScore(score);

			}
		});
	}
}
