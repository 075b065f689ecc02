/*
 * Checks that switching hotbar slots and right-clicking fire the ability in the held slot. It also
 * checks the refusals: no side chosen, an active cooldown, too little energy and a failed target.
 */
package com.telrolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Firing abilities by switching hotbar slots and by right-clicking. */
class ActivationTest extends ServerTest {

    @Test
    void switchingFiresTheSlotOrRefuses() {
        run("join A");
        // Before a side is chosen, a slot switch prints nothing.
        assertEquals("", run("A slot 1"));
        run("A /chooseside light");
        has(run("A slot 0"), "[A actionbar] ☆ Force Push!");
        // Moving to slot 8 and back makes slot 0 fire again, now inside Force Push's 4-second
        // cooldown.
        has(run("A slot 8", "A slot 0"), "[A actionbar] Force Push — cooldown: 4s");
        // Pull, heal and speed leave 10 energy, short of the 20 that slot 4 asks for.
        has(run("A slot 1", "A slot 2", "A slot 3", "A slot 4", "A /telrolin stats"),
            "[A actionbar] Not enough Force energy! (10/20)", "Energy: 10/100");
    }

    @Test
    void switchingEndsTheChannelAndReportsAFailure() {
        run("join A", "A /chooseside dark", "A slot 0");
        has(run("A slot 1", "A /telrolin stats"), "sound ENTITY_LIGHTNING_BOLT_THUNDER",
            "[A actionbar] No target in range.", "[A actionbar] Ability failed.", "XP: 5");
    }

    @Test
    void rightClickFiresTheHeldInstantAbilityOnce() {
        run("join A");
        assertEquals("", run("A click"));
        run("A /chooseside light");
        // The left click fires nothing. The block click fires once on the main hand and is
        // cancelled, and its off-hand copy adds no cooldown message.
        String out = run("A click left", "A click block");
        has(out, "[A actionbar] ☆ Force Push!", "(A's click was cancelled)");
        assertFalse(out.contains("cooldown"), out);
        run("A /chooseside dark");
        assertEquals("", run("A click"));
    }
}
