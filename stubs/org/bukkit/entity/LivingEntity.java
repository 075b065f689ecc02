// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** An entity with 20 health of 20 and potion effects kept by type. */
public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private double health = 20;
    protected final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);

    public LivingEntity(String name, Location location) { super(name, location); }

    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }
    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth.getValue()) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getValue() + ", but was " + health);
        }
        this.health = health;
        if (health == 0) die();
    }

    public void damage(double amount, Entity source) {
        if (!dead) setHealth(Math.max(0, health - amount));
    }

    /** At 0 health: the entity is dead and leaves its world. */
    protected void die() {
        dead = true;
        getWorld().getEntities().remove(this);
    }

    public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    /** One server tick: every effect has one tick less, and those at 0 expire. */
    public void tickPotionEffects() {
        effects.replaceAll((type, e) -> new PotionEffect(type, e.getDuration() - 1, e.getAmplifier(), false, false, false));
        effects.values().removeIf(e -> e.getDuration() <= 0);
    }

    @Override
    public String toString() {
        return super.toString() + String.format(Locale.ROOT, " health %.1f", health) + " effects " + effects.values();
    }
}
