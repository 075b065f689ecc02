/*
 * Implements a light-side ability that charges energy and launches every other entity in a box
 * around the caster away from them with a fixed upward lift. Living targets among them also take
 * damage. Tree nodes raise the knockback, radius and damage, and the usual particles, sound, XP
 * award and cooldown follow.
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
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ForcePushAbility extends Ability {
    @Override public String getName() { return "force_push"; }
    @Override public String getDisplayName() { return "Force Push"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.LIGHT; }
    @Override public double getEnergyCost() { return 20; }
    @Override public double getDrainPerTick() { return 0; }
    @Override public int getCooldownTicks() { return 80; } // 4s
    @Override public String getDescription() { return "Blast nearby enemies away."; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        if (!fp.consumeEnergy(getEnergyCost())) return false;

        double power = fp.hasNode("push_power") ? 3.5 : 2.5;
        double radius = fp.hasNode("push_radius") ? 8 : 6;
        Location origin = player.getLocation();

        for (Entity e : player.getWorld().getNearbyEntities(origin, radius, radius, radius)) {
            if (e.equals(player)) continue;
            // The direction is target minus origin, normalized and scaled, and then Y is
            // overwritten, so the lift is always 0.5 whatever the power or height difference.
            // Example: a target 3 blocks north with power 2.5 gets (0, 0.5, -2.5).
            Vector push = e.getLocation().toVector().subtract(origin.toVector())
                .normalize().multiply(power).setY(0.5);
            e.setVelocity(push);
            // Non-living entities are still knocked back but take no damage.
            if (e instanceof LivingEntity le) {
                // push_damage raises the hit from 3 to 5.
                double dmg = fp.hasNode("push_damage") ? 5 : 3;
                // Passing the player as the source credits the damage to the caster.
                le.damage(dmg, player);
            }
        }

        player.getWorld().spawnParticle(Particle.EXPLOSION, origin, 2, 0.5, 0.5, 0.5, 0.05);
        player.getWorld().playSound(origin, Sound.ENTITY_GENERIC_EXPLODE, 0.6f, 1.8f);

        fp.addForceXp(getXpReward());
        fp.setCooldown(getName(), getCooldownTicks());
        player.sendActionBar(Component.text("☆ Force Push!", NamedTextColor.AQUA));
        return true;
    }
}
