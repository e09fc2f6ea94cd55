/*
 * Holds the potion rules parsed from config: banned effect types, per-type amplifier caps, chat
 * messages, a bypass permission and a max effect count. loadConfig clears and refills these from
 * the plugin's current config; it runs in the constructor and again on reload, so callers must
 * reload the plugin config first. Listeners query the rules through the lookup methods, which fall
 * back to no limit or an empty message when a key is absent.
 */
package org.example.potionlimiter.manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.example.potionlimiter.PotionLimiterPlugin;

public class PotionManager {

    private final PotionLimiterPlugin plugin;

    /**
     * Filled only by loadConfig; names that PotionEffectType.getByName cannot resolve are logged
     * and left out.
     */
    private final Set<PotionEffectType> bannedEffects = new HashSet<>();
    private final Map<PotionEffectType, Integer> amplifierLimits = new HashMap<>();
    /**
     * Raw message text keyed by its config key under messages; colour codes are translated on each
     * lookup.
     */
    private final Map<String, String> messages = new HashMap<>();

    private int maxEffects;
    private String bypassPermission;

    public PotionManager(PotionLimiterPlugin plugin) {
        this.plugin = plugin;
        loadConfig();
    }

    public void loadConfig() {
        // Clearing first means entries removed from the file disappear on reload rather than
        // lingering.
        bannedEffects.clear();
        amplifierLimits.clear();
        messages.clear();

        FileConfiguration config = plugin.getConfig();

        // These defaults apply when a key is missing: 3 effects and potionlimiter.bypass.
        maxEffects = config.getInt("max-effects", 3);
        bypassPermission = config.getString("bypass-permission", "potionlimiter.bypass");

        // Load banned effects
        List<String> effectNames = config.getStringList("banned-effects");
        for (String name : effectNames) {
            PotionEffectType type = PotionEffectType.getByName(name);
            if (type != null) {
                bannedEffects.add(type);
            } else {
                plugin.getLogger().warning("Unknown potion effect: " + name);
            }
        }

        // Load effect limits
        ConfigurationSection limits = config.getConfigurationSection("effect-limits");
        if (limits != null) {
            for (String effectName : limits.getKeys(false)) {
                PotionEffectType type = PotionEffectType.getByName(effectName);
                if (type == null) {
                    plugin.getLogger().warning("Unknown effect in effect-limits: " + effectName);
                    continue;
                }
                // A listed effect without max-amplifier gets Integer.MAX_VALUE, the same as not
                // being listed.
                int maxAmplifier = limits.getInt(effectName + ".max-amplifier",
                        Integer.MAX_VALUE);
                amplifierLimits.put(type, maxAmplifier);
            }
        }

        // Load messages
        ConfigurationSection messageSection = config.getConfigurationSection("messages");
        if (messageSection != null) {
            for (String key : messageSection.getKeys(false)) {
                messages.put(key, messageSection.getString(key, ""));
            }
        }
    }

    /**
     * Validate a potion effect for a player.
     * Returns true if allowed, false if the effect was blocked or modified.
     */
    public boolean handlePotionEffect(Player player, PotionEffect effect) {
        // Returns true for bypass holders and false when the effect is banned or clamped; clamping
        // removes any current instance of the type and adds one at the limit with default ambient
        // and particle settings, not the original ones.
        if (player.hasPermission(bypassPermission)) return true;

        PotionEffectType type = effect.getType();
        int amplifier = effect.getAmplifier();

        // Banned effect check
        if (isEffectBanned(type)) {
            player.sendMessage(ChatColor.RED + "That potion effect is disabled.");
            return false;
        }

        // Max amplifier check
        int maxAmp = getMaxAmplifier(type);

        if (amplifier > maxAmp) {

            // Remove existing instance of this effect
            player.removePotionEffect(type);

            // Apply clamped effect
            player.addPotionEffect(new PotionEffect(
                    type,
                    effect.getDuration(),
                    maxAmp
            ));

            String msg = getMessage("amplifier-limited");
            // getMessage never returns null, only an empty string for a missing key, so isEmpty
            // alone decides.
            if (!msg.isEmpty()) player.sendMessage(msg);

            return false;
        }

        return true;
    }

    /** Check if a potion effect type is banned */
    public boolean isEffectBanned(PotionEffectType type) {
        return bannedEffects.contains(type);
    }

    public int getMaxEffects() {
        return maxEffects;
    }

    public String getBypassPermission() {
        return bypassPermission;
    }

    /** Get the max allowed amplifier for an effect */
    public int getMaxAmplifier(PotionEffectType type) {
        // Integer.MAX_VALUE stands for no limit, since no int amplifier can exceed it.
        return amplifierLimits.getOrDefault(type, Integer.MAX_VALUE);
    }

    /** Get a colour-formatted message from config */
    public String getMessage(String key) {
        String message = messages.getOrDefault(key, "");
        // Turns '&' codes into Minecraft colour codes, so &c in the file becomes red text.
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
