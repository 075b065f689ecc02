/*
 * Implements an instant dark-side buff. After paying 35 energy, it applies strength, resistance
 * and speed for a fixed duration and shows lava particles and a roar. It grants XP and the
 * cooldown at once, without registering an active ability.
 */
package com.telrolin.abilities.dark;

import com.telrolin.abilities.Ability;
import com.telrolin.manager.ForcePlayer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Force Rage — channel anger to gain a powerful temporary buff.
 * Duration-based (not channel): instant activation, long lasting buff.
 * Applies Strength III + Resistance II + Speed II.
 */
public class ForceRageAbility extends Ability {

    @Override public String getName()        { return "force_rage"; }
    @Override public String getDisplayName() { return "Force Rage"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.DARK; }
    @Override public double getEnergyCost()  { return 35.0; }
    @Override public double getDrainPerTick(){ return 0.0;  }
    @Override public int    getCooldownTicks(){return 300;   }
    @Override public String getDescription() { return "Channel hatred into raw power."; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        if (!fp.consumeEnergy(getEnergyCost())) return false;

        // Durations are in ticks, so 180 lasts 9 seconds and 260 lasts 13 seconds at 20 ticks per
        // second.
        int duration = fp.hasNode("rage_duration") ? 260 : 180;
        int strength = fp.hasNode("rage_strength")  ? 3 : 2;

        // Potion amplifiers are zero-based: strength 2 is level III and 3 is level IV, while the
        // amplifier 1 on resistance and speed gives level II. The flags make the effects
        // non-ambient, with visible particles and icon.
        player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH,   duration, strength, false, true, true));
        player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, duration, 1,        false, true, true));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,      duration, 1,        false, true, true));

        Location loc = player.getLocation().add(0, 1, 0);
        player.getWorld().spawnParticle(Particle.LAVA,         loc, 20, 0.4, 0.4, 0.4, 0.1);
        player.getWorld().playSound(loc, Sound.ENTITY_RAVAGER_ROAR, 0.8f, 0.7f);

        fp.addForceXp(getXpReward());
        fp.setCooldown(getName(), getCooldownTicks());
        player.sendActionBar(Component.text("⚡ Force Rage!", NamedTextColor.DARK_RED));
        return true;
    }
}
