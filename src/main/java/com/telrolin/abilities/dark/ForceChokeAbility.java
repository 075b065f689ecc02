/*
 * Implements a held dark-side ability that grabs the living entity closest to the caster and pins
 * it with heavy slowness and a small upward push. While held, it damages and re-lifts the target
 * on a regular tick and spawns smoke. One shared instance keeps each caster's target in a map
 * keyed by player UUID. onActivate fills the map, and onTick reads it and ends the ability when
 * the target is missing or dead. onCancel removes the entry, lifts the slowness, and applies the
 * cooldown and XP.
 */
package com.telrolin.abilities.dark;

import com.telrolin.abilities.Ability;
import com.telrolin.manager.ForcePlayer;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Force Choke — hold to levitate the nearest enemy in range and choke them.
 * Drains 0.6 energy/tick. Stops automatically when the target is gone or dead.
 */
public class ForceChokeAbility extends Ability {

    /**
     * Each caster's target, since one instance serves every player. Set in onActivate and
     * cleared in onCancel. While it is null or dead, onTick ends the ability.
     */
    private final Map<UUID, LivingEntity> currentTargets = new HashMap<>();

    @Override public String getName()        { return "force_choke"; }
    @Override public String getDisplayName() { return "Force Choke"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.DARK; }
    @Override public double getEnergyCost()  { return 5.0;  }
    @Override public double getDrainPerTick(){ return 0.6;  }
    @Override public int    getCooldownTicks(){return 100;  }
    @Override public String getDescription() { return "Lift and choke the nearest enemy. [Hold]"; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        if (!fp.consumeEnergy(getEnergyCost())) return false;

        // getNearbyEntities takes half-extents, so the search is a box 20 blocks wide (30 with the
        // node). The min by squared distance then picks the closest entity inside it, which can be
        // any living entity other than the caster.
        double range = fp.hasNode("choke_range") ? 15.0 : 10.0;
        Location loc = player.getLocation();

        Optional<LivingEntity> nearest = player.getWorld().getNearbyEntities(loc, range, range, range).stream()
            .filter(e -> e instanceof LivingEntity && !e.equals(player))
            .map(e -> (LivingEntity) e)
            .min(Comparator.comparingDouble(e -> e.getLocation().distanceSquared(loc)));

        if (nearest.isEmpty()) {
            player.sendActionBar(Component.text("No target in range.", NamedTextColor.GRAY));
            return false;
        }

        LivingEntity currentTarget = nearest.get();
        currentTargets.put(player.getUniqueId(), currentTarget);
        // Amplifier 10 for 999 ticks, just under 50 seconds at 20 ticks per second, keeps the
        // target all but frozen for the whole hold; onCancel removes it.
        currentTarget.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 999, 10, false, false, false));
        currentTarget.setVelocity(new Vector(0, 0.4, 0));

        fp.setActiveAbility(this, getDrainPerTick());
        player.sendActionBar(Component.text("⚡ Choking: " + currentTarget.getName(), NamedTextColor.RED));
        return true;
    }

    @Override
    public void onTick(Player player, ForcePlayer fp) {
        LivingEntity currentTarget = currentTargets.get(player.getUniqueId());
        if (currentTarget == null || currentTarget.isDead()) {
            fp.cancelActiveAbility();
            return;
        }

        // Runs once every 20 active ticks. For example, a base hit deals 2.0 damage (one heart)
        // per second, or 3.5 with choke_damage, and the damage is credited to the caster.
        if (fp.getActiveAbilityTicks() % 20 == 0) {
            double dmg = fp.hasNode("choke_damage") ? 3.5 : 2.0;
            currentTarget.damage(dmg, player);
            currentTarget.setVelocity(new Vector(0, 0.2, 0));
        }

        player.getWorld().spawnParticle(Particle.SMOKE,
            currentTarget.getLocation().add(0, 1.5, 0), 3, 0.15, 0.15, 0.15, 0.02);
        player.sendActionBar(Component.text("⚡ Choking: " + currentTarget.getName(), NamedTextColor.RED));
    }

    @Override
    public void onCancel(Player player, ForcePlayer fp) {
        // Removing the entry here keeps the shared map from holding targets of players who are no
        // longer channeling.
        LivingEntity currentTarget = currentTargets.remove(player.getUniqueId());
        if (currentTarget != null) {
            currentTarget.removePotionEffect(PotionEffectType.SLOWNESS);
        }
        fp.setCooldown(getName(), getCooldownTicks());
        fp.addForceXp(getXpReward());
    }
}
