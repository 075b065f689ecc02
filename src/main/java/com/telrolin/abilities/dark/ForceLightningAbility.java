/*
 * Implements a channelled dark-side attack. Activation only pays the up-front cost and registers
 * the ability as active. Every tenth active tick, onTick walks a ray out from the caster's eyes
 * and strikes and damages the first entity it finds. onCancel plays thunder and applies the
 * cooldown and XP.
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

/**
 * Force Lightning — channel lightning along the look direction.
 * Drains 0.8 energy/tick. Strikes the first entity hit every 10 ticks.
 */
public class ForceLightningAbility extends Ability {

    @Override public String getName()        { return "force_lightning"; }
    @Override public String getDisplayName() { return "Force Lightning"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.DARK; }
    @Override public double getEnergyCost()  { return 5.0; }
    @Override public double getDrainPerTick(){ return 0.8; }
    @Override public int    getCooldownTicks(){return 40; }
    @Override public String getDescription() { return "Channel Sith lightning at enemies. [Hold]"; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        if (!fp.consumeEnergy(getEnergyCost())) return false;
        fp.setActiveAbility(this, getDrainPerTick());
        player.sendActionBar(Component.text("⚡ Force Lightning... [channeling]", NamedTextColor.RED));
        return true;
    }

    @Override
    public void onTick(Player player, ForcePlayer fp) {
        // Only ticks whose active count is a multiple of 10 fire, which is two strikes per second
        // at 20 ticks per second; other ticks do nothing, not even the action bar.
        if (fp.getActiveAbilityTicks() % 10 != 0) return;
        double dmg = fp.hasNode("lightning_damage") ? 4.0 : 2.5;
        double range = fp.hasNode("lightning_range") ? 18 : 12;
        Location base = player.getEyeLocation();

        // Thin ray check along look direction
        for (double d = 1; d <= range; d += 0.8) {
            // Samples every 0.8 blocks from 1 block out, so a 12-block range checks about 14
            // points, each with a 3×3×3 box. The first entity the world returns there, living or
            // not, gets the visual bolt.
            Location point = base.clone().add(player.getLocation().getDirection().multiply(d));
            for (Entity e : player.getWorld().getNearbyEntities(point, 1.5, 1.5, 1.5)) {
                if (e.equals(player)) continue;
                player.getWorld().strikeLightningEffect(e.getLocation());
                if (e instanceof LivingEntity le) le.damage(dmg, player);
                player.getWorld().spawnParticle(Particle.ELECTRIC_SPARK, e.getLocation(), 6, 0.2, 0.2, 0.2, 0.05);
                // Returning after the first hit stops the ray and skips the action bar for this
                // strike.
                return;
            }
            // Marks the beam only at some samples: d = 2.6 leaves remainder 0.6 and spawns sparks,
            // while d = 3.4 leaves 1.4 and does not.
            if (d % 2 < 0.8)
                player.getWorld().spawnParticle(Particle.ELECTRIC_SPARK, point, 2, 0.1, 0.1, 0.1, 0.02);
        }
        player.sendActionBar(Component.text("⚡ Force Lightning [channeling]", NamedTextColor.RED));
    }

    @Override
    public void onCancel(Player player, ForcePlayer fp) {
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 0.6f, 1.4f);
        fp.setCooldown(getName(), getCooldownTicks());
        fp.addForceXp(getXpReward());
    }
}
