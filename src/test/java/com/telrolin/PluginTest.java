/*
 * Checks the plugin across its lifecycle. Enabling writes config.yml without overwriting edits,
 * and disabling saves players.yml and removes the sidebar. Ticks count cooldowns down and refill
 * energy, and join, quit and death end channels and save. The restart tests stop the server, edit
 * players.yml as text and start again to see what loads.
 */
package com.telrolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Enabling and disabling, the per-tick update, the HUD, join, quit, death and players.yml. */
class PluginTest extends ServerTest {

    @Test
    void enableKeepsConfigAndDisableSavesAndGivesTheMainBoardBack() throws Exception {
        Path config = folder.toPath().resolve("plugins/TelroLin/config.yml");
        assertTrue(Files.exists(config));
        Files.writeString(config, "edited: true\n");
        has(run("join A", "A /chooseside dark", "wait 1", "hud A"), "☆ TelroLin ☆");
        // After stop the player's scoreboard shows no sidebar, and the side has been saved.
        assertEquals("(no sidebar)\n", run("stop", "hud A"));
        assertTrue(playersYml().contains("side: DARK"));
        start();
        // The edited config survives the restart.
        assertEquals("edited: true\n", Files.readString(config));
    }

    @Test
    void tickCountsCooldownsDownRegeneratesAndEndsAnEmptyChannel() {
        run("join A", "A /chooseside dark", "A slot 0");
        // With no target, the lightning channel runs 118 ticks without thunder and ends with
        // thunder on the 119th.
        assertFalse(run("wait 118").contains("THUNDER"));
        has(run("wait 1"), "sound ENTITY_LIGHTNING_BOLT_THUNDER");
        // With one tick of the 2-second cooldown left, it still reads 0s.
        has(run("wait 39", "A slot 5", "A slot 0"), "Force Lightning — cooldown: 0s");
        // Once the cooldown is over, the channel has left 1 energy, below the 5 lightning needs.
        has(run("wait 1", "A slot 5", "A slot 0", "A /telrolin stats"), "Not enough Force energy! (1/5)", "XP: 5");
        // A full bar stays at 100 through 3000 ticks.
        has(run("join B", "wait 3000", "B /telrolin stats"), "Energy: 100/100");
    }

    @Test
    void hudShowsFourteenRowsWithTheActiveChannel() {
        String actionBar = run("join A", "A /chooseside dark", "A slot 0", "wait 1");
        // 94 of 100 energy fills 18 of the 20 cells, rounded down from 18.8.
        has(actionBar, "[A actionbar] ██████████████████░░ | ⚡ Force Lightning");
        String sep = "         \n";
        // The title comes first, then fourteen rows, with ► marking the running channel.
        assertEquals("☆ TelroLin ☆\n" + sep + " ⚡ Sith\n" + sep + " Force: ██████████████████░░\n 94/100\n" + sep
            + " Abilities:\n [1] Force Lightning ►\n [2] Force Choke\n [3] Sith Drain\n [4] Force Rage\n"
            + " [5] Force Scream\n" + sep + "☆ XP: 0\n", run("hud A"));
        // One tick into the 2-second cooldown, 39 ticks remain and show as 1s.
        has(run("A slot 5", "wait 1", "hud A"), " [1] Force Lightning (1s)\n");
    }

    @Test
    void joinWelcomesNewAndReturningPlayers() {
        has(run("join A"), "[A] ☆ Welcome to TelroLin!");
        // Once a player has a side, a rejoin greets them by that side.
        has(run("A /chooseside light", "quit A", "join A"), "[A] ☆ TelroLin: Welcome back, LIGHT wielder!");
    }

    @Test
    void quitEndsTheChannelSavesAndDropsTheSidebar() throws Exception {
        run("join A", "A /chooseside dark", "A slot 0", "wait 1");
        // Quitting ends the channel with thunder and saves its 5 XP.
        has(run("quit A"), "sound ENTITY_LIGHTNING_BOLT_THUNDER");
        assertTrue(playersYml().contains("xp: 5"));
        has(run("join A", "wait 1", "hud A"), "☆ TelroLin ☆");
    }

    @Test
    void deathEndsTheChannelAndPutsEverySlotOnCooldown() {
        run("join A", "A /chooseside dark", "A slot 0");
        has(run("A die"), "sound ENTITY_LIGHTNING_BOLT_THUNDER");
        // Force Rage, never used, is on a 5-second cooldown after death.
        has(run("A slot 3"), "Force Rage — cooldown: 5s");
    }

    @Test
    void playersSurviveARestartAndBadEntriesAreSkipped() throws Exception {
        run("join A", "join B", "A /chooseside light", "A slot 1", "A slot 2", "A slot 3", "A /forcetree buy push_power");
        run("stop");
        // B's side becomes an unknown value, and an entry whose key is not a UUID is added.
        Files.writeString(players(), playersYml().replace("side: NONE", "side: PURPLE\n  xp: 9")
            + "not-a-uuid:\n  side: DARK\n");
        start();
        // A's side and bought node load intact.
        has(run("join A", "A /telrolin stats", "A /forcetree", "quit A"), "Welcome back, LIGHT wielder!", "XP: 0", "Push Power",
            "✓ UNLOCKED");
        // Entries that failed to load stay in the file when A is saved on quit.
        has(playersYml(), "side: PURPLE", "not-a-uuid:\n  side: DARK");
        // B's bad entry is skipped, so B joins as a new player.
        has(run("join B", "B /telrolin stats"), "Welcome to TelroLin", "Side: NONE | XP: 0");
        run("stop");
        // The non-UUID entry survives the full save on stop.
        has(playersYml(), "not-a-uuid:\n  side: DARK");
    }

    @Test
    void aReturningPlayerGetsHisSidesAbilitiesAfterARestart() throws Exception {
        run("join A", "A /chooseside dark", "stop");
        start();
        // After a restart, the returning dark player's HUD lists the dark abilities and slot 0
        // starts the lightning channel.
        has(run("join A", "wait 1", "hud A"), " [1] Force Lightning\n", " [5] Force Scream\n");
        has(run("A slot 0"), "Force Lightning... [channeling]");
    }
}
