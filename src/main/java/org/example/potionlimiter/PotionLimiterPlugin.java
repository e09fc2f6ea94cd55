/*
 * Startup wiring: ensures a config file exists, then shares one PotionManager between the effect
 * listener and the reload command so reloads reach the listener; a movement-speed listener is
 * registered too.
 */
package org.example.potionlimiter;

import org.bukkit.plugin.java.JavaPlugin;
import org.example.potionlimiter.command.PotionCommand;
import org.example.potionlimiter.listener.AttributeListener;
import org.example.potionlimiter.listener.PotionListener;
import org.example.potionlimiter.manager.PotionManager;

public class PotionLimiterPlugin extends JavaPlugin {

    private PotionManager potionManager;

    @Override
    public void onEnable() {
        // Must run before PotionManager is built, because its constructor reads the config
        // immediately.
        saveDefaultConfig();

        potionManager = new PotionManager(this);

        var pm = getServer().getPluginManager();
        pm.registerEvents(new PotionListener(potionManager), this);
        pm.registerEvents(new AttributeListener(), this);

        // getCommand returns null when the command is not declared in plugin.yml, and registration
        // is then skipped.
        if (getCommand("potion") != null) {
            getCommand("potion").setExecutor(new PotionCommand(this, potionManager));
        }

        getLogger().info("PotionLimiter enabled successfully.");
    }

    @Override
    public void onDisable() {
        getLogger().info("PotionLimiter disabled.");
    }
}
