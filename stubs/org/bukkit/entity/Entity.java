// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** An entity that is not alive, such as a dropped item. It keeps its velocity; nothing moves it. */
public class Entity {
    private final String name;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    protected boolean dead;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location.clone();
    }

    public String getName() { return name; }
    public World getWorld() { return location.getWorld(); }
    /** A new copy on every call, so callers may change it. */
    public Location getLocation() { return location.clone(); }
    public void teleport(Location location) { this.location = location.clone(); }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public boolean isDead() { return dead; }

    @Override
    public String toString() { return name + " at " + location + " velocity " + velocity; }
}
