/*
 * Handles the command that sets a player's Force side from the first argument and asks the ability
 * manager to assign that side's default abilities. It then sends confirmation text. Console
 * senders and a missing argument get a reply instead. Every path returns true, so the server never
 * shows its own usage text for this command.
 */
package com.telrolin.command;

import com.telrolin.TelroLin;
import com.telrolin.manager.ForcePlayer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChooseSideCommand implements CommandExecutor {
    /**
     * Kept so the player and ability managers can be fetched each time the command runs.
     */
    private final TelroLin plugin;

    public ChooseSideCommand(TelroLin plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) { sender.sendMessage("Players only."); return true; }
        // Without this check, reading args[0] below would throw on an empty argument list.
        if (args.length == 0) {
            player.sendMessage(Component.text("Usage: /chooseside <light|dark>", NamedTextColor.YELLOW));
            return true;
        }
        // The lookup happens only after the sender is known to be a player with an argument.
        ForcePlayer fp = plugin.getPlayerManager().get(player);
        // Lowercasing makes the match case-insensitive, so "LIGHT" and "Light" both work; any
        // arguments after the first are ignored.
        switch (args[0].toLowerCase()) {
            case "light" -> {
                // Nothing checks the current side, so running the command again sets the side
                // again and reassigns that side's defaults.
                fp.setSide(ForcePlayer.Side.LIGHT);
                plugin.getAbilityManager().assignDefaults(fp, ForcePlayer.Side.LIGHT);
                player.sendMessage(Component.text("☆ You walk in the light. The Force is your ally.", NamedTextColor.AQUA));
                // This text is only a message; the slot binding and activation happen elsewhere,
                // through the ability manager.
                player.sendMessage(Component.text("Your abilities are bound to hotbar slots 1-5. " +
                    "Switch slots to activate, right-click for instant powers.", NamedTextColor.GRAY));
            }
            case "dark" -> {
                fp.setSide(ForcePlayer.Side.DARK);
                plugin.getAbilityManager().assignDefaults(fp, ForcePlayer.Side.DARK);
                player.sendMessage(Component.text("⚡ You have fallen to the dark side.", NamedTextColor.RED));
                player.sendMessage(Component.text("Your abilities are bound to hotbar slots 1-5. " +
                    "Switch slots to activate, channeled powers drain energy while held.", NamedTextColor.GRAY));
            }
            // Any other word leaves both the side and the abilities unchanged.
            default -> player.sendMessage(Component.text("Choose 'light' or 'dark'.", NamedTextColor.YELLOW));
        }
        return true;
    }
}
