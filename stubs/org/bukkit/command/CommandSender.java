// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;

import org.bukkit.Server;

/** A player or the console: both take plain and Adventure messages. */
public interface CommandSender extends Audience {
    void sendMessage(String message);

    boolean hasPermission(String name);

    @Override
    default void sendMessage(Component message) { sendMessage(Server.plain(message)); }
}
