// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent.Action;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {

    private final PluginManager pluginManager;
    private final String name;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final AttributeInstance movementSpeed = new AttributeInstance();

    public Player(PluginManager pluginManager, String name, Set<String> permissions) {
        this.pluginManager = pluginManager;
        this.name = name;
        this.permissions = permissions;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public void addPotionEffect(PotionEffect effect) {
        var event = new EntityPotionEffectEvent(this, effect,
                effects.containsKey(effect.getType()) ? Action.CHANGED : Action.ADDED);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) effects.put(effect.getType(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        // Unlike Bukkit, this fires even when no effect of the type is active, and cancelling it
        // does not keep the effect.
        pluginManager.callEvent(new EntityPotionEffectEvent(this, null, Action.REMOVED));
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    /**
     * The argument is ignored: every attribute gives the one movement-speed instance.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return movementSpeed;
    }
}
