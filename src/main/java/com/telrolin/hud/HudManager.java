/*
 * Draws each player's HUD in two places. One is a sidebar scoreboard rebuilt from a ForcePlayer's
 * side, energy, five ability slots, cooldowns and XP. The other is an action-bar energy meter
 * naming the active ability. Each player gets a private scoreboard, created on the first
 * updateSidebar call and cached by UUID; remove and removeAll drop that cache and put players back
 * on the server's main scoreboard. Both updaters only read the ForcePlayer, so callers decide how
 * often to refresh.
 */
package com.telrolin.hud;

import com.telrolin.TelroLin;
import com.telrolin.abilities.Ability;
import com.telrolin.manager.ForcePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Manages the sidebar scoreboard HUD for each player.
 *
 * Layout (sidebar, top→bottom):
 *   ☆ TelroLin ☆
 *   ─────────────────
 *   [side indicator]
 *   ─────────────────
 *   Force: [energy bar]
 *   87/100
 *   ─────────────────
 *   Abilities:
 *   [1] Force Push (3s) ►
 *   [2] ...
 *   [3] ...
 *   [4] ...
 *   [5] ...
 *   ─────────────────
 *   ☆ XP: 420
 */
public class HudManager {

    private final TelroLin plugin;

    /** Cached scoreboard per player */
    private final Map<UUID, Scoreboard> scoreboards = new HashMap<>();

    private static final String ENERGY_FILLED = "█";
    private static final String ENERGY_EMPTY  = "░";
    /**
     * Number of segments in both the sidebar bar and the action-bar bar; each segment stands for
     * one twentieth of MAX_ENERGY.
     */
    private static final int    BAR_LENGTH    = 20;

    public HudManager(TelroLin plugin) {
        this.plugin = plugin;
    }

    // ------------------------------------------------------------------
    //  Sidebar init / update
    // ------------------------------------------------------------------

    public void updateSidebar(Player player, ForcePlayer fp) {
        // The first call for a UUID creates the board, registers the "telrolin" objective on the
        // sidebar and shows it to the player. Later calls reuse the board without calling
        // setScoreboard again, so if another board is assigned elsewhere, this method does not
        // switch the player back.
        Scoreboard sb = scoreboards.computeIfAbsent(player.getUniqueId(), uuid -> {
            Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
            Objective obj = scoreboard.registerNewObjective(
                    "telrolin",
                    Criteria.DUMMY,
                    Component.text("☆ TelroLin ☆")
                            .color(NamedTextColor.GREEN)
                            .decorate(TextDecoration.BOLD));
            obj.setDisplaySlot(DisplaySlot.SIDEBAR);
            player.setScoreboard(scoreboard);
            return scoreboard;
        });

        // Null only if the objective has been unregistered from the cached board; the update is
        // then skipped.
        Objective obj = sb.getObjective("telrolin");
        if (obj == null) return;

        // Lines are built first and then all old entries are reset, because a changed line is a
        // new entry and its old text would otherwise linger as a stale row.
        List<String> lines = buildSidebarLines(fp);

        // Clear old scores
        for (String entry : sb.getEntries()) sb.resetScores(entry);

        // Scores count down from the list size so the first line ranks highest and sits at the
        // top; the 14 lines get scores 14 down to 1. Entries are keyed by their text, so two
        // identical lines would collapse into one row.
        int score = lines.size();
        for (String line : lines) {
            obj.getScore(line).setScore(score--);
        }
    }

    private List<String> buildSidebarLines(ForcePlayer fp) {
        List<String> lines = new ArrayList<>();
        ForcePlayer.Side side = fp.getSide();

        // Side indicator
        String sideStr;
        switch (side) {
            // light blue
            case LIGHT:
                sideStr = "§b★ Jedi";
                break;
            // red
            case DARK:
                sideStr = "§c⚡ Sith";
                break;
            default:
                // gray
                sideStr = "§7☆ No Side";
                break;
        }

        // Energy bar
        String energyBar = buildEnergyBarText(fp, BAR_LENGTH);

        // Compose sidebar
        // gray strikethrough separator; entries are keyed by their text, so each separator ends in
        // its own invisible colour code to stay a row of its own
        lines.add("§7§m        §r§0 ");
        lines.add(" " + sideStr);
        // gray strikethrough separator
        lines.add("§7§m        §r§1 ");

        // Energy bar row
        lines.add("§f Force: " + energyBar);
        lines.add(" §7" + (int) fp.getEnergy() + "/100");

        // gray strikethrough separator
        lines.add("§7§m        §r§2 ");

        // Abilities
        // yellow bold
        lines.add("§e§l Abilities:");
        // Always emits five slot rows, indexed 0-4 but labelled 1-5; empty slots still get a row
        // so the layout stays the same height.
        for (int i = 0; i < 5; i++) {
            Ability ab = fp.getSlot(i);
            if (ab == null) {
                // gray, dark gray
                lines.add("§7 [" + (i + 1) + "] §8Empty");
                continue;
            }
            boolean onCd    = fp.isOnCooldown(ab.getName());
            // The active marker matches by ability name, not by object identity.
            boolean active  = fp.getActiveAbility() != null && fp.getActiveAbility().getName().equals(ab.getName());
            // Ticks are divided by 20 per second with integer division, so 59 ticks shows 2s, and
            // anything under 20 ticks shows 0s while the ability is still on cooldown.
            String cdStr    = onCd ? " §c(" + (fp.getCooldownTicks(ab.getName()) / 20) + "s)" : "";
            String activeStr = active ? " §a►" : "";
            // dark gray, red, light blue
            String col = onCd ? "§8" : (side == ForcePlayer.Side.DARK ? "§c" : "§b");
            lines.add(" " + col + "[" + (i + 1) + "] " + ab.getDisplayName() + cdStr + activeStr);
        }

        // gray strikethrough separator
        lines.add("§7§m        §r§3 ");
        // gold
        lines.add("§6☆ XP: " + fp.getForceXp());

        return lines;
    }

    private String buildEnergyBarText(ForcePlayer fp, int segments) {
        // Fill is the energy ratio times the segment count, truncated; for example, if MAX_ENERGY
        // is 100, energy 87 gives 17.4, so 17 filled. Nothing clamps the value, so energy above
        // the maximum fills every segment and negative energy fills none.
        int filled = (int) ((fp.getEnergy() / ForcePlayer.MAX_ENERGY) * segments);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < segments; i++) {
            if (i < filled) {
                // green
                sb.append("§a").append(ENERGY_FILLED);
            } else {
                // dark gray
                sb.append("§8").append(ENERGY_EMPTY);
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------
    //  Action bar update
    // ------------------------------------------------------------------

    public void updateEnergyBar(Player player, ForcePlayer fp) {
        // The ratio picks the colour: above 0.5 is green, above 0.25 up to 0.5 is yellow, and 0.25
        // or less is red; 0.3 gives yellow, and exactly 0.25 gives red.
        double ratio   = fp.getEnergy() / ForcePlayer.MAX_ENERGY;
        int    filled  = (int) (ratio * BAR_LENGTH);
        // green / yellow / red
        String colour  = ratio > 0.5 ? "§a" : ratio > 0.25 ? "§e" : "§c";

        StringBuilder bar = new StringBuilder(colour);
        for (int i = 0; i < BAR_LENGTH; i++) {
            if (i < filled) bar.append(ENERGY_FILLED);
            else            bar.append("§8").append(ENERGY_EMPTY);
            if (i < filled && i < BAR_LENGTH - 1) bar.append(colour); // re-apply colour after each filled segment
        }

        // Shows the active ability's name, or a fixed label when nothing is active.
        Ability active = fp.getActiveAbility();
        String abilityHint = active != null
                // white, yellow
                ? " §f| §e⚡ " + active.getDisplayName()
                // white, gray
                : " §f| §7Force Energy";

        player.sendActionBar(
                Component.text(bar + abilityHint));
    }

    // ------------------------------------------------------------------
    //  Cleanup
    // ------------------------------------------------------------------

    public void removeAll() {
        // Restores the main scoreboard for players still online; UUIDs with no online player are
        // simply dropped with the cache.
        for (UUID uuid : scoreboards.keySet()) {
            Player p = Bukkit.getPlayer(uuid);
            if (p != null) {
                p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
            }
        }
        scoreboards.clear();
    }

    /**
     * Dropping the cache entry means the next updateSidebar for this player builds and assigns a
     * fresh scoreboard.
     */
    public void remove(Player player) {
        scoreboards.remove(player.getUniqueId());
        player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
    }
}
