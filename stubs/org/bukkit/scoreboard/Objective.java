// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	final Map<String, Integer> scores = new LinkedHashMap<>();
	final Scoreboard scoreboard;
	String displayName;
	DisplaySlot slot;

	Objective(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return new Score(scores, entry);
	}

	/**
	 * A repeat call does nothing here, where Bukkit throws IllegalStateException.
	 */
	public void unregister() {
		scoreboard.objectives.values().remove(this);
	}

	public String toString() {
		return slot + " " + displayName + " " + scores;
	}
}
