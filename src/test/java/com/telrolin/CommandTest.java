/*
 * Types the three commands as player A and as the console, and checks their replies, their
 * refusals and what players.yml holds afterwards.
 */
package com.telrolin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** /chooseside, /forcetree and /telrolin as players and the console type them. */
class CommandTest extends ServerTest {

    @Test
    void chooseSideFillsTheSlotsInRegistrationOrder() {
        run("join A");
        // A missing side and an unknown side get different replies, and the console is turned
        // away.
        has(run("A /chooseside", "A /chooseside grey", "/chooseside dark"), "[A] Usage: /chooseside <light|dark>",
            "[A] Choose 'light' or 'dark'.", "\nPlayers only.\n");
        // The side name matches regardless of case, and a chosen side can be switched. After one
        // tick the HUD lists the dark five in slots 1 to 5.
        has(run("A /chooseside Light", "A /chooseside dark", "wait 1", "hud A"), "[A] ☆ You walk in the light.",
            "[A] ⚡ You have fallen to the dark side.",
            " [1] Force Lightning\n [2] Force Choke\n [3] Sith Drain\n [4] Force Rage\n [5] Force Scream\n");
    }

    @Test
    void treeListsTheSidesNodes() {
        run("join A");
        has(run("A /forcetree"), "[A] Choose a side first with /chooseside.");
        // Slots 1 to 3 earn 5 XP each, and those 15 XP pay for push_power, leaving 0.
        run("A /chooseside light", "A slot 1", "A slot 2", "A slot 3", "A /forcetree buy push_power");
        // Once push_power is owned, push_radius is offered for 20 XP, while a node behind
        // heal_power stays locked.
        has(run("A /forcetree"), "XP available: 0 Force XP", "[A]   Push Power — Force Push knockback +40%",
            "[A]     ✓ UNLOCKED", "[A]     □ 20 XP — /forcetree buy push_radius", "[A]     ■ LOCKED (need: heal_power)");
    }

    @Test
    void buyRefusesInOrderAndSpendsNothingUntilItUnlocks() throws Exception {
        run("join A", "A /chooseside light", "A slot 1", "A slot 2", "A slot 3");
        // Each refusal names the rule broken: a missing id, an unmet parent, a node of the other
        // side, or too little XP (heal_power needs 20, A has 15). XP stays at 15 until push_power
        // unlocks.
        has(run("A /forcetree buy", "A /forcetree buy push_radius", "A /forcetree buy lightning_damage",
                "A /forcetree buy heal_power", "A /forcetree buy push_power", "A /forcetree buy push_power"),
            "[A] Usage: /forcetree | /forcetree buy <nodeId>", "[A] Unlock 'push_power' first.",
            "[A] Unknown node: lightning_damage", "[A] Not enough XP! Need 20, have 15", "[A] ☆ Unlocked: Push Power!",
            "[A] Already unlocked!");
        // The save holds xp 0 and the bought node.
        assertTrue(playersYml().contains("xp: 0\n  nodes:\n  - push_power"), playersYml());
    }

    @Test
    void infoPageForEveryoneUnderEveryName() {
        run("join A");
        // The console, the /gw alias and an unknown subcommand such as 'what' all get the same
        // info page.
        has(run("/telrolin"), "\n  ★ GETTING STARTED\n");
        has(run("A /gw"), "[A]   ★ GETTING STARTED");
        has(run("A /telrolin info"), "[A]   ♥  Author:  snow_baker");
        has(run("A /telrolin what"), "[A]   ★ ABILITY TREE");
    }

    @Test
    void statsForPlayersOnly() {
        has(run("join A", "A slot 0", "A /telrolin stats"), "[A] Side: NONE | XP: 0 | Energy: 100/100");
        has(run("/telrolin stats"), "Players only for this command.");
    }

    @Test
    void resetNeedsTheAdminPermission() {
        // Only A is op, so only A may reset.
        run("join A", "join B", "op A", "A /chooseside light", "B /chooseside dark", "A slot 1", "A slot 2", "A slot 3",
            "A /forcetree buy push_power");
        has(run("B /telrolin reset", "B /telrolin stats"), "[B] No permission.", "[B] Side: DARK");
        // Reset clears both the side and the nodes, so push_power is offered again at 15 XP.
        has(run("A /telrolin reset", "A /telrolin stats", "A /chooseside light", "A /forcetree"),
            "[A] ☆ Your Force data has been reset.", "[A] Side: NONE", "[A]     □ 15 XP — /forcetree buy push_power");
    }
}
