/*
 * Handles /potion, where only the single argument reload, in any letter case, does anything; it
 * needs the potionlimiter.reload permission, rereads the config file and rebuilds the manager's
 * cached rules.
 */
package org.example.potionlimiter.command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.example.potionlimiter.PotionLimiterPlugin;
import org.example.potionlimiter.manager.PotionManager;

public class PotionCommand implements CommandExecutor {

    private final PotionLimiterPlugin plugin;
    private final PotionManager manager;

    public PotionCommand(PotionLimiterPlugin plugin, PotionManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("potionlimiter.reload")) {
                sender.sendMessage(ChatColor.RED + "You do not have permission.");
                return true;
            }

            // Order matters: the file is reread first so that loadConfig, which reads getConfig,
            // picks up the new values instead of the old cached ones.
            plugin.reloadConfig();
            manager.loadConfig();

            sender.sendMessage(ChatColor.GREEN + "PotionLimiter config reloaded!");
            return true;
        }

        sender.sendMessage(ChatColor.RED + "Usage: /potion reload");
        // Returning true in every branch keeps Bukkit from also printing the command's usage text.
        return true;
    }
}
