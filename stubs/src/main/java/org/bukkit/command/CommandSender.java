// Stand-in for the Bukkit API.
package org.bukkit.command;

public interface CommandSender {

    // The console holds every permission; a player does not.
    default boolean hasPermission(String permission) {
        return true;
    }

    void sendMessage(String message);
}
