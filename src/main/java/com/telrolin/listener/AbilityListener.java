/*
 * Turns hotbar changes and right-clicks into ability use. Both handlers look up the player's
 * ForcePlayer, map hotbar indices 0-4 to the five ability slots, and check side, cooldown and
 * energy before calling onActivate. Switching slots first cancels whatever ability is active and
 * then tries to start the new slot's ability; right-clicking fires only non-channeled abilities in
 * the held slot. Neither handler deducts energy or sets cooldowns itself.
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
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Handles hotbar switches and right-click activations,
 * dispatching to Ability.onActivate / onCancel accordingly.
 *
 * Slot layout:
 *   Slots 1-5 = hotbar slots 0-4
 *   Switching to a slot activates that slot's ability
 *   Right-click while a slot is held fires that slot's ability (instant abilities only)
 */
public class AbilityListener implements Listener {

    private final TelroLin plugin;

    public AbilityListener(TelroLin plugin) {
        this.plugin = plugin;
    }

    // ------------------------------------------------------------------
    //  Hotbar slot changed (switching to a slot selects the ability)
    // ------------------------------------------------------------------

    @EventHandler
    public void onHotbarSwitch(PlayerItemHeldEvent event) {
        Player player    = event.getPlayer();
        ForcePlayer fp   = plugin.getPlayerManager().get(player);
        int newSlot      = event.getNewSlot();

        // Cancel any active ability when switching
        if (fp.getActiveAbility() != null) {
            // onCancel must run before cancelActiveAbility, because it calls getActiveAbility
            // again; in the reverse order that call would return null.
            fp.getActiveAbility().onCancel(player, fp);
            fp.cancelActiveAbility();
        }

        // The cancel above runs even for players without a side and for moves to slots 5-8, so any
        // slot change stops a running ability.
        if (fp.getSide() == ForcePlayer.Side.NONE) return;

        // Only care about slots 0-4 (our 5 force slots)
        if (newSlot < 0 || newSlot > 4) return;

        // The hotbar index is used directly as the ability slot index. isChanneled is not checked
        // here, so switching also fires instant abilities.
        Ability ability = fp.getSlot(newSlot);
        if (ability == null) return;

        // Check cooldown
        if (fp.isOnCooldown(ability.getName())) {
            // Integer division truncates, so 39 remaining ticks reports 1s.
            long secs = fp.getCooldownTicks(ability.getName()) / 20;
            player.sendActionBar(
                    Component.text(
                            ability.getDisplayName() + " — cooldown: " + secs + "s")
                            .color(NamedTextColor.YELLOW));
            return;
        }

        // Check energy
        if (fp.getEnergy() < ability.getEnergyCost()) {
            player.sendActionBar(
                    Component.text(
                            "Not enough Force energy! (" + (int) fp.getEnergy() + "/" + (int) ability.getEnergyCost() + ")")
                            .color(NamedTextColor.RED));
            return;
        }

        // Activate
        boolean ok = ability.onActivate(player, fp);
        if (!ok) {
            player.sendActionBar(
                    Component.text("Ability failed.")
                            .color(NamedTextColor.GRAY));
        }
    }

    // ------------------------------------------------------------------
    //  Right-click activates instant (non-channeled) abilities
    // ------------------------------------------------------------------

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // The interact event can fire for each hand; keeping only the main hand stops a second
        // trigger from the off hand.
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player player  = event.getPlayer();
        ForcePlayer fp = plugin.getPlayerManager().get(player);

        if (fp.getSide() == ForcePlayer.Side.NONE) return;

        int heldSlot = player.getInventory().getHeldItemSlot();
        // The held slot ranges over 0-8, and only 0-4 hold abilities.
        if (heldSlot < 0 || heldSlot > 4) return;

        Ability ability = fp.getSlot(heldSlot);
        if (ability == null) return;
        // channeled abilities are started by switching to their slot
        if (ability.isChanneled()) return;

        if (fp.isOnCooldown(ability.getName())) {
            long secs = fp.getCooldownTicks(ability.getName()) / 20;
            player.sendActionBar(
                    Component.text(
                            ability.getDisplayName() + " — cooldown: " + secs + "s")
                            .color(NamedTextColor.YELLOW));
            return;
        }

        if (fp.getEnergy() < ability.getEnergyCost()) {
            player.sendActionBar(
                    Component.text("Not enough Force energy!")
                            .color(NamedTextColor.RED));
            return;
        }

        ability.onActivate(player, fp);
        // The event is cancelled only after an activation attempt, so clicks blocked by cooldown
        // or energy keep their normal effect, such as placing a block.
        event.setCancelled(true);
    }
}
