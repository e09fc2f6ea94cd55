/*
 * Runs the plugin end to end on the stubbed server. JUnit makes a new test instance per method, so
 * each test gets its own Server with the plugin loaded into a temporary plugins folder, and a
 * player Steve with no permissions. Player.addPotionEffect fires EntityPotionEffectEvent through
 * the PluginManager and stores the effect only if no handler cancelled it. The tests therefore
 * read outcomes off the player's active effects and received messages. Commands and moves go
 * through Server.dispatch as text lines.
 */
package org.example.potionlimiter;

import static org.bukkit.potion.PotionEffectType.INVISIBILITY;
import static org.bukkit.potion.PotionEffectType.REGENERATION;
import static org.bukkit.potion.PotionEffectType.SPEED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent.Action;
import org.bukkit.potion.PotionEffect;
import org.example.potionlimiter.manager.PotionManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PotionLimiterPluginTest {

    /**
     * Refused under the bundled default config; the reload test swaps in a config under which it
     * passes.
     */
    private static final PotionEffect BANNED = new PotionEffect(INVISIBILITY, 600, 0);
    private static final String REFUSED = "§cThat potion effect is disabled.";

    @TempDir
    Path plugins;

    private final Server server = new Server();
    private PotionLimiterPlugin plugin;
    private Player steve;

    @BeforeEach
    void enable() throws Exception {
        // load runs onEnable before any player joins, so the plugin's handlers are in place for
        // every event these tests fire.
        plugin = (PotionLimiterPlugin) server.load(plugins.toFile());
        steve = server.join("Steve");
    }

    private List<PotionEffect> effects() {
        // Copies the live view of the player's insertion-ordered effect map, so the list can be
        // compared with List.of.
        return List.copyOf(steve.getActivePotionEffects());
    }

    @Test
    void enableSavesDefaultConfig() {
        assertTrue(Files.isRegularFile(plugins.resolve("PotionLimiter/config.yml")));
    }

    @Test
    void bannedEffectIsRefusedWithoutBypass() {
        steve.addPotionEffect(BANNED);
        assertEquals(List.of(), effects());
        assertEquals(List.of(REFUSED), steve.getMessages());
        // Reassigning steve makes effects() read this new player, who holds the bypass permission.
        steve = server.join("Op", "potionlimiter.bypass");
        steve.addPotionEffect(BANNED);
        assertEquals(List.of(BANNED), effects());
    }

    @Test
    void amplifierOverLimitIsLowered() {
        var unlimited = new PotionEffect(REGENERATION, 600, 9);
        steve.addPotionEffect(new PotionEffect(SPEED, 600, 5, true, false, false));
        steve.addPotionEffect(unlimited);
        // Worked case: SPEED amplifier 5 is stored as amplifier 1 with its ambient, particle and
        // icon flags kept, before REGENERATION 9, which passes untouched.
        assertEquals(List.of(new PotionEffect(SPEED, 600, 1, true, false, false), unlimited), effects());
        assertEquals(List.of("§eThat effect was lowered to its limit."), steve.getMessages());
    }

    @Test
    void removalsAndOtherEntitiesPass() {
        // Removals, clears and an effect on a plain Entity that is not a Player must all pass
        // uncancelled, even when the effect is the banned one.
        var events = List.of(new EntityPotionEffectEvent(steve, BANNED, Action.REMOVED),
                new EntityPotionEffectEvent(steve, BANNED, Action.CLEARED),
                new EntityPotionEffectEvent(new Entity(), BANNED, Action.ADDED));
        events.forEach(server.getPluginManager()::callEvent);
        assertFalse(events.stream().anyMatch(EntityPotionEffectEvent::isCancelled));
    }

    @Test
    void raisedBaseSpeedIsResetOnMove() {
        var speed = steve.getAttribute(Attribute.MOVEMENT_SPEED);
        // "speed Steve 0.3" sets the base value, and "move Steve" fires a PlayerMoveEvent for
        // Steve.
        server.dispatch("speed Steve 0.3");
        server.dispatch("move Steve");
        // 0.3 is put back to the stub's default of 0.1, while 0.12 below is kept, so the default
        // limit lies between the two.
        assertEquals(0.1D, speed.getValue());
        server.dispatch("speed Steve 0.12");
        server.dispatch("move Steve");
        assertEquals(0.12D, speed.getValue());
    }

    @Test
    void reloadRereadsConfigForPermittedSenders() throws Exception {
        Player alex = server.join("Alex", "potionlimiter.reload");
        // A first word naming a player makes that player the sender. Steve lacks
        // potionlimiter.reload and gets the denial, and Alex with no argument gets the usage line.
        server.dispatch("Steve potion reload");
        server.dispatch("Alex potion");
        // NOPE names no PotionEffectType, yet the reload still succeeds: SPEED becomes banned and
        // INVISIBILITY no longer is.
        Files.writeString(plugins.resolve("PotionLimiter/config.yml"), "banned-effects: [NOPE, SPEED]");
        server.dispatch("Alex potion reload");
        steve.addPotionEffect(BANNED);
        steve.addPotionEffect(new PotionEffect(SPEED, 600, 0));
        assertEquals(List.of(BANNED), effects());
        assertEquals(List.of("§cYou do not have permission.", REFUSED), steve.getMessages());
        assertEquals(List.of("§cUsage: /potion reload", "§aPotionLimiter config reloaded!"), alex.getMessages());
    }

    @Test
    void handlePotionEffectChecksBypassBansAndLimits() {
        // A second manager beside the plugin's own; true means the effect may go on as given.
        PotionManager manager = new PotionManager(plugin);
        assertTrue(manager.handlePotionEffect(server.join("Op", "potionlimiter.bypass"), BANNED));
        assertFalse(manager.handlePotionEffect(steve, BANNED));
        // Amplifier 2 gives false and amplifier 1 gives true, and Steve ends with exactly one
        // SPEED effect, at amplifier 1.
        assertFalse(manager.handlePotionEffect(steve, new PotionEffect(SPEED, 600, 2)));
        assertTrue(manager.handlePotionEffect(steve, new PotionEffect(SPEED, 600, 1)));
        assertEquals(List.of(new PotionEffect(SPEED, 600, 1)), effects());
        assertEquals(REFUSED, steve.getMessages().get(0));
    }
}
