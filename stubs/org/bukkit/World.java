// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Entity;

/** The one world: its entities, and a line printed for each effect, since nothing is rendered. */
public class World {
    private final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() { return entities; }

    /** The entities whose position lies in the box loc ± (dx, dy, dz). */
    public Collection<Entity> getNearbyEntities(Location loc, double dx, double dy, double dz) {
        List<Entity> near = new ArrayList<>();
        for (Entity e : entities) {
            Location at = e.getLocation();
            if (Math.abs(at.getX() - loc.getX()) <= dx && Math.abs(at.getY() - loc.getY()) <= dy
                    && Math.abs(at.getZ() - loc.getZ()) <= dz) near.add(e);
        }
        return near;
    }

    public void spawnParticle(Particle particle, Location loc, int count, double offsetX, double offsetY,
                              double offsetZ, double extra) {
        Bukkit.getServer().print("particle " + particle + " x" + count + " at " + loc);
    }

    public void playSound(Location loc, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("sound " + sound + " at " + loc);
    }

    public void strikeLightningEffect(Location loc) {
        Bukkit.getServer().print("lightning at " + loc);
    }
}
