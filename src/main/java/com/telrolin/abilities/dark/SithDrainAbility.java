/*
 * Implements an instant dark-side drain. After paying 25 energy, it damages each living entity
 * other than the caster in a box around them and totals half of each hit's nominal damage. That
 * total comes back as health, capped at max health, and as energy. It then plays a sound, grants
 * XP and the cooldown, and reports the healed amount.
 */
package com.telrolin.abilities.dark;

import com.telrolin.abilities.Ability;
import com.telrolin.manager.ForcePlayer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Sith Drain — steal health from nearby enemies, restoring your own.
 * Damages each nearby enemy and restores half of that damage as HP and energy to the caster.
 */
public class SithDrainAbility extends Ability {

    @Override public String getName()        { return "sith_drain"; }
    @Override public String getDisplayName() { return "Sith Drain"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.DARK; }
    @Override public double getEnergyCost()  { return 25.0; }
    @Override public double getDrainPerTick(){ return 0.0;  }
    @Override public int    getCooldownTicks(){return 140;   }
    @Override public String getDescription() { return "Drain health from nearby enemies."; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        if (!fp.consumeEnergy(getEnergyCost())) return false;

        double drainPerHit = fp.hasNode("drain_power") ? 6.0 : 4.0;
        double radius      = fp.hasNode("drain_radius") ? 8.0 : 5.0;

        double totalStolen = 0;
        for (Entity e : player.getWorld().getNearbyEntities(player.getLocation(), radius, radius, radius)) {
            if (e.equals(player) || !(e instanceof LivingEntity le)) continue;
            le.damage(drainPerHit, player);
            // Counts the nominal amount, not the health the target actually lost; for example,
            // three targets with drain_power give 3 × 6.0 × 0.5 = 9.0.
            totalStolen += drainPerHit * 0.5;
            player.getWorld().spawnParticle(Particle.CRIMSON_SPORE,
                le.getLocation().add(0, 1, 0), 10, 0.3, 0.5, 0.3, 0.05);
        }

        // With no target in range nothing is restored, so the 25 energy stays spent and the action
        // bar shows +0 HP.
        if (totalStolen > 0) {
            player.setHealth(Math.min(
                player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue(),
                player.getHealth() + totalStolen));
            // Negative cost refunds energy
            fp.consumeEnergy(-totalStolen);
        }

        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITHER_SHOOT, 0.6f, 0.5f);
        fp.addForceXp(getXpReward());
        fp.setCooldown(getName(), getCooldownTicks());
        // The int cast truncates, though each hit adds 2.0 or 3.0, so the total is already whole.
        player.sendActionBar(Component.text("⚡ Sith Drain! +" + (int) totalStolen + " HP", NamedTextColor.DARK_RED));
        return true;
    }
}
