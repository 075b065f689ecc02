/*
 * Defines a light-side ability that charges energy and heals the caster up to the maximum health.
 * It can add regeneration, then shows heart particles, plays a sound, grants Force XP and starts a
 * cooldown. The heal_power and heal_regen nodes from the Force tree raise the heal and add the
 * regeneration effect.
 */
package com.telrolin.abilities.light;

import com.telrolin.abilities.Ability;
import com.telrolin.manager.ForcePlayer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ForceHealAbility extends Ability {
    @Override public String getName() { return "force_heal"; }
    @Override public String getDisplayName() { return "Force Heal"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.LIGHT; }
    @Override public double getEnergyCost() { return 30; }
    @Override public double getDrainPerTick() { return 0; }
    @Override public int getCooldownTicks() { return 200; } // 10s
    @Override public String getDescription() { return "Channel the Force to heal yourself."; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        // Energy is paid first; if consumeEnergy fails, the method returns false at once, so no
        // heal, XP or cooldown is applied.
        if (!fp.consumeEnergy(getEnergyCost())) return false;
        // Example: at 10 of 20 health the base heal gives 16, and heal_power gives 20. At 14
        // health both reach the cap of 20.
        double heal = fp.hasNode("heal_power") ? 10 : 6;
        player.setHealth(Math.min(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue(),
            player.getHealth() + heal));
        if (fp.hasNode("heal_regen")) {
            // 100 ticks at amplifier 1, which the game shows as Regeneration II.
            player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1, false, true, true));
        }

        Location loc = player.getLocation().add(0, 1, 0);
        player.getWorld().spawnParticle(Particle.HEART, loc, 12, 0.5, 0.5, 0.5, 0.1);
        player.getWorld().playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 0.5f, 1.8f);

        fp.addForceXp(getXpReward());
        fp.setCooldown(getName(), getCooldownTicks());
        // The number shown is the planned heal of 6 or 10, not the amount actually restored after
        // capping.
        player.sendActionBar(Component.text("☆ Force Heal! +" + (int) heal + " HP", NamedTextColor.GREEN));
        return true;
    }
}
