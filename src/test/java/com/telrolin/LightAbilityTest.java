/*
 * Checks each light ability against zombies and dropped items around caster A at 0 64 0, using the
 * velocity, health and effects in the entity list. The last test repeats the checks with every
 * light node bought.
 */
package com.telrolin;

import org.junit.jupiter.api.Test;

/** The light side's five abilities, fired from their hotbar slots. */
class LightAbilityTest extends ServerTest {

    @Test
    void forcePushPushesEveryoneInRangeAndHurtsTheLiving() {
        run("join A", "A /chooseside light", "spawn zombie 0 64 3", "spawn item 4 64 0", "spawn zombie 0 64 7");
        // Push throws each near entity away from A: the zombie 3 ahead along +Z and the item 4 to
        // the side along +X, each at 2.5 with 0.5 lift. Only the zombie loses health (3). The
        // zombie at 7 and A are unmoved, and the push costs 20 energy and gives 5 XP.
        has(run("A click", "entities", "A /telrolin stats"), "sound ENTITY_GENERIC_EXPLODE",
            "zombie#1 at 0.0 64.0 3.0 velocity 0.00 0.50 2.50 health 17.0", "item#2 at 4.0 64.0 0.0 velocity 2.50 0.50 0.00\n",
            "zombie#3 at 0.0 64.0 7.0 velocity 0.00 0.00 0.00 health 20.0", "A at 0.0 64.0 0.0 velocity 0.00 0.00 0.00 health 20.0",
            "XP: 5 | Energy: 80/100");
        // 79 of the cooldown's 80 ticks (4 seconds) have passed, and the one remaining tick shows
        // as 0s.
        has(run("wait 79", "A click"), "Force Push — cooldown: 0s");
    }

    @Test
    void forcePullPullsEveryoneInRangeTowardTheCaster() {
        run("join A", "A /chooseside light", "spawn zombie 0 64 5", "spawn item -8 64 0");
        // The zombie at 5 is drawn toward A at 2.0, the item 8 away is out of reach, and the pull
        // costs 15 energy.
        has(run("A slot 1", "entities", "A /telrolin stats"), "zombie#1 at 0.0 64.0 5.0 velocity 0.00 0.00 -2.00",
            "item#2 at -8.0 64.0 0.0 velocity 0.00 0.00 0.00", "Energy: 85/100");
    }

    @Test
    void forceHealHealsUpToMaxHealth() {
        run("join A", "join B 2 64 0", "A /chooseside light", "B /chooseside dark", "B slot 4", "B slot 2");
        // B's scream takes 5 and B's drain takes 4, leaving A at 11; the heal adds 6, bringing A
        // to 17.
        has(run("A slot 2", "entities"), "A at 0.0 64.0 0.0 velocity 0.00 0.00 0.00 health 17.0");
        // After the wait and a switch away, a second heal would reach 23 but stops at 20.
        has(run("wait 200", "A slot 0", "A slot 2", "entities"), "A at 0.0 64.0 0.0 velocity 0.00 0.00 0.00 health 20.0");
    }

    @Test
    void forceSpeedGivesSpeedAndJumpBoost() {
        run("join A", "A /chooseside light");
        has(run("A slot 3", "entities"), "health 20.0 effects [SPEED 2 200, JUMP_BOOST 2 200]");
    }

    @Test
    void mindTrickClearsTargetsInRangeAndHidesTheCaster() {
        run("join A", "A /chooseside light", "spawn zombie 0 64 5", "spawn zombie 0 64 12");
        // The zombie at 5 drops its target, while the one at 12 keeps A.
        has(run("A slot 4", "entities"), "effects [INVISIBILITY 0 160]", "zombie#1 at 0.0 64.0 5.0 velocity 0.00 0.00 0.00 "
            + "health 20.0 effects [] target none", "zombie#2 at 0.0 64.0 12.0 velocity 0.00 0.00 0.00 health 20.0 effects [] target A");
    }

    @Test
    void nodesUpgradeEveryLightAbility() throws Exception {
        joinWithNodes("light", "push_power, push_radius, push_damage, pull_power, pull_radius, heal_power, heal_regen, "
            + "speed_duration, speed_level, trick_radius, trick_invis");
        run("spawn zombie 0 64 7.5", "A slot 0");
        // Push now reaches 7.5 (the base range misses 7), throws at 3.5 and deals 5 damage.
        has(run("entities"), "zombie#1 at 0.0 64.0 7.5 velocity 0.00 0.50 3.50 health 15.0");
        // The pull rises to 2.8, speed to amplifier 3 for 300 ticks, and heal adds regeneration.
        has(run("A slot 1", "A slot 2", "A slot 3", "entities"), "zombie#1 at 0.0 64.0 7.5 velocity 0.00 0.00 -2.80",
            "effects [SPEED 3 300, JUMP_BOOST 2 300, REGENERATION 1 100]");
        has(run("wait 300", "A slot 4", "entities"), "INVISIBILITY 0 240");
    }
}
