/*
 * Implements a light-side ability that, after paying energy, gives the caster speed and jump boost
 * for the same duration. It then shows particles, plays a sound, awards Force XP and sets a
 * cooldown. The speed_duration node lengthens both effects, and speed_level raises only the speed
 * level.
 */
package com.telrolin.abilities.light;

import com.telrolin.abilities.Ability;
import com.telrolin.manager.ForcePlayer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ForceSpeedAbility extends Ability {
    @Override public String getName() { return "force_speed"; }
    @Override public String getDisplayName() { return "Force Speed"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.LIGHT; }
    @Override public double getEnergyCost() { return 25; }
    @Override public double getDrainPerTick() { return 0; }
    @Override public int getCooldownTicks() { return 160; } // 8s
    @Override public String getDescription() { return "Move at superhuman speed."; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        if (!fp.consumeEnergy(getEnergyCost())) return false;

        // Durations are in ticks: 200 is 10 seconds, and 300 with speed_duration is 15.
        int duration = fp.hasNode("speed_duration") ? 300 : 200;
        // Amplifiers count from zero, so 2 is shown as Speed III and 3 as Speed IV.
        int amp = fp.hasNode("speed_level") ? 3 : 2;

        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, duration, amp, false, true, true));
        // Jump boost stays at amplifier 2 whatever nodes are owned; only its duration follows
        // speed_duration.
        player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, duration, 2, false, true, true));
        player.getWorld().spawnParticle(Particle.SWEEP_ATTACK, player.getLocation(),
            6, 0.3, 0.3, 0.3, 0.05);
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT,
            0.5f, 2.0f);

        fp.addForceXp(getXpReward());
        fp.setCooldown(getName(), getCooldownTicks());
        player.sendActionBar(Component.text("☆ Force Speed!", NamedTextColor.YELLOW));
        return true;
    }
}
