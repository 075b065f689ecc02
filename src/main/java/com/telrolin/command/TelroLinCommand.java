/*
 * Handles the plugin's main command. With no argument or "info" it prints a formatted info page to
 * any sender. "reset" and "stats" need a player, because they read or change that player's
 * ForcePlayer record from the player manager. Unknown subcommands fall back to the same info page,
 * and every path returns true, so the server never shows its usage text. Reset is gated on
 * telrolin.admin, yet it only ever acts on the sender's own data.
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

/**
 * /telrolin|gw
 *   reset              - Reset your own side and unlocked nodes (needs telrolin.admin)
 *   stats              - Show your side, XP and energy
 *   (no args) / info   - Christmas-themed plugin info page
 */
public class TelroLinCommand implements CommandExecutor {

    /**
     * Plugin handle, used here only to reach the player manager for the sender's ForcePlayer.
     */
    private final TelroLin plugin;

    public TelroLinCommand(TelroLin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The info check runs before the player check so the console can also view the page;
        // args[0] is read only when the length is nonzero, so a bare command never indexes an
        // empty array.
        if (args.length == 0 || args[0].equalsIgnoreCase("info")) {
            sendInfoPage(sender);
            return true;
        }

        // The pattern binding gives the Player needed by reset and stats; the console gets a
        // plain-text refusal instead.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only for this command.");
            return true;
        }
        // Fetched once for both subcommands; the default branch ignores it.
        ForcePlayer fp = plugin.getPlayerManager().get(player);

        switch (args[0].toLowerCase()) {
            case "reset":
                // On denial it breaks rather than returns, so control still reaches the final
                // return true.
                if (!sender.hasPermission("telrolin.admin")) {
                    player.sendMessage(Component.text("No permission.", NamedTextColor.RED));
                    break;
                }
                // Clears only the side and the unlocked nodes; XP, energy, slots and cooldowns are
                // not touched by this branch.
                fp.setSide(ForcePlayer.Side.NONE);
                fp.getUnlockedNodes().clear();
                player.sendMessage(Component.text("☆ Your Force data has been reset.", NamedTextColor.YELLOW));
                break;

            case "stats":
                // Energy is truncated to int, so 87.9 shows as 87; the "/100" is fixed text and is
                // not read from MAX_ENERGY.
                player.sendMessage(Component.text(
                        "Side: " + fp.getSide() + " | XP: " + fp.getForceXp() +
                        " | Energy: " + (int) fp.getEnergy() + "/100", NamedTextColor.GOLD));
                break;

            // Any unrecognised word, such as "help", lands here and gets the info page.
            default:
                sendInfoPage(sender);
                break;
        }
        return true;
    }

    /**
     * Builds the page from legacy section-sign colour codes in plain strings, sent one line at a
     * time; empty strings make spacer lines.
     */
    private void sendInfoPage(CommandSender sender) {
        // Christmas / Force theme codes
        // green
        String G = "§a";
        // red
        String R = "§c";
        // yellow
        String Y = "§e";
        // white
        String W = "§f";
        // gray
        String K = "§7";
        // bold
        String B = "§l";
        // §r clears bold, so the value after each bold label shows in plain white.
        String RESET = "§r";

        sender.sendMessage("");
        sender.sendMessage(G + B + "   ❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅" );
        sender.sendMessage(R + B + "          G R I N C H W A R S");
        sender.sendMessage(G + B + "   ❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅");
        sender.sendMessage("");
        sender.sendMessage(Y + "         ✨ Ho Ho Ho! May the Force");
        sender.sendMessage(Y + "          be merry and bright! ✨");
        sender.sendMessage("");
        // B comes after W because in legacy formatting a colour code resets bold, so bold has to
        // follow the colour.
        sender.sendMessage(G + "  ♥  " + W + B + "Author:  " + RESET + W + "snow_baker");
        sender.sendMessage(G + "  ♥  " + W + B + "Version: " + RESET + W + "1.0.0");
        sender.sendMessage(G + "  ♥  " + W + B + "MC Ver:  " + RESET + W + "Paper 1.21.1");
        sender.sendMessage("");
        sender.sendMessage(R + "  ★ " + B + "GETTING STARTED");
        sender.sendMessage(W + "  ► /chooseside light  " + K + "— Walk the Jedi path");
        sender.sendMessage(W + "  ► /chooseside dark   " + K + "— Embrace the Sith");
        sender.sendMessage("");
        sender.sendMessage(G + "  ★ " + B + "ABILITIES");
        sender.sendMessage(W + "  Hotbar slots 1-5 are your Force powers.");
        sender.sendMessage(W + "  " + Y + "Switch" + W + " to a slot to activate it.");
        sender.sendMessage(W + "  " + Y + "Right-click" + W + " to trigger instant abilities.");
        sender.sendMessage(W + "  Channeled powers drain energy while active.");
        sender.sendMessage("");
        sender.sendMessage(R + "  ★ " + B + "ENERGY");
        sender.sendMessage(W + "  Watch the Force bar on your sidebar and");
        sender.sendMessage(W + "  action bar. Hit zero and abilities cancel!");
        sender.sendMessage(W + "  Energy regenerates slowly over time.");
        sender.sendMessage("");
        sender.sendMessage(Y + "  ★ " + B + "ABILITY TREE");
        sender.sendMessage(W + "  Use abilities to earn " + Y + "Force XP" + W + ".");
        sender.sendMessage(W + "  Spend XP to unlock upgrades: " + Y + "/forcetree");
        sender.sendMessage("");
        sender.sendMessage(G + "  ❅ " + B + "LIGHT SIDE POWERS");
        sender.sendMessage(W + "  Force Push " + K + "•" + W + " Force Pull " + K + "•" + W + " Force Heal");
        sender.sendMessage(W + "  Force Speed " + K + "•" + W + " Mind Trick");
        sender.sendMessage("");
        sender.sendMessage(R + "  ❄ " + B + "DARK SIDE POWERS");
        sender.sendMessage(W + "  Force Lightning " + K + "•" + W + " Force Choke");
        sender.sendMessage(W + "  Sith Drain " + K + "•" + W + " Force Rage " + K + "•" + W + " Force Scream");
        sender.sendMessage("");
        sender.sendMessage(G + B + "   ❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅" );
        sender.sendMessage(Y + "    ❄ Happy holidays from snow_baker! ❄");
        sender.sendMessage(G + B + "   ❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅❅" );
        sender.sendMessage("");
    }
}
