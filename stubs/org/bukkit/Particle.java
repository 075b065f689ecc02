// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit;

public enum Particle { HEART, PORTAL, EXPLOSION, SWEEP_ATTACK, ENCHANT, SMOKE, ELECTRIC_SPARK, LAVA, CRIMSON_SPORE }
