/*
 * Reacts to a player's join, quit and death using that player's ForcePlayer from the player
 * manager. Joining greets sideless players, or refills a returning player's slots through
 * assignDefaults. Quitting and dying both stop an active ability first. Quitting also drops the
 * HUD scoreboard and saves all players, while dying puts each filled slot on a 100-tick cooldown.
 */
package com.telrolin.listener;

import com.telrolin.TelroLin;
import com.telrolin.abilities.Ability;
import com.telrolin.manager.ForcePlayer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Handles player join, quit and death.
 */
public class PlayerListener implements Listener {

    private final TelroLin plugin;

    public PlayerListener(TelroLin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player  = event.getPlayer();
        ForcePlayer fp = plugin.getPlayerManager().get(player);
        // Send a welcome message
        if (fp.getSide() == ForcePlayer.Side.NONE) {
            // white, green, gold
            player.sendMessage(
                Component.text(
                    "☆ §aWelcome to §6TelroLin§a! §fUse §e/chooseside light§f or §c/chooseside dark§f to begin.")
                    .color(NamedTextColor.WHITE));
        } else {
            // Slots are not saved, so a returning player gets his side's defaults again.
            plugin.getAbilityManager().assignDefaults(fp, fp.getSide());
            // white, green
            player.sendMessage(
                Component.text(
                    "☆ §aTelroLin: Welcome back, " + fp.getSide().name() + " wielder!")
                    .color(NamedTextColor.WHITE));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        ForcePlayer fp = plugin.getPlayerManager().get(event.getPlayer());
        // Cancel active channelled ability
        if (fp.getActiveAbility() != null) {
            // onCancel runs before cancelActiveAbility because it reads the active ability again,
            // matching the order in AbilityListener.
            fp.getActiveAbility().onCancel(event.getPlayer(), fp);
            fp.cancelActiveAbility();
        }
        // Restores the main scoreboard and drops the cached board, so the next sidebar update
        // after rejoining builds a new one.
        plugin.getHudManager().remove(event.getPlayer());
        // Every quit saves all players, not just the one leaving.
        plugin.getPlayerManager().saveAll();
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player  = event.getEntity();
        ForcePlayer fp = plugin.getPlayerManager().get(player);
        // Cancel any channelled ability on death
        if (fp.getActiveAbility() != null) {
            fp.getActiveAbility().onCancel(player, fp);
            fp.cancelActiveAbility();
        }
        // Put every slotted ability on cooldown after death
        for (int i = 0; i < 5; i++) {
            Ability ab = fp.getSlot(i);
            // 100 ticks at 20 per second gives the 5 seconds; empty slots get no cooldown.
            if (ab != null) fp.setCooldown(ab.getName(), 100); // 5-second penalty
        }
    }
}
