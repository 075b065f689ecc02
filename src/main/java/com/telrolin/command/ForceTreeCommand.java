/*
 * Implements the command that lists and sells upgrade nodes for the player's chosen Force side.
 * Each side has a fixed table of rows holding an id, a display name, a Force XP cost, a
 * description and an optional prerequisite id. showTree shows every row with its state. buyNode
 * checks ownership, then the prerequisite, then XP, before unlocking the node and saving. The
 * light ids are the same strings the light abilities pass to hasNode, so renaming one here cuts
 * off the upgrade it controls.
 */
package com.telrolin.command;

import com.telrolin.TelroLin;
import com.telrolin.manager.ForcePlayer;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ForceTreeCommand implements CommandExecutor {
    /**
     * Used to look up the sender's ForcePlayer and to save all players after a purchase.
     */
    private final TelroLin plugin;

    // Ability tree nodes: {id, name, forceXpCost, description, required node id or null}
    private static final List<Object[]> LIGHT_TREE = List.of(
        new Object[]{"push_power", "Push Power", 15, "Force Push knockback +40%", null},
        new Object[]{"push_radius", "Push Radius", 20, "Force Push radius +2 blocks", "push_power"},
        new Object[]{"push_damage", "Push Damage", 25, "Force Push adds bonus damage", "push_power"},
        new Object[]{"pull_power", "Pull Power", 15, "Force Pull strength +40%", null},
        new Object[]{"pull_radius", "Pull Radius", 20, "Force Pull radius +3 blocks", "pull_power"},
        new Object[]{"heal_power", "Deep Heal", 20, "Force Heal restores +4 extra HP", null},
        new Object[]{"heal_regen", "Living Force", 30, "Force Heal adds Regeneration II", "heal_power"},
        new Object[]{"speed_duration", "Fleet Footed", 20, "Force Speed lasts 5s longer", null},
        new Object[]{"speed_level", "Flash Step", 35, "Force Speed adds an extra level", "speed_duration"},
        new Object[]{"trick_radius", "Wide Trick", 20, "Mind Trick radius +4 blocks", null},
        new Object[]{"trick_invis", "Phantom", 30, "Mind Trick invisibility +4s", "trick_radius"}
    );

    /**
     * Uses the same row layout as the light table. Rows are read by position, so index 2 must stay
     * an Integer and index 4 a String or null, or the casts in showTree and buyNode throw. In both
     * tables each prerequisite names an earlier row, so the list reads top-down in unlock order.
     */
    private static final List<Object[]> DARK_TREE = List.of(
        new Object[]{"lightning_damage", "Surge", 15, "Force Lightning damage +60%", null},
        new Object[]{"lightning_range", "Reach", 20, "Force Lightning range +6 blocks", "lightning_damage"},
        new Object[]{"choke_damage", "Crush", 15, "Force Choke damage per tick +75%", null},
        new Object[]{"choke_range", "Long Grip", 20, "Force Choke range +5 blocks", "choke_damage"},
        new Object[]{"drain_power", "Hunger", 20, "Sith Drain damage per target +2", null},
        new Object[]{"drain_radius", "Aura", 25, "Sith Drain radius +3 blocks", "drain_power"},
        new Object[]{"rage_strength", "Wrath", 25, "Force Rage Strength level +1", null},
        new Object[]{"rage_duration", "Fury", 30, "Force Rage lasts 4s longer", "rage_strength"},
        new Object[]{"scream_damage", "Banshee", 25, "Force Scream damage +3", null},
        new Object[]{"scream_radius", "Shockwave", 30, "Force Scream radius +4 blocks", "scream_damage"}
    );

    public ForceTreeCommand(TelroLin plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) { sender.sendMessage("Players only."); return true; }

        ForcePlayer fp = plugin.getPlayerManager().get(player);
        // Without this check, a player with no side would get the dark table, because showTree and
        // buyNode only test for LIGHT.
        if (fp.getSide() == ForcePlayer.Side.NONE) {
            player.sendMessage(Component.text("Choose a side first with /chooseside.", NamedTextColor.YELLOW));
            return true;
        }

        if (args.length == 0) {
            showTree(player, fp);
            return true;
        }

        // "buy" with no id, or any other first argument, falls through to the usage line below.
        if (args[0].equalsIgnoreCase("buy") && args.length >= 2) {
            buyNode(player, fp, args[1]);
            return true;
        }

        player.sendMessage(Component.text("Usage: /forcetree | /forcetree buy <nodeId>", NamedTextColor.YELLOW));
        return true;
    }

    private void showTree(Player player, ForcePlayer fp) {
        // Any side other than LIGHT selects the dark table and red text; NONE has already been
        // turned away in onCommand.
        List<Object[]> tree = fp.getSide() == ForcePlayer.Side.LIGHT ? LIGHT_TREE : DARK_TREE;
        NamedTextColor sideColor = fp.getSide() == ForcePlayer.Side.LIGHT ? NamedTextColor.AQUA : NamedTextColor.RED;

        player.sendMessage(Component.text("§m                              "));
        player.sendMessage(Component.text("  ☆ Force Ability Tree — " + fp.getSide().name() + "  ☆")
            .color(sideColor));
        player.sendMessage(Component.text("  XP available: §e" + fp.getForceXp() + " §fForce XP"));
        player.sendMessage(Component.text("§m                              "));

        for (Object[] node : tree) {
            String id = (String) node[0];
            String name = (String) node[1];
            // An unboxing cast: a cost stored as anything but an Integer would throw here.
            int cost = (int) node[2];
            String desc = (String) node[3];
            String requires = (String) node[4];

            boolean unlocked = fp.hasNode(id);
            // A node can be bought when it is not owned and its prerequisite is null or owned.
            // Example: with push_power owned, push_radius shows its price, and without it the row
            // shows LOCKED.
            boolean canBuy = !unlocked && (requires == null || fp.hasNode(requires));

            String status;
            NamedTextColor color;
            if (unlocked) {
                status = "✓ UNLOCKED";
                color = NamedTextColor.GREEN;
            } else if (!canBuy) {
                status = "■ LOCKED (need: " + requires + ")";
                color = NamedTextColor.DARK_GRAY;
            } else {
                // XP is not compared here, so the price shows even when the player cannot afford
                // it; buyNode reports any shortfall.
                status = "□ " + cost + " XP — /forcetree buy " + id;
                color = NamedTextColor.YELLOW;
            }

            // Each node gets two lines in its state color: the name and description, then the
            // status.
            player.sendMessage(Component.text("  " + name + " §7—" + " " + desc).color(color));
            player.sendMessage(Component.text("    " + status).color(color));
        }

        player.sendMessage(Component.text("§m                              "));
    }

    private void buyNode(Player player, ForcePlayer fp, String nodeId) {
        // The lookup uses only the player's own side table.
        List<Object[]> tree = fp.getSide() == ForcePlayer.Side.LIGHT ? LIGHT_TREE : DARK_TREE;
        for (Object[] node : tree) {
            String id = (String) node[0];
            String name = (String) node[1];
            int cost = (int) node[2];
            String requires = (String) node[4];
            // Ids are compared exactly and case-sensitively, so "Push_Power" ends up at the
            // unknown-node message.
            if (!id.equals(nodeId)) continue;

            // The checks run owned, then prerequisite, then XP, so spendForceXp is only reached
            // for a node that could otherwise be unlocked.
            if (fp.hasNode(id)) { player.sendMessage(Component.text("Already unlocked!", NamedTextColor.YELLOW)); return; }
            if (requires != null && !fp.hasNode(requires)) {
                player.sendMessage(Component.text("Unlock '" + requires + "' first.", NamedTextColor.RED)); return;
            }
            // If the spend fails, the method returns before unlockNode, so the node stays locked.
            if (!fp.spendForceXp(cost)) {
                player.sendMessage(Component.text("Not enough XP! Need " + cost + ", have " + fp.getForceXp(), NamedTextColor.RED)); return;
            }

            // The unlock comes only after the XP spend has succeeded.
            fp.unlockNode(id);
            player.sendMessage(Component.text("☆ Unlocked: " + name + "!", NamedTextColor.GREEN));
            // The save runs only after a successful purchase, once both the spend and the unlock
            // are done.
            plugin.getPlayerManager().saveAll();
            return;
        }
        // Reached when no row in the player's side table has this id, including ids that exist
        // only in the other side's table.
        player.sendMessage(Component.text("Unknown node: " + nodeId, NamedTextColor.RED));
    }
}
