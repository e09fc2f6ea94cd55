// Stand-in for the Bukkit API.
package org.bukkit;

public final class ChatColor {

    public static final String RED = "§c";
    public static final String GREEN = "§a";

    /**
     * Unlike Bukkit, the code letter keeps its case here.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-ORxX])", "§");
    }
}
