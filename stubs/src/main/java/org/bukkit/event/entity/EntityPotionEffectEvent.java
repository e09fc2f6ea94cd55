// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.potion.PotionEffect;

/**
 * Unlike Bukkit's event, there is no old effect, cause or override flag.
 */
public class EntityPotionEffectEvent {

    public enum Action { ADDED, CHANGED, CLEARED, REMOVED }

    private final Entity entity;
    private final PotionEffect newEffect;
    private final Action action;
    private boolean cancelled;

    public EntityPotionEffectEvent(Entity entity, PotionEffect newEffect, Action action) {
        this.entity = entity;
        this.newEffect = newEffect;
        this.action = action;
    }

    public Entity getEntity() {
        return entity;
    }

    public PotionEffect getNewEffect() {
        return newEffect;
    }

    public Action getAction() {
        return action;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
