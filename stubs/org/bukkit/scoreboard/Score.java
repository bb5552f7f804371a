// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.Map;

public class Score {

	final Map<String, Integer> scores;
	final String entry;

	Score(Map<String, Integer> scores, String entry) {
		this.scores = scores;
		this.entry = entry;
	}

	/**
	 * Writes even after unregister, where Bukkit throws.
	 */
	public void setScore(int score) {
		scores.put(entry, score);
	}
}
