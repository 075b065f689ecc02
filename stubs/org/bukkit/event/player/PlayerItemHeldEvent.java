// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired when a player switches hotbar slot, before he holds the new one. */
public class PlayerItemHeldEvent extends PlayerEvent {
    private final int previousSlot, newSlot;

    public PlayerItemHeldEvent(Player player, int previousSlot, int newSlot) {
        super(player);
        this.previousSlot = previousSlot;
        this.newSlot = newSlot;
    }

    public int getPreviousSlot() { return previousSlot; }
    public int getNewSlot() { return newSlot; }
}
