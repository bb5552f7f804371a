// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Scoreboard {

	public final Map<String, Objective> objectives = new LinkedHashMap<>();

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives.values()) {
			if (objective.slot == slot) {
				return objective;
			}
		}
		return null;
	}

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(this);
		// A taken name replaces the old objective; Bukkit throws instead.
		objectives.put(name, objective);
		return objective;
	}

	public void resetScores(Player player) {
		for (Objective objective : objectives.values()) {
			objective.scores.remove(player.getName());
		}
	}
}
