// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/** An online player, with the UUID that an offline-mode server gives his name. */
public class Player extends LivingEntity implements CommandSender {
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory();
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
    private String lastActionBar;

    public Player(String name, Location location) {
        super(name, location);
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() { return uuid; }
    public PlayerInventory getInventory() { return inventory; }
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

    @Override
    public boolean hasPermission(String name) { return Bukkit.getServer().hasPermission(this, name); }

    @Override
    public void sendMessage(String message) { Bukkit.getServer().print("[" + getName() + "] " + message); }

    /** Printed only when it differs from this player's last action bar. */
    @Override
    public void sendActionBar(Component message) {
        String text = Server.plain(message);
        if (!text.equals(lastActionBar)) Bukkit.getServer().print("[" + getName() + " actionbar] " + text);
        lastActionBar = text;
    }

    /** A player who dies respawns where he stands, at full health and with no effects. */
    @Override
    protected void die() {
        Bukkit.getServer().getPluginManager().callEvent(new PlayerDeathEvent(this));
        effects.clear();
        setHealth(getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
    }
}
