/*
 * Boots the plugin. It keeps a static handle to itself and writes the default config if none
 * exists. It then builds the player, ability and HUD managers, registers two listeners and three
 * commands, and drives all per-tick work through one scheduler task that hands the HUD and ability
 * managers to the player manager. On shutdown it saves player data and removes HUD elements.
 */
package com.telrolin;

import com.telrolin.command.ChooseSideCommand;
import com.telrolin.command.ForceTreeCommand;
import com.telrolin.command.TelroLinCommand;
import com.telrolin.hud.HudManager;
import com.telrolin.listener.AbilityListener;
import com.telrolin.listener.PlayerListener;
import com.telrolin.manager.AbilityManager;
import com.telrolin.manager.ForcePlayerManager;

import org.bukkit.plugin.java.JavaPlugin;

public class TelroLin extends JavaPlugin {

    private static TelroLin instance;
    private ForcePlayerManager playerManager;
    private AbilityManager abilityManager;
    private HudManager hudManager;

    @Override
    public void onEnable() {
        // Set first, so TelroLin.get() returns this instance for anything built below. It is
        // null before onEnable runs.
        instance = this;
        saveDefaultConfig();

        // The managers are built before the listeners, commands and timer that receive this
        // plugin, so their getters return non-null by the time any of those can run.
        playerManager  = new ForcePlayerManager(this);
        abilityManager = new AbilityManager(this);
        hudManager     = new HudManager(this);

        getServer().getPluginManager().registerEvents(new AbilityListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerListener(this),  this);

        // Each name must be declared in plugin.yml, otherwise getCommand returns null and the
        // chained setExecutor throws.
        getCommand("chooseside") .setExecutor(new ChooseSideCommand(this));
        getCommand("forcetree")  .setExecutor(new ForceTreeCommand(this));
        getCommand("telrolin") .setExecutor(new TelroLinCommand(this));

        // Single global task, run every server tick
        getServer().getScheduler().runTaskTimer(this, this::globalTick, 1L, 1L);

        getLogger().info("☆ TelroLin enabled! May the Force be merry and bright. ☆");
    }

    @Override
    public void onDisable() {
        playerManager.saveAll();
        hudManager.removeAll();
    }

    private void globalTick() {
        playerManager.tickAll(hudManager, abilityManager);
    }

    public static TelroLin get()                  { return instance; }
    public ForcePlayerManager getPlayerManager()    { return playerManager; }
    public AbilityManager getAbilityManager()       { return abilityManager; }
    public HudManager getHudManager()               { return hudManager; }
}
