// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;

/** Scores keyed by the entry's text: setting an entry already there replaces its score. */
public class Objective {
    private final Component displayName;
    private DisplaySlot displaySlot;
    final Map<String, Integer> scores = new HashMap<>();

    Objective(Component displayName) { this.displayName = displayName; }

    public Component displayName() { return displayName; }
    public DisplaySlot getDisplaySlot() { return displaySlot; }
    public void setDisplaySlot(DisplaySlot slot) { displaySlot = slot; }
    public Score getScore(String entry) { return new Score(scores, entry); }

    /** The entries as the sidebar shows them, highest score at the top. */
    public List<String> getSidebarRows() {
        return scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
            .map(Map.Entry::getKey).collect(Collectors.toList());
    }
}
