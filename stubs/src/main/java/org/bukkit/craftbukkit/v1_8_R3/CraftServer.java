// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3), which no reachable registry serves: it loads the
// plugins whose plugin.yml is on the class path, then reads typed lines that play the players (see the README).
package org.bukkit.craftbukkit.v1_8_R3;

import com.intellectualcrafters.plot.object.Plot;
import com.intellectualcrafters.plot.object.PlotPlayer;
import com.plotsquared.bukkit.BukkitMain;
import com.plotsquared.bukkit.events.PlayerEnterPlotEvent;
import com.plotsquared.bukkit.events.PlayerLeavePlotEvent;
import com.plotsquared.bukkit.events.PlayerPlotHelperEvent;
import com.plotsquared.bukkit.events.PlayerPlotTrustedEvent;
import com.plotsquared.bukkit.events.PlotDeleteEvent;
import com.plotsquared.bukkit.util.BukkitUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {

    private final boolean plotSquared;
    private PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Plot> plots = new HashMap<>();
    private final CommandSender console = message -> System.out.println("[Console] " + message);
    private boolean running;

    /** With plotSquared, the PlotSquared stand-in is loaded too. */
    public CraftServer(boolean plotSquared) {
        this.plotSquared = plotSquared;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        CraftServer server = new CraftServer(Arrays.asList(args).contains("PlotSquared"));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.running && (line = in.readLine()) != null) {
            server.handle(line);
        }
        if (server.running) server.stop();
    }

    /** Loads and enables the plugins, working in the current folder as a real server does. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Bukkit.setServer(this);
        new File("plugins").mkdir();
        if (plotSquared) load(new BukkitMain(), "PlotSquared", Collections.<String>emptySet());
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            try (InputStream in = url.openStream()) {
                Map<String, Object> description = (Map<String, Object>) new Yaml().load(in);
                Map<String, Object> commands = (Map<String, Object>) description.get("commands");
                JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
                load(plugin, (String) description.get("name"), commands == null ? Collections.<String>emptySet() : commands.keySet());
            }
        }
        running = true;
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(plugin);
        }
    }

    private void load(JavaPlugin plugin, String name, Set<String> commands) {
        plugin.init(name, commands);
        pluginManager.addPlugin(plugin);
        System.out.println("Loaded " + name);
    }

    /** Disables the plugins while the players are still online. */
    public void stop() {
        List<JavaPlugin> plugins = new ArrayList<>(pluginManager.getPlugins());
        Collections.reverse(plugins);
        for (JavaPlugin plugin : plugins) {
            pluginManager.disablePlugin(plugin);
        }
        running = false;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * This returns the live values view of the player map, so a removal through it also takes the
     * player offline here; CraftBukkit hands out an unmodifiable view of its online players.
     */
    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Only the full name, in any letter case, finds a player here; CraftBukkit's getPlayer, when
     * no name matches exactly, also falls back to the online player whose name starts with the
     * given text.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    /** Runs one typed line and prints what comes of it; a wrong line prints a short error. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            String result = run(words, line.trim());
            if (!result.isEmpty()) System.out.println(result);
        } catch (Exception e) {
            System.out.println("Error: " + (e.getMessage() == null ? e : e.getMessage()));
        }
    }

    private String run(String[] words, String line) throws Exception {
        switch (words[0].toLowerCase()) {
        case "":
            return "";
        case "join":
            return join(words[1], Arrays.asList(words).subList(2, words.length));
        case "quit":
            Player quitting = player(words[1]);
            pluginManager.callEvent(new PlayerQuitEvent(quitting));
            players.remove(words[1].toLowerCase());
            return quitting.getName() + " left";
        case "cmd":
            return command(words[1], line.split("\\s+", 3)[2]);
        case "click":
            return click(player(words[1]), Integer.parseInt(words[2]));
        case "damage":
            EntityDamageEvent damage = pluginManager.callEvent(new EntityDamageEvent(player(words[1]),
                    EntityDamageEvent.DamageCause.valueOf(words[2].toUpperCase()), Double.parseDouble(words[3])));
            return damage.isCancelled() ? "damage cancelled" : words[1] + " took " + damage.getDamage() + " damage";
        case "die":
            PlayerDeathEvent death = pluginManager.callEvent(new PlayerDeathEvent(player(words[1])));
            return "keep level: " + death.getKeepLevel() + ", keep inventory: " + death.getKeepInventory();
        case "exp":
            return words[1] + " got " + pluginManager.callEvent(new PlayerExpChangeEvent(player(words[1]), Integer.parseInt(words[2]))).getAmount() + " experience";
        case "food":
            Player eater = player(words[1]);
            if (pluginManager.callEvent(new FoodLevelChangeEvent(eater, Integer.parseInt(words[2]))).isCancelled()) return "food change cancelled, food level " + eater.getFoodLevel();
            eater.setFoodLevel(Integer.parseInt(words[2]));
            return "food level " + eater.getFoodLevel();
        case "plot":
            UUID member = player(words[3]).getUniqueId();
            role(plots.computeIfAbsent(words[1], id -> new Plot()), words[2]).add(member);
            return words[3] + " is " + words[2] + " of plot " + words[1];
        case "enter":
            return enter(player(words[1]), words[2]);
        case "leave":
            return leave(player(words[1]));
        case "helper":
        case "trust":
            return changeRights(words[0].toLowerCase(), plot(words[1]), uuid(words[2]), words[3]);
        case "delete":
            Plot deleted = plot(words[1]);
            pluginManager.callEvent(new PlotDeleteEvent(deleted));
            for (PlotPlayer plotPlayer : deleted.getPlayersInPlot()) {
                plotPlayer.setCurrentPlot(null);
            }
            plots.remove(words[1]);
            return "plot " + words[1] + " deleted";
        case "show":
            return show(player(words[1]));
        case "reload":
            stop();
            pluginManager = new PluginManager();
            start();
            return "reloaded";
        case "stop":
            stop();
            return "stopped";
        default:
            return "Unknown verb: " + words[0];
        }
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) throw new IllegalArgumentException("Unknown player: " + name);
        return player;
    }

    private Plot plot(String id) {
        Plot plot = plots.get(id);
        if (plot == null) throw new IllegalArgumentException("Unknown plot: " + id);
        return plot;
    }

    private static Set<UUID> role(Plot plot, String role) {
        switch (role.toLowerCase()) {
        case "owner":
            return plot.getOwners();
        case "member":
        case "helper":
            return plot.getMembers();
        case "trusted":
        case "trust":
            return plot.getTrusted();
        default:
            throw new IllegalArgumentException("Unknown role: " + role);
        }
    }

    /** The player's UUID from the name, the same whether the player is online or not. */
    private static UUID uuid(String name) {
        // The name is lowercased before hashing, so "Bob" and "bob" get the same UUID; a server in
        // offline mode hashes the name as typed, which gives each spelling its own UUID.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name.toLowerCase()).getBytes(StandardCharsets.UTF_8));
    }

    /** The player has exactly the permissions named; the same name in any letter case is the same player. */
    private String join(String name, List<String> permissions) {
        if (players.containsKey(name.toLowerCase())) return name + " is already online";
        Set<String> granted = new HashSet<>();
        for (String permission : permissions) {
            granted.add(permission.toLowerCase());
        }
        Player player = new Player(name, uuid(name), granted);
        pluginManager.callEvent(new PlayerLoginEvent(player));
        players.put(name.toLowerCase(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return name + " joined";
    }

    private String command(String senderName, String commandLine) {
        CommandSender sender = senderName.equalsIgnoreCase("console") ? console : player(senderName);
        if (sender instanceof Player && pluginManager.callEvent(new PlayerCommandPreprocessEvent((Player) sender, "/" + commandLine)).isCancelled()) {
            return "command cancelled";
        }
        String[] words = commandLine.split("\\s+");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.isEnabled() ? plugin.getCommand(words[0]) : null;
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return "";
            }
        }
        return "Unknown command: /" + words[0];
    }

    private String click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        if (inventory == null) return player.getName() + " has no open inventory";
        boolean cancelled = pluginManager.callEvent(new InventoryClickEvent(player, inventory, slot)).isCancelled();
        return (cancelled ? "click cancelled; slot " : "click not cancelled; slot ") + slot + ": " + describe(inventory.getItem(slot));
    }

    /** Entering a plot leaves the one the player stood on. */
    private String enter(Player player, String id) {
        Plot plot = plot(id);
        String left = BukkitUtil.getPlayer(player).getCurrentPlot() == null ? "" : leave(player) + "\n";
        BukkitUtil.getPlayer(player).setCurrentPlot(plot);
        pluginManager.callEvent(new PlayerEnterPlotEvent(player, plot));
        return left + player.getName() + " entered plot " + id;
    }

    private String leave(Player player) {
        PlotPlayer plotPlayer = BukkitUtil.getPlayer(player);
        if (plotPlayer.getCurrentPlot() == null) return player.getName() + " is on no plot";
        pluginManager.callEvent(new PlayerLeavePlotEvent(player, plotPlayer.getCurrentPlot()));
        plotPlayer.setCurrentPlot(null);
        return player.getName() + " left the plot";
    }

    /** Changes the plot's member or trusted set first: the listeners read it to tell an addition from a removal. */
    private String changeRights(String verb, Plot plot, UUID uuid, String change) {
        boolean add = change.equalsIgnoreCase("add");
        if (!add && !change.equalsIgnoreCase("remove")) throw new IllegalArgumentException("Expected add or remove: " + change);
        Set<UUID> rights = role(plot, verb);
        if (add) rights.add(uuid);
        else rights.remove(uuid);
        pluginManager.callEvent(verb.equals("helper") ? new PlayerPlotHelperEvent(uuid, plot) : new PlayerPlotTrustedEvent(uuid, plot));
        return verb + " " + change.toLowerCase() + " done";
    }

    private String show(Player player) {
        StringBuilder text = new StringBuilder(player.getName() + ": effects");
        for (PotionEffect effect : player.getActivePotionEffects()) {
            text.append(' ').append(effect.getType()).append(':').append(effect.getAmplifier());
        }
        text.append("; allowFlight ").append(player.getAllowFlight()).append(", flying ").append(player.isFlying())
                .append("; food level ").append(player.getFoodLevel());
        Inventory inventory = player.getOpenInventory();
        if (inventory != null) {
            text.append("\ninventory \"").append(inventory.getTitle()).append("\", ").append(inventory.getSize()).append(" slots");
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                if (inventory.getItem(slot) != null) text.append("\n  ").append(slot).append(' ').append(describe(inventory.getItem(slot)));
            }
        }
        return text.toString();
    }

    private static String describe(ItemStack item) {
        if (item == null) return "empty";
        ItemMeta meta = item.getItemMeta();
        net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        return item.getType() + ":" + item.getDurability()
                + (meta == null ? "" : " \"" + meta.getDisplayName() + "\"" + (meta.getLore() == null ? "" : " " + meta.getLore()))
                + (nmsItem.hasTag() ? " PerkType=" + nmsItem.getTag().getString("PerkType") : "");
    }
}
