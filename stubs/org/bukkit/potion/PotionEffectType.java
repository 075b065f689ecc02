// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, JUMP_BOOST, REGENERATION, INVISIBILITY, STRENGTH, RESISTANCE, BLINDNESS, NAUSEA
}
