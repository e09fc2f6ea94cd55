// Stand-in for the game server (and the Bukkit API's Server).
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, which is an interface, this is a concrete class. It loads the single
 * plugin named in plugin.yml and drives players, moves and commands from text lines.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File("plugins"));
        Scanner in = new Scanner(System.in);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
            server.dispatch(line);
        }
        server.plugin.onDisable();
    }

    public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player join(String name, String... permissions) {
        players.put(name, new Player(pluginManager, name, Set.of(permissions)));
        return players.get(name);
    }

    public void dispatch(String line) {
        String[] words = line.split(" +");
        Player player = players.get(words[Math.min(1, words.length - 1)]);
        switch (words[0]) {
            case "join" -> join(words[1], Arrays.copyOfRange(words, 2, words.length));
            case "effect" -> player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(words[2]),
                    Integer.parseInt(words[4]), Integer.parseInt(words[3])));
            case "remove" -> player.removePotionEffect(PotionEffectType.getByName(words[2]));
            case "speed" -> player.getAttribute(Attribute.MOVEMENT_SPEED).setBaseValue(Double.parseDouble(words[2]));
            case "move" -> pluginManager.callEvent(new PlayerMoveEvent(player));
            case "show" -> System.out.println(words[1] + ": " + player.getActivePotionEffects() + ", speed "
                    + player.getAttribute(Attribute.MOVEMENT_SPEED).getValue());
            default -> {
                Player sender = players.get(words[0]);
                int at = sender == null ? 0 : 1;
                Command command = plugin.getCommand(words[at]);
                if (command == null) {
                    System.out.println("Unknown command: " + line);
                } else {
                    command.execute(sender == null ? System.out::println : sender, words[at],
                            Arrays.copyOfRange(words, at + 1, words.length));
                }
            }
        }
    }
}
