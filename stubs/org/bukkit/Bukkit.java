// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    public static Server getServer() { return server; }
    static void setServer(Server server) { Bukkit.server = server; }

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

    /** The online player with this UUID, else null. */
    public static Player getPlayer(UUID uuid) {
        return server.getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }
}
