/*
 * Implements a light-side ability that charges energy and then sets a velocity toward the caster
 * on every other entity in a box around them. It follows with particles, a sound, Force XP and a
 * cooldown. The pull_radius and pull_power nodes widen the box and raise the speed.
 */
package com.telrolin.abilities.light;

import com.telrolin.abilities.Ability;
import com.telrolin.manager.ForcePlayer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ForcePullAbility extends Ability {
    @Override public String getName() { return "force_pull"; }
    @Override public String getDisplayName() { return "Force Pull"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.LIGHT; }
    @Override public double getEnergyCost() { return 15; }
    @Override public double getDrainPerTick() { return 0; }
    @Override public int getCooldownTicks() { return 60; } // 3s
    @Override public String getDescription() { return "Yank nearby enemies toward you."; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        if (!fp.consumeEnergy(getEnergyCost())) return false;

        // The radius is a half-size on each axis, so the search area is a box, not a sphere; 7
        // gives a box 14 blocks across.
        double radius = fp.hasNode("pull_radius") ? 10 : 7;
        double power = fp.hasNode("pull_power") ? 2.8 : 2.0;
        Location origin = player.getLocation();

        for (Entity e : player.getWorld().getNearbyEntities(origin, radius, radius, radius)) {
            // The caster is among the nearby entities and has to be skipped.
            if (e.equals(player)) continue;
            // The vector is origin minus target, normalized and then scaled, so every entity gets
            // the same speed whatever its distance. Example: a target 5 blocks east with power 2.0
            // gets (-2, 0, 0).
            Vector pull = origin.toVector().subtract(e.getLocation().toVector())
                .normalize().multiply(power);
            e.setVelocity(pull);
        }

        player.getWorld().spawnParticle(Particle.PORTAL, origin, 25, 0.8, 0.8, 0.8, 0.15);
        player.getWorld().playSound(origin, Sound.BLOCK_BEACON_ACTIVATE, 0.7f, 1.5f);

        fp.addForceXp(getXpReward());
        fp.setCooldown(getName(), getCooldownTicks());
        player.sendActionBar(Component.text("☆ Force Pull!", NamedTextColor.AQUA));
        return true;
    }
}
