// Stand-in for the Bukkit API.
package org.bukkit.attribute;

// Only movement speed is modelled, with no modifiers: its value is its base value.
public class AttributeInstance {

    private double baseValue = 0.1D;

    public double getValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }
}
