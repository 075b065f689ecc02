// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.entity;

import org.bukkit.Location;

/** A hostile mob with a target. */
public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(String name, Location location) { super(name, location); }

    public void setTarget(LivingEntity target) { this.target = target; }

    @Override
    public String toString() { return super.toString() + " target " + (target == null ? "none" : target.getName()); }
}
