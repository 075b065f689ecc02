/*
 * Implements an instant dark-side area attack. After paying 40 energy, it damages every living
 * entity other than the caster in a box around them and also blinds and nauseates players caught
 * in it. It then shows explosion particles, plays a sound, and grants XP and the cooldown.
 */
package com.telrolin.abilities.dark;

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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Force Scream — AoE dark-side shockwave.
 * Damages all living entities within radius and blinds nearby players.
 */
public class ForceScreamAbility extends Ability {

    @Override public String getName()        { return "force_scream"; }
    @Override public String getDisplayName() { return "Force Scream"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.DARK; }
    @Override public double getEnergyCost()  { return 40.0; }
    @Override public double getDrainPerTick(){ return 0.0;  }
    @Override public int    getCooldownTicks(){return 240;   }
    @Override public String getDescription() { return "AoE dark-side shockwave, blinds all nearby."; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        if (!fp.consumeEnergy(getEnergyCost())) return false;

        double radius = fp.hasNode("scream_radius") ? 14.0 : 10.0;
        double damage = fp.hasNode("scream_damage") ? 8.0  : 5.0;
        Location loc = player.getLocation();

        // The radius is a half-extent of a box, so the base area spans 20 blocks per side and 28
        // with scream_radius; corners lie farther than the radius from the caster.
        for (Entity e : player.getWorld().getNearbyEntities(loc, radius, radius, radius)) {
            if (e.equals(player) || !(e instanceof LivingEntity le)) continue;
            le.damage(damage, player);
            if (le instanceof Player p) {
                // Players get blindness for 80 ticks (4 seconds) and nausea for 100 ticks (5
                // seconds), both at level I. Other mobs take only the damage, 5.0 or 8.0 with
                // scream_damage.
                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 80,  0, false, true, true));
                p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA,   100, 0, false, true, true));
            }
        }

        player.getWorld().spawnParticle(Particle.EXPLOSION, loc, 4, 1.5, 1.0, 1.5, 0.1);
        player.getWorld().playSound(loc, Sound.ENTITY_WITHER_DEATH, 1.0f, 0.5f);

        fp.addForceXp(getXpReward());
        fp.setCooldown(getName(), getCooldownTicks());
        player.sendActionBar(Component.text("⚡ Force Scream!", NamedTextColor.DARK_RED));
        return true;
    }
}
