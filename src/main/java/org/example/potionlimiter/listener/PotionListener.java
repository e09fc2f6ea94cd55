/*
 * Enforces the shared PotionManager's rules whenever a player gains or changes an effect: bypass
 * holders and removals pass, banned types are cancelled with a message, and an amplifier above its
 * cap is swapped for the same effect at the cap.
 */
package org.example.potionlimiter.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.example.potionlimiter.manager.PotionManager;

public class PotionListener implements Listener {

    private final PotionManager manager;

    public PotionListener(PotionManager manager) {
        this.manager = manager;
    }

    @EventHandler
    public void onEffect(EntityPotionEffectEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.hasPermission(manager.getBypassPermission())) return;

        // Losing an effect is never restricted.
        if (event.getAction() == EntityPotionEffectEvent.Action.CLEARED) return;
        if (event.getAction() == EntityPotionEffectEvent.Action.REMOVED) return;

        PotionEffect newEffect = event.getNewEffect();
        if (newEffect == null) return;

        PotionEffectType type = newEffect.getType();

        if (manager.isEffectBanned(type)) {
            event.setCancelled(true);
            player.sendMessage("§cThat potion effect is disabled.");
            return;
        }

        int maxAmp = manager.getMaxAmplifier(type);
        // Amplifiers are zero-based, so with a limit of 1 (level II) an incoming amplifier 2 is
        // cancelled and re-added at 1 with the same duration, ambient, particle and icon flags;
        // with no limit set, the default Integer.MAX_VALUE never trips this.
        if (newEffect.getAmplifier() > maxAmp) {
            event.setCancelled(true);
            player.addPotionEffect(new PotionEffect(
                    type,
                    newEffect.getDuration(),
                    maxAmp,
                    newEffect.isAmbient(),
                    newEffect.hasParticles(),
                    newEffect.hasIcon()
            ));

            String msg = manager.getMessage("amplifier-limited");
            if (msg != null && !msg.isEmpty()) {
                player.sendMessage(msg);
            }
        }
    }
}
