/*
 * Implements a light-side ability that, once energy is paid, clears the current target of every
 * non-player mob in a box around the caster. It also makes the caster invisible, followed by
 * particles, a sound, XP and a cooldown. The trick_radius and trick_invis nodes widen the box and
 * lengthen the invisibility.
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
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MindTrickAbility extends Ability {
    @Override public String getName() { return "mind_trick"; }
    @Override public String getDisplayName() { return "Mind Trick"; }
    @Override public ForcePlayer.Side getSide() { return ForcePlayer.Side.LIGHT; }
    @Override public double getEnergyCost() { return 20; }
    @Override public double getDrainPerTick() { return 0; }
    @Override public int getCooldownTicks() { return 180; } // 9s
    @Override public String getDescription() { return "Confuse nearby mobs and go invisible."; }

    @Override
    public boolean onActivate(Player player, ForcePlayer fp) {
        if (!fp.consumeEnergy(getEnergyCost())) return false;

        // A half-size per axis: 10 searches a box 20 blocks across, and 14 searches one 28 across.
        double radius = fp.hasNode("trick_radius") ? 14 : 10;
        // 160 ticks is 8 seconds; trick_invis adds 80 ticks, the four seconds the tree lists.
        int invisTicks = fp.hasNode("trick_invis") ? 240 : 160;
        Location origin = player.getLocation();

        // Confuse nearby mobs
        for (Entity e : player.getWorld().getNearbyEntities(origin, radius, radius, radius)) {
            if (e instanceof Mob mob && !(e instanceof Player)) {
                // Only the present target is dropped; nothing here stops the mob from choosing a
                // new one later.
                mob.setTarget(null); // clear their targeting
            }
        }

        // Amplifier 0, with the ambient, particle and icon flags all false, so no effect particles
        // are drawn around the invisible player.
        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, invisTicks, 0, false, false, false));

        // Location.add changes origin itself, so the sound on the next line also plays one block
        // above the player's feet.
        player.getWorld().spawnParticle(Particle.ENCHANT, origin.add(0, 1, 0),
            25, 0.6, 0.6, 0.6, 1.2);
        player.getWorld().playSound(origin, Sound.BLOCK_ENCHANTMENT_TABLE_USE, 0.8f, 1.5f);

        fp.addForceXp(getXpReward());
        fp.setCooldown(getName(), getCooldownTicks());
        player.sendActionBar(Component.text("☆ Mind Trick!", NamedTextColor.LIGHT_PURPLE));
        return true;
    }
}
