/*
 * Checks each dark ability against zombies and players placed around caster A, who joins at 0 64 0
 * facing +Z, then checks how bought nodes raise each ability. Results are read back from the
 * entity list: position, velocity, health, and potion effects as type, amplifier and remaining
 * ticks.
 */
package com.telrolin;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** The dark side's five abilities, fired from their hotbar slots. */
class DarkAbilityTest extends ServerTest {

    @Test
    void forceLightningStrikesWhatTheCasterLooksAtEveryTenTicks() {
        // Lightning hits the zombie 6 blocks ahead and spares the one 6 behind.
        run("join A", "A /chooseside dark", "spawn zombie 0 65 6", "spawn zombie 0 65 -6", "A slot 0");
        // After 10 ticks one strike has taken 2.5 health, from 20 to 17.5; ten more ticks take it
        // to 15.
        has(run("wait 10", "entities"), "lightning at 0.0 65.0 6.0", "zombie#1 at 0.0 65.0 6.0 velocity 0.00 0.00 0.00 health 17.5",
            "zombie#2 at 0.0 65.0 -6.0 velocity 0.00 0.00 0.00 health 20.0");
        has(run("wait 10", "entities"), "zombie#1 at 0.0 65.0 6.0 velocity 0.00 0.00 0.00 health 15.0");
        // Slot 5 ends the channel with thunder. Back on slot 0, the 2-second cooldown refuses it,
        // and XP reads 5.
        has(run("A slot 5", "A slot 0", "A /telrolin stats"), "sound ENTITY_LIGHTNING_BOLT_THUNDER",
            "Force Lightning — cooldown: 2s", "XP: 5");
    }

    @Test
    void forceChokeLiftsAndHurtsTheNearestUntilReleased() {
        run("join A", "A /chooseside dark", "spawn zombie 0 64 8", "spawn zombie 0 64 4", "spawn zombie 0 64 11");
        // Of the zombies at 4, 8 and 11, the nearest (zombie#2) is choked: lifted at 0.4 and
        // slowed at amplifier 10 for 999 ticks.
        has(run("A slot 1", "entities"), "[A actionbar] ⚡ Choking: zombie#2",
            "zombie#2 at 0.0 64.0 4.0 velocity 0.00 0.40 0.00 health 20.0 effects [SLOWNESS 10 999]");
        // Twenty ticks later the choked zombie has lost 2 health, its lift is 0.2 and its slowness
        // is 20 ticks shorter, while the farther zombie is untouched.
        has(run("wait 20", "entities"), "zombie#2 at 0.0 64.0 4.0 velocity 0.00 0.20 0.00 health 18.0 effects [SLOWNESS 10 979]",
            "zombie#1 at 0.0 64.0 8.0 velocity 0.00 0.00 0.00 health 20.0");
        // Releasing the choke removes the slowness and starts a 5-second cooldown.
        has(run("A slot 5", "A slot 1", "entities"), "Force Choke — cooldown: 5s", "zombie#2 at 0.0 64.0 4.0 velocity 0.00 0.20 0.00 "
            + "health 18.0 effects []");
    }

    @Test
    void twoCastersEachChokeTheirOwnTarget() {
        run("join A", "join B 100 64 0", "A /chooseside dark", "B /chooseside dark", "spawn zombie 0 64 4", "spawn zombie 100 64 4",
            "A slot 1", "B slot 1");
        // A releases after 20 ticks and B after 40, so A's zombie keeps 18 health while B's falls
        // to 16 with its slowness still on.
        has(run("wait 20", "A slot 5", "wait 20", "entities"), "zombie#1 at 0.0 64.0 4.0 velocity 0.00 0.20 0.00 health 18.0 effects []",
            "zombie#2 at 100.0 64.0 4.0 velocity 0.00 0.20 0.00 health 16.0 effects [SLOWNESS 10 959]");
    }

    @Test
    void sithDrainHurtsEveryoneNearAndGivesHalfBack() {
        run("join A", "join B 2 64 0", "A /chooseside dark", "B /chooseside dark", "spawn zombie -4 64 0", "spawn zombie 0 64 7",
            "B slot 4");
        // B's scream first leaves A and both zombies at 15. A's drain then takes 4 from B (20 to
        // 16) and from zombie#1 (15 to 11), misses zombie#2 at 7, and returns half of the 8 taken
        // to A, lifting A from 15 to 19.
        has(run("A slot 2", "entities", "A /telrolin stats"), "A at 0.0 64.0 0.0 velocity 0.00 0.00 0.00 health 19.0",
            "B at 2.0 64.0 0.0 velocity 0.00 0.00 0.00 health 16.0", "zombie#1 at -4.0 64.0 0.0 velocity 0.00 0.00 0.00 health 11.0",
            "zombie#2 at 0.0 64.0 7.0 velocity 0.00 0.00 0.00 health 15.0", "Energy: 79/100");
    }

    @Test
    void forceRageGivesStrengthResistanceAndSpeed() {
        run("join A", "A /chooseside dark");
        // Amplifiers 1, 2 and 1, each for 180 ticks.
        has(run("A slot 3", "entities"), "effects [SPEED 1 180, STRENGTH 2 180, RESISTANCE 1 180]");
    }

    @Test
    void forceScreamHurtsEveryoneInRangeAndBlindsPlayers() {
        run("join A", "join B 3 64 0", "A /chooseside dark", "spawn zombie 0 64 9", "spawn zombie 0 64 11");
        // The caster is untouched. B at 3 and the zombie at 9 each lose 5, only B is blinded and
        // nauseated, and the zombie at 11 is out of range.
        has(run("A slot 4", "entities"), "A at 0.0 64.0 0.0 velocity 0.00 0.00 0.00 health 20.0 effects []",
            "B at 3.0 64.0 0.0 velocity 0.00 0.00 0.00 health 15.0 effects [BLINDNESS 0 80, NAUSEA 0 100]",
            "zombie#1 at 0.0 64.0 9.0 velocity 0.00 0.00 0.00 health 15.0 effects []", "zombie#2 at 0.0 64.0 11.0 velocity 0.00 0.00 0.00 health 20.0");
    }

    @Test
    void nodesUpgradeTheDarkChannelsAndChokeEndsWithItsTarget() throws Exception {
        // joinWithNodes writes these nodes into players.yml and restarts the server before A joins
        // again.
        joinWithNodes("dark", "lightning_damage, lightning_range, choke_damage, choke_range");
        run("spawn zombie 0 65 17", "spawn zombie 0 64 -14", "A slot 0");
        // With the range node the zombie 17 ahead is struck, and with the damage node one strike
        // takes 4 health.
        has(run("wait 10", "entities"), "zombie#1 at 0.0 65.0 17.0 velocity 0.00 0.00 0.00 health 16.0");
        // Choke takes the nearest zombie, which stands 14 behind A, so the caster need not face
        // the target.
        has(run("A slot 1"), "Choking: zombie#2");
        run("wait 121");
        String out = run("entities", "hud A");
        // After 121 ticks the choked zombie is gone and no ability row carries the ► mark, so the
        // channel ended with its target.
        assertFalse(out.contains("zombie#2") || out.contains("►"), out);
    }

    @Test
    void nodesUpgradeTheDarkInstants() throws Exception {
        joinWithNodes("dark", "drain_power, drain_radius, rage_strength, rage_duration, scream_damage, scream_radius");
        // Rage rises to strength 3 for 260 ticks. The zombie at 7.5 falls to 6, and the one at 13,
        // past the base scream range of 11, falls to 12.
        has(run("spawn zombie 0 64 7.5", "spawn zombie 0 64 13", "A slot 2", "A slot 3", "A slot 4", "entities"),
            "effects [SPEED 1 260, STRENGTH 3 260, RESISTANCE 1 260]", "zombie#1 at 0.0 64.0 7.5 velocity 0.00 0.00 0.00 health 6.0",
            "zombie#2 at 0.0 64.0 13.0 velocity 0.00 0.00 0.00 health 12.0");
    }
}
