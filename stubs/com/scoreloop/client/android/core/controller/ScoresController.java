/* Stand-in for Scoreloop's scores controller: pages of the submitted scores, ranked highest first. */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScoresController extends RequestController {
	private static final int RANGE_LENGTH = 10;
	private int start;
	private int total;
	private List<Score> scores = new ArrayList<>();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void loadRangeAtRank(int rank) {
		start = Math.max(rank - 1, 0);
		request();
	}

	public void loadNextRange() {
		loadRangeAtRank(start + RANGE_LENGTH + 1);
	}

	public void loadPreviousRange() {
		loadRangeAtRank(start - RANGE_LENGTH + 1);
	}

	public boolean hasPreviousRange() {
		return start > 0;
	}

	public boolean hasNextRange() {
		return start + RANGE_LENGTH < total;
	}

	public List<Score> getScores() {
		return scores;
	}

	@Override
	void serve() {
		// Scoreloop ranks all players' scores on its server, whereas this ranks only the scores
		// submitted in this process.
		List<Score> ranked = new ArrayList<>(ScoreController.submitted);
		ranked.sort(Comparator.comparing(Score::getResult).reversed());
		for (int i = 0; i < ranked.size(); i++) {
			ranked.get(i).setRank(i + 1);
		}
		total = ranked.size();
		scores = ranked.subList(Math.min(start, total), Math.min(start + RANGE_LENGTH, total));
	}
}
