/* Stand-in for Scoreloop's score controller: keeps the scores submitted in this process. */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.List;

public class ScoreController extends RequestController {
	static final List<Score> submitted = new ArrayList<>();
	private Score score;

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	public void submitScore(Score score) {
		this.score = score;
		request();
	}

	@Override
	void serve() {
		submitted.add(score);
	}
}
