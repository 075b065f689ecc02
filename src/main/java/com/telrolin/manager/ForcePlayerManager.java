package com.telrolin.manager;

import com.telrolin.TelroLin;
import com.telrolin.hud.HudManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ForcePlayerManager {

    private final TelroLin plugin;
    private final Map<UUID, ForcePlayer> players = new HashMap<>();
    private final File dataFile;

    public ForcePlayerManager(TelroLin plugin) {
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder(), "players.yml");
        plugin.getDataFolder().mkdirs();
        load();
    }

    public ForcePlayer get(Player player) {
        // Unknown players get a fresh record that is cached, so this never returns null and the
        // record is saved by saveAll.
        return players.computeIfAbsent(player.getUniqueId(), ForcePlayer::new);
    }

    public ForcePlayer get(UUID uuid) {
        return players.computeIfAbsent(uuid, ForcePlayer::new);
    }

    /**
     * Ticks every online player: cooldowns, energy regen/drain, active channels and HUD.
     */
    public void tickAll(HudManager hud, AbilityManager abilityManager) {
        // Only online players tick, so offline records keep their cooldowns frozen.
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            ForcePlayer fp = get(player);
            fp.tickCooldowns();

            boolean drainActive = fp.getActiveAbility() != null;
            boolean ok = fp.tickEnergy(drainActive);

            // ok is false only while draining. onCancel runs before the state is cleared so the
            // ability still sees its own channel.
            if (!ok && drainActive) {
                // Ran out of Force during channeling
                fp.getActiveAbility().onCancel(player, fp);
                fp.cancelActiveAbility();
            } else if (drainActive) {
                // The count rises before onTick, so the first onTick call sees 1.
                fp.incrementActiveTickCount();
                fp.getActiveAbility().onTick(player, fp);
            }

            hud.updateSidebar(player, fp);
            hud.updateEnergyBar(player, fp);
        }
    }

    // ---- Data persistence ----

    public void load() {
        if (!dataFile.exists()) return;
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(dataFile);
        // An entry with a bad UUID key or unknown side name is skipped with a warning; saveAll
        // keeps it in the file.
        for (String key : cfg.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(key);
                ForcePlayer fp = new ForcePlayer(uuid);
                fp.setSide(ForcePlayer.Side.valueOf(cfg.getString(key + ".side", "NONE")));
                fp.addForceXp(cfg.getInt(key + ".xp", 0));
                cfg.getStringList(key + ".nodes").forEach(fp::unlockNode);
                players.put(uuid, fp);
            } catch (Exception e) {
                plugin.getLogger().warning("Skipped an unreadable entry in players.yml: " + key);
            }
        }
    }

    /**
     * Only side, XP and nodes persist; slots, energy, cooldowns and channels reset on reload. The
     * records in memory are written over the file as it stands, so entries that failed to load
     * stay until their player gets a record.
     */
    public void saveAll() {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(dataFile);
        players.forEach((uuid, fp) -> {
            String key = uuid.toString();
            cfg.set(key + ".side", fp.getSide().name());
            cfg.set(key + ".xp", fp.getForceXp());
            cfg.set(key + ".nodes", new ArrayList<>(fp.getUnlockedNodes()));
        });
        try {
            cfg.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Save failed: " + e.getMessage());
        }
    }
}
