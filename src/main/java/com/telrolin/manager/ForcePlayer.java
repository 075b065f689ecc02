/*
 * Holds one player's Force state: side, an energy pool, five ability slots, cooldowns keyed by
 * ability name, the running channel, unlocked skill nodes and XP. A per-tick driver calls
 * tickCooldowns and tickEnergy. tickEnergy drains only if the caller reports a channel and
 * setActiveAbility or setDrainPerTick has set a positive drain. cancelActiveAbility zeroes that
 * drain, so regeneration resumes on the next tick.
 */
package com.telrolin.manager;

import com.telrolin.abilities.Ability;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ForcePlayer {

    public enum Side { NONE, LIGHT, DARK }

    private final UUID uuid;
    private Side side = Side.NONE;

    // Energy
    private double energy = MAX_ENERGY;
    public static final double MAX_ENERGY = 100.0;
    /**
     * At this rate, refilling from 0 to MAX_ENERGY takes 100 / 0.04 = 2500 ticks.
     */
    public static final double REGEN_PER_TICK = 0.04;

    // Ability slots 0-4
    private final Ability[] slots = new Ability[5];

    // Cooldown tracking: key → ticks remaining
    private final Map<String, Integer> cooldowns = new HashMap<>();

    // Active ability channel state
    private Ability activeAbility = null;
    private int activeAbilityTicks = 0;
    private double drainPerTick = 0.0;

    // Force progression: unlocked skill nodes (by node key)
    private final Set<String> unlockedNodes = new HashSet<>();

    // Accumulated Force XP
    private int forceXp = 0;

    public ForcePlayer(UUID uuid) {
        this.uuid = uuid;
    }

    // ---- Identity and side ----
    public UUID getUuid() { return uuid; }
    public Side getSide() { return side; }
    public void setSide(Side side) { this.side = side; }

    // ---- Energy ----
    public double getEnergy() { return energy; }

    /**
     * All or nothing: with 30 energy, a cost of 40 returns false and leaves energy at 30.
     */
    public boolean consumeEnergy(double amount) {
        if (energy < amount) return false;
        energy = Math.max(0, energy - amount);
        return true;
    }

    /**
     * Returns false only when the drain leaves energy at 0: with 0.5 left and a drain of 1.0,
     * energy clamps to 0 and the result is false. When the caller reports a channel but the drain
     * is 0, energy regenerates instead.
     */
    public boolean tickEnergy(boolean drainActive) {
        if (drainActive && drainPerTick > 0) {
            energy = Math.max(0, energy - drainPerTick);
            return energy > 0;
        } else {
            energy = Math.min(MAX_ENERGY, energy + REGEN_PER_TICK);
            return true;
        }
    }

    // ---- Slots ----
    public Ability getSlot(int index) {
        // An out-of-range index reads as an empty slot rather than throwing.
        if (index < 0 || index >= 5) return null;
        return slots[index];
    }

    public void setSlot(int index, Ability ability) {
        // An out-of-range index is ignored silently.
        if (index >= 0 && index < 5) slots[index] = ability;
    }

    /**
     * Returns the backing array, so writes to it bypass the bounds check in setSlot.
     */
    public Ability[] getSlots() { return slots; }

    // ---- Cooldowns ----
    public boolean isOnCooldown(String abilityName) {
        // A name that was never set counts as ready. Keys are compared exactly, including case.
        return cooldowns.getOrDefault(abilityName, 0) > 0;
    }

    public int getCooldownTicks(String abilityName) {
        return cooldowns.getOrDefault(abilityName, 0);
    }

    public void setCooldown(String abilityName, int ticks) {
        cooldowns.put(abilityName, ticks);
    }

    public void tickCooldowns() {
        // Counts stop at 0 but stay in the map, so one entry remains per ability ever used.
        cooldowns.replaceAll((k, v) -> Math.max(0, v - 1));
    }

    // ---- Active channel ----
    public Ability getActiveAbility() { return activeAbility; }
    public int getActiveAbilityTicks() { return activeAbilityTicks; }
    public void incrementActiveTickCount() { activeAbilityTicks++; }

    /**
     * Restarts the tick count so that each new channel counts from zero.
     */
    public void setActiveAbility(Ability ability, double drainPerTick) {
        this.activeAbility = ability;
        this.activeAbilityTicks = 0;
        this.drainPerTick = drainPerTick;
    }

    public void setDrainPerTick(double drainPerTick) {
        this.drainPerTick = drainPerTick;
    }

    public void cancelActiveAbility() {
        this.activeAbility = null;
        this.activeAbilityTicks = 0;
        this.drainPerTick = 0;
    }

    // ---- Skill nodes ----
    public Set<String> getUnlockedNodes() { return unlockedNodes; }
    public boolean hasNode(String key) { return unlockedNodes.contains(key); }
    /**
     * Adding a key that is already unlocked has no effect.
     */
    public void unlockNode(String key) { unlockedNodes.add(key); }

    // ---- Force XP ----
    public int getForceXp() { return forceXp; }
    public void addForceXp(int amount) { forceXp += amount; }

    /**
     * All or nothing, like consumeEnergy: XP never goes below zero through this path.
     */
    public boolean spendForceXp(int amount) {
        if (forceXp < amount) return false;
        forceXp -= amount;
        return true;
    }
}
