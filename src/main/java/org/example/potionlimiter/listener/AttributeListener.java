/*
 * On every player move, resets the movement speed base value once the attribute's current value
 * gets too high.
 */
package org.example.potionlimiter.listener;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class AttributeListener implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        AttributeInstance speedAttr = player.getAttribute(Attribute.MOVEMENT_SPEED);
        if (speedAttr == null) return;

        double baseSpeed = 0.1D;

        // The threshold is 1.2 × 0.1 = 0.12, so a value of 0.13 sets the base back to 0.1;
        // attribute modifiers are left untouched.
        if (speedAttr.getValue() > baseSpeed * 1.2D) {
            speedAttr.setBaseValue(baseSpeed);
        }
    }
}
