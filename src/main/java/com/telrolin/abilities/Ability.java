package com.telrolin.abilities;

import com.telrolin.manager.ForcePlayer;

import org.bukkit.entity.Player;

/**
 * Base class for all abilities.
 *
 * Lifecycle:
 *   Instant   — onActivate() performs the effect, applies its own cooldown and returns true.
 *   Hold/Channel — onActivate() calls forcePlayer.setActiveAbility(this, getDrainPerTick())
 *                  and returns true.
 *                  onTick() runs while the ability is active.
 *                  onCancel() runs when the ability ends.
 */
public abstract class Ability {

    // ── Identity ─────────────────────────────────────────────────────────────

    public abstract String getName();
    /**
     * Label shown to players, such as "Force Choke". getName() is the key passed to setCooldown,
     * such as "force_choke".
     */
    public abstract String getDisplayName();
    /**
     * The side this ability belongs to. Every ability in the dark package returns
     * ForcePlayer.Side.DARK.
     */
    public abstract ForcePlayer.Side getSide();

    // ── Cost & cooldown ──────────────────────────────────────────────────────

    /** Energy consumed on activation. */
    public abstract double getEnergyCost();

    /**
     * Energy drained per server tick while a hold-ability is active.
     * Return 0 for instant abilities.
     */
    public abstract double getDrainPerTick();

    /** Cooldown in server ticks applied after the ability is used. */
    public abstract int getCooldownTicks();

    /**
     * Short text for players. Hold abilities end it with "[Hold]", which matches a
     * getDrainPerTick() above 0. An ability with 0 drain, such as Force Rage, counts as instant
     * even when its description says "channel".
     */
    public abstract String getDescription();

    // ── Lifecycle hooks ──────────────────────────────────────────────────────

    /**
     * Starts the ability.
     * For instant abilities: perform effect, apply cooldown and return true.
     * For channel abilities: set up state, call forcePlayer.setActiveAbility(this, getDrainPerTick()),
     *   then return true if activation succeeded.
     *
     * @return true if the ability started successfully
     */
    public abstract boolean onActivate(Player player, ForcePlayer forcePlayer);

    /**
     * Called while this is the active ability.
     * Implementations may end the ability themselves via forcePlayer.cancelActiveAbility().
     */
    public void onTick(Player player, ForcePlayer forcePlayer) {}

    /**
     * Called when the active ability ends.
     * Implementations stop effects, clean up state, apply cooldown
     * and call forcePlayer.addForceXp(getXpReward()).
     */
    public void onCancel(Player player, ForcePlayer forcePlayer) {}

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** True if this is a hold/channel ability (drainPerTick > 0). */
    public boolean isChanneled() { return getDrainPerTick() > 0; }

    /** Default Force XP awarded for using this ability. */
    public int getXpReward() { return 5; }
}
