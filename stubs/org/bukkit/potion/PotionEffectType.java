// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOWNESS, JUMP_BOOST, REGENERATION, INVISIBILITY, STRENGTH, RESISTANCE, BLINDNESS, NAUSEA
}
