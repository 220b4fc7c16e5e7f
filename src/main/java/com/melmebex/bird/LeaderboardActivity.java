/*
 * Shows a paged leaderboard from the Scoreloop ScoresController. onCreate asks for the range
 * starting at rank 1, and each page button press asks for the neighbouring range; the controller
 * answers through the two observer callbacks. Until an answer arrives, the list holds a single
 * message row and both page buttons are disabled. A response refills the list with one row per
 * score and enables each button only when that direction has another range. A failure leaves both
 * buttons disabled and shows the error text.
 */
package com.melmebex.bird;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardActivity extends Activity implements RequestControllerObserver, View.OnClickListener {
	/**
	 * Each key here names an entry in a row map and pairs by position with the view id at the same
	 * index in TO, so the two arrays must keep the same length and order.
	 */
	private static final String[] FROM = { "rank", "username", "score" };
	private static final int[] TO = { R.id.leaderboard_listitem_rank, R.id.leaderboard_listitem_username,
			R.id.leaderboard_listitem_score };

	private ScoresController scoresController;
	private ListView list;
	private Button prev;
	private Button next;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard);
		list = (ListView) findViewById(R.id.leaderboard_list);
		prev = (Button) findViewById(R.id.button_page_prev);
		next = (Button) findViewById(R.id.button_page_next);
		prev.setOnClickListener(this);
		next.setOnClickListener(this);

		// The activity passes itself as the observer, so every load ends in
		// requestControllerDidReceiveResponse or requestControllerDidFail.
		scoresController = new ScoresController(this);
		showMessage(R.string.loading);
		scoresController.loadRangeAtRank(1);
	}

	/**
	 * Disabling both buttons here means no second load can start while one is pending or after a
	 * failure; only a successful response turns them back on.
	 */
	private void showMessage(int message) {
		prev.setEnabled(false);
		next.setEnabled(false);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new String[] { getString(message) }));
	}

	public void onClick(View button) {
		showMessage(R.string.loading);
		// Any view other than next counts as the previous-page button, since prev and next are the
		// only views given this listener.
		if (button == next) {
			scoresController.loadNextRange();
		} else {
			scoresController.loadPreviousRange();
		}
	}

	@Override
	public void requestControllerDidReceiveResponse(RequestController aRequestController) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Score score : scoresController.getScores()) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put(FROM[0], score.getRank());
			row.put(FROM[1], score.getUser().getDisplayName());
			// intValue keeps only the integer part of the result, so a result of 1000011.5 would
			// show as 1000011.
			row.put(FROM[2], score.getResult().intValue());
			rows.add(row);
		}
		list.setAdapter(new SimpleAdapter(this, rows, R.layout.leaderboard_listitem, FROM, TO));
		prev.setEnabled(scoresController.hasPreviousRange());
		next.setEnabled(scoresController.hasNextRange());
	}

	@Override
	public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
		showMessage(R.string.leaderboard_error);
	}
}
