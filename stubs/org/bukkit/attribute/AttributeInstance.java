// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.attribute;

public class AttributeInstance {
    private final double value;

    public AttributeInstance(double value) { this.value = value; }

    public double getValue() { return value; }
}
