// Stand-in for the Bukkit API.
package org.bukkit.potion;

import java.util.Arrays;

public enum PotionEffectType {
    /**
     * Only four types exist here, where Bukkit defines many more.
     */
    SPEED, STRENGTH, REGENERATION, INVISIBILITY;

    public static PotionEffectType getByName(String name) {
        return Arrays.stream(values()).filter(type -> type.name().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
